/*
 * Tests the token panel that the main page builds from the host's auth configurator. loadToken
 * stores "old", loads the page and finds the field by its label. The tests check that the field is
 * password-masked, that an edit is saved as auth property "influx.token", and that resetSettings
 * restores the loaded value over an unsaved edit.
 */
package com.renritor.ee.influxdb2;

import static org.junit.jupiter.api.Assertions.*;

import com.renritor.ee.influxdb2.views.Influx2MainConnectionPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

class Influx2TokenConfiguratorTest {
    private final TestHost host = new TestHost();
    /**
     * JUnit makes a new instance per test, so each test gets its own host and page with controls
     * built but not yet loaded.
     */
    private final Influx2MainConnectionPage page = host.open(new Influx2MainConnectionPage());

    private Text loadToken() {
        host.configuration.setAuthProperty("influx.token", "old");
        page.loadSettings();
        return host.field(Influx2DBMessages.connection_page_auth_label_token);
    }

    @Test
    void authPanelLoadsMasksAndSavesTheToken() {
        Text token = loadToken();
        assertEquals("old", token.getText());
        assertTrue((token.getStyle() & SWT.PASSWORD) != 0);
        // Zeroed so the assertion counts only the re-check that the one edit asks for.
        host.updates = 0;
        token.setText("new");
        assertEquals(1, host.updates);
        page.saveSettings(host.dataSource);
        assertEquals("new", host.configuration.getAuthProperty("influx.token"));
    }

    @Test
    void resetDropsAnUnsavedEdit() {
        Text token = loadToken();
        token.setText("unsaved");
        host.tokenConfigurator.resetSettings(host.dataSource);
        assertEquals("old", token.getText());
    }
}
