/*
 * Provides the main connection page: host, port, database, organization and SSL options, followed
 * by the authentication and driver panels inherited from the base class. loadSettings fills the
 * widgets from the active data source with fallbacks, then sets activated so that later text edits
 * refresh the dialog buttons. saveSettings writes the trimmed values back before the base class
 * saves. isComplete requires host, port and organization, and getDialogPages adds the advanced
 * settings page.
 */
package com.renritor.ee.influxdb2.views;

import com.renritor.ee.influxdb2.Influx2DBMessages;
import com.renritor.ee.influxdb2.Influx2Utils;

import org.eclipse.jface.dialogs.IDialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.ui.IDialogPageProvider;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.dialogs.connection.ConnectionPageWithAuth;
import org.jkiss.utils.CommonUtils;

public class Influx2MainConnectionPage extends ConnectionPageWithAuth implements IDialogPageProvider {

    private Composite settingsGroup;
    private Text hostText;
    private Text portText;
    private Text databaseText;
    private Text orgText;
    private Button useSSLCheck;
    private Button trustSelfSignedCheck;

    /**
     * This stays false until the first loadSettings finishes, so the text listener skips the
     * setText calls made during that initial load.
     */
    private boolean activated;

    @Override
    public void createControl(Composite composite) {
        createGeneralTab(composite);
        // createGeneralTab assigns settingsGroup, and it becomes the page's root control.
        setControl(settingsGroup);
    }

