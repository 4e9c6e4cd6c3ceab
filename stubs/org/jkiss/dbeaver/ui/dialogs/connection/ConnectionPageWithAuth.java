// Stand-in for the host program's base of connection pages with an auth panel and a driver panel.
package org.jkiss.dbeaver.ui.dialogs.connection;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;
import org.jkiss.dbeaver.ui.UIUtils;

public abstract class ConnectionPageWithAuth extends ConnectionPageAbstract {
    private IObjectPropertyConfigurator<Object, DBPDataSourceContainer> authConfigurator;

    protected Composite createAuthPanel(Composite parent, int hSpan) {
        Composite authGroup = UIUtils.createTitledComposite(parent, "Authentication", 2, GridData.FILL_HORIZONTAL);
        ((GridData) authGroup.getLayoutData()).horizontalSpan = hSpan;
        authConfigurator = site.getAuthConfigurator();
        authConfigurator.createControl(authGroup, site.getActiveDataSource(), site::updateButtons);
        return authGroup;
    }

    protected Composite createDriverPanel(Composite parent) {
        Composite driverGroup = UIUtils.createComposite(parent, 1);
        // Only the driver's name is shown in this stub, whereas the host's driver panel also
        // offers driver-settings editing.
        UIUtils.createLabel(driverGroup, "Driver: " + site.getDriver().getName());
        return driverGroup;
    }

    @Override
    public boolean isComplete() {
        return authConfigurator == null || authConfigurator.isComplete();
    }

    @Override
    public void loadSettings() {
        if (authConfigurator != null) {
            authConfigurator.loadSettings(site.getActiveDataSource());
        }
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource) {
        super.saveSettings(dataSource);
        if (authConfigurator != null) {
            authConfigurator.saveSettings(dataSource);
        }
    }
}
