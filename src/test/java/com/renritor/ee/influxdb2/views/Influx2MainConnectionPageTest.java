/*
 * Tests the main connection page on a TestHost. Text fields are saved trimmed, and the
 * organization goes into both the server name and "influx.org", with SSL and trust flags stored as
 * "true" or "false". A new connection shows localhost and the driver's default port. The trust
 * check box is enabled only while SSL is checked, and only edits made after loading ask the host
 * to re-check.
 */
package com.renritor.ee.influxdb2.views;

import static com.renritor.ee.influxdb2.Influx2DBMessages.*;
import static org.junit.jupiter.api.Assertions.*;

import com.renritor.ee.influxdb2.TestHost;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.junit.jupiter.api.Test;

class Influx2MainConnectionPageTest {
    private final TestHost host = new TestHost();
    private final DBPConnectionConfiguration stored = host.configuration;
    /**
     * Controls exist from here, but nothing is loaded until a test calls loadSettings.
     */
    private final Influx2MainConnectionPage page = host.open(new Influx2MainConnectionPage());

    private Text text(String label) {
        return host.field(label);
    }

    @Test
    void savesTrimmedFieldsTheOrganizationTwiceAndTheFlags() {
        page.loadSettings();
        // After loading with nothing stored, host and port hold localhost and 8086, but database
        // and organization are empty, so the page is incomplete.
        assertFalse(page.isComplete());
        text(connection_page_label_text_host).setText("  db.local ");
        text(connection_page_label_text_port).setText(" 9999");
        text(connection_page_label_text_database).setText(" metrics ");
        text(connection_page_label_text_org).setText(" acme ");
        assertTrue(page.isComplete());
        // Checking SSL enables trust but leaves it unchecked, so trust is saved as "false".
        TestHost.click(host.field(connection_page_checkbox_use_ssl));
        page.saveSettings(host.dataSource);

        assertEquals("db.local", stored.getHostName());
        assertEquals("9999", stored.getHostPort());
        assertEquals("metrics", stored.getDatabaseName());
        assertEquals("acme", stored.getServerName());
        // Influx2Utils.getOrganization reads this property first and falls back to the server
        // name.
        assertEquals("acme", stored.getProviderProperty("influx.org"));
        assertEquals("true", stored.getProviderProperty("@dbeaver-influxdb.use.ssl"));
        assertEquals("false", stored.getProviderProperty("influxdb.trust.self.signed"));
        // Even with forceCreate false, the advanced page comes back as the first extra page.
        assertInstanceOf(Influx2AdvancedSettingsPage.class, page.getDialogPages(false, false)[0]);
    }

    @Test
    void newConnectionShowsLocalhostAndTheDriverDefaultPort() {
        page.loadSettings();
        assertEquals("localhost", text(connection_page_label_text_host).getText());
        assertEquals("8086", text(connection_page_label_text_port).getText());

        TestHost noPortHost = new TestHost();
        // With no default port, loading clears the port field to "" rather than keeping the typed
        // 9999.
        noPortHost.defaultPort = null;
        Influx2MainConnectionPage noPortPage = noPortHost.open(new Influx2MainConnectionPage());
        Text port = noPortHost.field(connection_page_label_text_port);
        port.setText("9999");
        noPortPage.loadSettings();
        assertEquals("", port.getText());
    }

    @Test
    void loadsStoredValuesAndTheOrganizationFromTheServerNameAlone() {
        stored.setHostName("db.local");
        stored.setHostPort("9999");
        stored.setDatabaseName("metrics");
        // Only the server name holds the organization here, so the org field is filled from it.
        stored.setServerName("acme");
        stored.setProviderProperty("@dbeaver-influxdb.use.ssl", "true");
        stored.setProviderProperty("influxdb.trust.self.signed", "true");
        page.loadSettings();

        assertEquals("db.local", text(connection_page_label_text_host).getText());
        assertEquals("9999", text(connection_page_label_text_port).getText());
        assertEquals("metrics", text(connection_page_label_text_database).getText());
        assertEquals("acme", text(connection_page_label_text_org).getText());
        assertTrue(host.<Button>field(connection_page_checkbox_use_ssl).getSelection());
        Button trust = host.field(connection_page_checkbox_trust_self_signed);
        // Trust is enabled because SSL was loaded as checked.
        assertTrue(trust.getSelection() && trust.isEnabled());

        // Once "influx.org" is set, it takes precedence over the server name "acme".
        stored.setProviderProperty("influx.org", "acme-org");
        page.loadSettings();
        assertEquals("acme-org", text(connection_page_label_text_org).getText());
    }

    @Test
    void uncheckingSslDisablesAndClearsTrust() {
        page.loadSettings();
        Button ssl = host.field(connection_page_checkbox_use_ssl);
        Button trust = host.field(connection_page_checkbox_trust_self_signed);
        // With SSL off after loading, trust starts disabled.
        assertFalse(trust.isEnabled());
        TestHost.click(ssl);
        TestHost.click(trust);
        assertTrue(trust.isEnabled() && trust.getSelection());
        TestHost.click(ssl);
        // Unchecking SSL both disables and clears trust, so a hidden "true" cannot be saved.
        assertFalse(trust.isEnabled() || trust.getSelection());
    }

    @Test
    void onlyEditsAfterLoadingAskTheDialogToRecheck() {
        text(connection_page_label_text_host).setText("early");
        // Before loadSettings, edits do not call updateButtons.
        assertEquals(0, host.updates);
        page.loadSettings();
        // Zeroed after loading so only the later edit is counted.
        host.updates = 0;
        text(connection_page_label_text_host).setText("late");
        assertEquals(1, host.updates);
    }
}
