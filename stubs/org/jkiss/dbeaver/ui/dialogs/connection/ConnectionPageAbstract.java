// Stand-in for the host program's base of connection dialog pages.
package org.jkiss.dbeaver.ui.dialogs.connection;

import org.eclipse.jface.dialogs.DialogPage;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;

public abstract class ConnectionPageAbstract extends DialogPage {
    /** The dialog that holds this page. */
    protected IConnectionPageSite site;

    public void setSite(IConnectionPageSite site) {
        this.site = site;
    }

    public abstract boolean isComplete();

    /** Fills the controls from the site's active data source. */
    public abstract void loadSettings();

    public void saveSettings(DBPDataSourceContainer dataSource) {
    }
}
