/*
 * Provides the advanced connection page, with three timeout spinners and a default
 * write-consistency combo. createControl builds the widgets and then calls loadSettings, which
 * reads provider properties of the active data source and falls back to defaults. saveSettings
 * writes the values back to the given container and drops any timeout property whose spinner is
 * zero. The combo lists WriteConsistency enum names, which are the same strings stored in the
 * property.
 */
package com.renritor.ee.influxdb2.views;

import com.renritor.ee.influxdb2.Influx2DBMessages;
import com.influxdb.client.domain.WriteConsistency;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.jkiss.dbeaver.Log;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.dialogs.connection.ConnectionPageAbstract;
import org.jkiss.utils.CommonUtils;

public class Influx2AdvancedSettingsPage extends ConnectionPageAbstract {
    private static final Log log = Log.getLog(Influx2AdvancedSettingsPage.class);

    private Spinner connectTimeoutSpinner;
    private Spinner readTimeoutSpinner;
    private Spinner writeTimeoutSpinner;
    private Combo defConsistencyLevel;

    public Influx2AdvancedSettingsPage() {
        setTitle("Influx configuration");
        setDescription("Influx connection advanced settings");
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void createControl(Composite parent) {
        Composite cfgGroup = new Composite(parent, SWT.NONE);
        cfgGroup.setLayout(new GridLayout(1, true));
        cfgGroup.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH));

        {
            // Timeouts
            Composite timeoutsGroup = UIUtils.createTitledComposite(cfgGroup, Influx2DBMessages.connection_page_control_group_timeouts, 2, GridData.FILL_HORIZONTAL);

            // Each spinner ranges from 0 to Integer.MAX_VALUE and starts at 0. A value of 0 means
            // "not set", and saveSettings removes the property.
            connectTimeoutSpinner = UIUtils.createLabelSpinner(
                timeoutsGroup,
                Influx2DBMessages.settings_page_label_spinner_connect_timeout,
                Influx2DBMessages.settings_page_label_spinner_tip_connect_timeout,
                0, 0, Integer.MAX_VALUE);

            readTimeoutSpinner = UIUtils.createLabelSpinner(
                timeoutsGroup,
                Influx2DBMessages.settings_page_label_spinner_read_timeout,
                Influx2DBMessages.settings_page_label_spinner_tip_read_timeout,
                0, 0, Integer.MAX_VALUE);

            writeTimeoutSpinner = UIUtils.createLabelSpinner(
                timeoutsGroup,
                Influx2DBMessages.settings_page_label_spinner_write_timeout,
                Influx2DBMessages.settings_page_label_spinner_tip_write_timeout,
                0, 0, Integer.MAX_VALUE);
        }
        {
            // Misc options
            Composite miscGroup = UIUtils.createTitledComposite(cfgGroup, Influx2DBMessages.connection_page_control_group_misc, 2, GridData.FILL_HORIZONTAL);
            // READ_ONLY means the user can only pick one of the enum names added below and cannot
            // type free text.
            defConsistencyLevel = UIUtils.createLabelCombo(miscGroup,
                Influx2DBMessages.connection_page_label_combo_default_consistency_level, Influx2DBMessages.connection_page_label_combo_tip_consistency_level, SWT.DROP_DOWN | SWT.READ_ONLY);
            for (WriteConsistency cl : WriteConsistency.values()) {
                defConsistencyLevel.add(cl.name());
            }
        }

        setControl(cfgGroup);

        // Loading has to wait until every widget above exists, because loadSettings writes to them
        // directly.
        loadSettings();
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public void loadSettings() {
        DBPConnectionConfiguration connectionInfo = site.getActiveDataSource().getConnectionConfiguration();

        // toInt returns the fallback when the property is missing. If the user saves a connect
        // timeout of 0, the property is removed, and the next load shows 10000 instead of 0.
        connectTimeoutSpinner.setSelection(CommonUtils.toInt(connectionInfo.getProviderProperty("influxdb.timeout.connect"), 10000));
        readTimeoutSpinner.setSelection(CommonUtils.toInt(connectionInfo.getProviderProperty("influxdb.timeout.read"), 60000));
        writeTimeoutSpinner.setSelection(CommonUtils.toInt(connectionInfo.getProviderProperty("influxdb.timeout.write"), 10000));

        // A missing or empty property selects ONE. Any other stored text is handed to the combo as
        // it is.
        String clName = CommonUtils.toString(connectionInfo.getProviderProperty("@dbeaver-default.consistency.level@"));
        if (CommonUtils.isEmpty(clName)) {
            defConsistencyLevel.setText(WriteConsistency.ONE.name());
        } else {
            defConsistencyLevel.setText(clName);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource) {
        // The base class saves its settings first, and then this page's provider properties are
        // written.
        super.saveSettings(dataSource);

        DBPConnectionConfiguration configuration = dataSource.getConnectionConfiguration();

        // Only positive values are stored. Zero removes the key, so the reader uses its own
        // default.
        if (connectTimeoutSpinner.getSelection() > 0) {
            configuration.setProviderProperty("influxdb.timeout.connect", String.valueOf(connectTimeoutSpinner.getSelection()));
        } else {
            configuration.removeProviderProperty("influxdb.timeout.connect");
        }

        if (readTimeoutSpinner.getSelection() > 0) {
            configuration.setProviderProperty("influxdb.timeout.read", String.valueOf(readTimeoutSpinner.getSelection()));
        } else {
            configuration.removeProviderProperty("influxdb.timeout.read");
        }

        if (writeTimeoutSpinner.getSelection() > 0) {
            configuration.setProviderProperty("influxdb.timeout.write", String.valueOf(writeTimeoutSpinner.getSelection()));
        } else {
            configuration.removeProviderProperty("influxdb.timeout.write");
        }

        // The consistency level is written on every save, whatever the combo holds.
        configuration.setProviderProperty("@dbeaver-default.consistency.level@",
            defConsistencyLevel.getText());
    }

}
