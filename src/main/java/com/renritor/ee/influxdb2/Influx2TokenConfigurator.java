/*
 * Adds a masked token field to the authentication area of a connection and stores its value as the
 * "influx.token" auth property of the data source's connection configuration. createControl must
 * run before loadSettings or saveSettings, because both use the text widget it creates. Every edit
 * calls the supplied listener so the dialog can react.
 */
package com.renritor.ee.influxdb2;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.utils.CommonUtils;

public class Influx2TokenConfigurator implements IObjectPropertyConfigurator<Object, DBPDataSourceContainer> {

    protected Text tokenText;

    @Override
    public void createControl(Composite panel, Object object, Runnable propertyChangeListener) {
        int fontHeight = UIUtils.getFontHeight(panel);

        UIUtils.createLabel(panel, Influx2DBMessages.connection_page_auth_label_token);
        tokenText = new Text(panel, SWT.BORDER | SWT.PASSWORD);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        // The width is twenty font heights, so a 16-pixel font gives a 320-pixel field.
        gd.widthHint = fontHeight * 20;
        tokenText.setLayoutData(gd);

        tokenText.addModifyListener(e -> propertyChangeListener.run());
    }

    @Override
    public void loadSettings(DBPDataSourceContainer dataSourceContainer) {
        DBPConnectionConfiguration connectionConfiguration = dataSourceContainer.getConnectionConfiguration();
        // notEmpty turns a missing property into an empty string, because SWT's setText rejects
        // null.
        tokenText.setText(CommonUtils.notEmpty(connectionConfiguration.getAuthProperty("influx.token")));
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSourceContainer) {
        dataSourceContainer.getConnectionConfiguration().setAuthProperty("influx.token", tokenText.getText());
    }

    @Override
    public void resetSettings(DBPDataSourceContainer dataSourceContainer) {
        // A reset reloads the stored token and discards any unsaved edit.
        loadSettings(dataSourceContainer);
    }

    @Override
    public boolean isComplete() {
        // The page always reports complete, so an empty token is accepted and saved as an empty
        // string.
        return true;
    }
}