    private Composite createGeneralTab(Composite parent) {
        ModifyListener textListener = e -> {
            if (activated) {
                updateButtons();
            }
        };

        settingsGroup = new Composite(parent, SWT.NONE);
        GridLayout gl = new GridLayout(1, false);
        settingsGroup.setLayout(gl);

        {
            GridData gd = new GridData(GridData.FILL_BOTH);
            settingsGroup.setLayoutData(gd);
        }

        // Server group
        Composite serverGroup = UIUtils.createTitledComposite(settingsGroup, Influx2DBMessages.connection_page_control_group_server, 1, GridData.FILL_HORIZONTAL);

        // The grid has four columns. Host and port, each a label plus a text, share the first row,
        // while database and organization each take a full row by spanning three columns after
        // their label.
        Composite serverComposite = UIUtils.createComposite(serverGroup, 4);
        {
            serverComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            hostText = UIUtils.createLabelText(serverComposite, Influx2DBMessages.connection_page_label_text_host, ""); //$NON-NLS-1$
            {
                GridData gd = new GridData(GridData.FILL_HORIZONTAL);
                hostText.setLayoutData(gd);
            }
            // Set default sizes (characters)
            UIUtils.setDefaultTextControlWidthHint(hostText);
            hostText.addModifyListener(textListener);

            portText = UIUtils.createLabelText(serverComposite, Influx2DBMessages.connection_page_label_text_port, ""); //$NON-NLS-1$
            {
                GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
                // The port field is fixed at 60 pixels and does not stretch like the host field.
                gd.widthHint = 60;
                portText.setLayoutData(gd);
            }
            portText.addModifyListener(textListener);

            this.databaseText = UIUtils.createLabelText(serverComposite, Influx2DBMessages.connection_page_label_text_database, ""); //$NON-NLS-1$
            {
                GridData gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = 3;
                this.databaseText.setLayoutData(gd);
            }
            this.databaseText.addModifyListener(textListener);

            orgText = UIUtils.createLabelText(serverComposite, Influx2DBMessages.connection_page_label_text_org, ""); //$NON-NLS-1$
            {
                GridData gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = 3;
                orgText.setLayoutData(gd);
            }
            orgText.addModifyListener(textListener);

        }

        Composite sslComposite = UIUtils.createComposite(serverGroup, 2);
        {
            sslComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
            useSSLCheck = UIUtils.createCheckbox(sslComposite, Influx2DBMessages.connection_page_checkbox_use_ssl, Influx2DBMessages.connection_page_checkbox_tip_use_ssl, false, 4);
            // Unchecking SSL disables and clears the self-signed option. Checking SSL only
            // re-enables it and leaves it unchecked.
            useSSLCheck.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
                trustSelfSignedCheck.setEnabled(useSSLCheck.getSelection());
                if (!useSSLCheck.getSelection()) {
                    trustSelfSignedCheck.setSelection(false);
                }
            }));
            {
                useSSLCheck.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            }
            trustSelfSignedCheck = UIUtils.createCheckbox(sslComposite, Influx2DBMessages.connection_page_checkbox_trust_self_signed, Influx2DBMessages.connection_page_checkbox_trust_self_signed_tip, false, 4);
            {
                // The initial enabled state follows the SSL box, which is created unchecked, so
                // the option starts disabled.
                trustSelfSignedCheck.setEnabled(useSSLCheck.getSelection());
                trustSelfSignedCheck.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            }

        }

        // The authentication and driver panels go below the server group in the same single-column
        // layout.
        createAuthPanel(settingsGroup, 1);

        // Create drivers tab
        createDriverPanel(settingsGroup);

        return settingsGroup;
    }

    @Override
    public boolean isComplete() {
        // The fields are checked without trimming, so only fully empty host, port or organization
        // fields block completion. The database field may be left empty.
        return super.isComplete() &&
            !hostText.getText().isEmpty() && !portText.getText().isEmpty() && !orgText.getText().isEmpty();
    }

    @Override
    public void loadSettings() {
        DBPConnectionConfiguration connectionInfo = this.site.getActiveDataSource().getConnectionConfiguration();

        // When the controls were never created, filling them is skipped, but the base class still
        // loads and activated is still set.
        if (hostText != null) {
            if (!CommonUtils.isEmpty(connectionInfo.getHostName())) {
                hostText.setText(CommonUtils.notEmpty(connectionInfo.getHostName()));
            } else {
                hostText.setText("localhost");
            }
            // Port precedence is the stored port, then the driver's default port, then an empty
            // field, which leaves the page incomplete.
            if (!CommonUtils.isEmpty(connectionInfo.getHostPort())) {
                portText.setText(connectionInfo.getHostPort());
            } else if (site.getDriver().getDefaultPort() != null) {
                portText.setText(site.getDriver().getDefaultPort());
            } else {
                portText.setText("");
            }
            if (!CommonUtils.isEmpty(connectionInfo.getDatabaseName())) {
                databaseText.setText(CommonUtils.notEmpty(connectionInfo.getDatabaseName()));
            } else {
                databaseText.setText("");
            }

            // notEmpty guards against a null organization, since setText does not accept null.
            orgText.setText(CommonUtils.notEmpty(Influx2Utils.getOrganization(connectionInfo)));
            useSSLCheck.setSelection(CommonUtils.getBoolean(connectionInfo.getProviderProperty("@dbeaver-influxdb.use.ssl"), false));
            // The enabled state follows the loaded SSL flag, while the self-signed selection is
            // read separately from its own property.
            trustSelfSignedCheck.setEnabled(useSSLCheck.getSelection());
            trustSelfSignedCheck.setSelection(CommonUtils.getBoolean(connectionInfo.getProviderProperty("influxdb.trust.self.signed"), false));
        }
        super.loadSettings();

        // This is set after the base load as well, so any field updates made there do not trigger
        // button refreshes on this first pass.
        activated = true;
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource) {
        DBPConnectionConfiguration connectionInfo = dataSource.getConnectionConfiguration();

        if (hostText != null) {
            connectionInfo.setHostName(hostText.getText().trim());
            connectionInfo.setHostPort(portText.getText().trim());
            connectionInfo.setDatabaseName(databaseText.getText().trim());
            // The organization is stored twice, as the server name and as the "influx.org"
            // provider property.
            connectionInfo.setServerName(orgText.getText().trim());
            connectionInfo.setProviderProperty("influx.org", orgText.getText().trim());
            // Booleans are stored as "true" or "false" strings, which loadSettings reads back with
            // getBoolean defaulting to false.
            connectionInfo.setProviderProperty("@dbeaver-influxdb.use.ssl", String.valueOf(useSSLCheck.getSelection()));
            connectionInfo.setProviderProperty("influxdb.trust.self.signed", String.valueOf(trustSelfSignedCheck.getSelection()));

        }
        super.saveSettings(dataSource);
    }

    private void updateButtons() {
        site.updateButtons();
    }

    @Override
    public IDialogPage[] getDialogPages(boolean extrasOnly, boolean forceCreate) {
        // A new advanced page is created on every call, whatever the flags say.
        return new IDialogPage[]{
            new Influx2AdvancedSettingsPage()
        };
    }
}
