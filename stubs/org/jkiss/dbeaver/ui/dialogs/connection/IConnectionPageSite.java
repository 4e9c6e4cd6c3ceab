// Stand-in for the host program's connection dialog, as the pages see it; the host sets it on each page.
package org.jkiss.dbeaver.ui.dialogs.connection;

import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPDriver;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;

public interface IConnectionPageSite {
    DBPDataSourceContainer getActiveDataSource();

    DBPDriver getDriver();

    /** Asks the dialog to re-check its pages' completeness and enable its buttons to match. */
    void updateButtons();

    /** The auth model's configurator, which the host's plug-in registry would supply. */
    IObjectPropertyConfigurator<Object, DBPDataSourceContainer> getAuthConfigurator();
}
