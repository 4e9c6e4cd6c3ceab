/*
 * Tests the advanced settings page, taken as the first extra page of a new main page. The page
 * loads itself when its controls are built, so opening it is enough. With nothing stored it shows
 * and saves timeouts of 10000 connect, 60000 read and 10000 write, plus consistency level ONE.
 * Stored values fill the spinners and the combo, and a zero timeout removes its property instead
 * of storing "0".
 */
package com.renritor.ee.influxdb2.views;

import static com.renritor.ee.influxdb2.Influx2DBMessages.*;
import static org.junit.jupiter.api.Assertions.*;

import com.renritor.ee.influxdb2.TestHost;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Spinner;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.junit.jupiter.api.Test;

class Influx2AdvancedSettingsPageTest {
    private final TestHost host = new TestHost();
    private final DBPConnectionConfiguration stored = host.configuration;

    /** As the host does: the page comes from the main page. */
    private Influx2AdvancedSettingsPage open() {
        // forceCreate true makes the main page build its extra pages; the cast expects the
        // advanced page at index 0.
        return host.open((Influx2AdvancedSettingsPage) new Influx2MainConnectionPage().getDialogPages(false, true)[0]);
    }

    private Spinner spinner(String label) {
        return host.field(label);
    }

    @Test
    void showsAndSavesTheDefaultsWhereNothingIsStored() {
        // Saves right after opening with no loadSettings call, which shows the defaults were
        // loaded when the controls were made.
        open().saveSettings(host.dataSource);
        // Read after saving, so it also shows that saving leaves the spinner as it was.
        assertEquals(10000, spinner(settings_page_label_spinner_connect_timeout).getSelection());
        assertEquals("10000", stored.getProviderProperty("influxdb.timeout.connect"));
        assertEquals("60000", stored.getProviderProperty("influxdb.timeout.read"));
        assertEquals("10000", stored.getProviderProperty("influxdb.timeout.write"));
        assertEquals("ONE", stored.getProviderProperty("@dbeaver-default.consistency.level@"));
    }

    @Test
    void loadsStoredValues() {
        stored.setProviderProperty("influxdb.timeout.connect", "5000");
        stored.setProviderProperty("influxdb.timeout.read", "7000");
        stored.setProviderProperty("influxdb.timeout.write", "9000");
        stored.setProviderProperty("@dbeaver-default.consistency.level@", "ALL");
        open();
        assertEquals(5000, spinner(settings_page_label_spinner_connect_timeout).getSelection());
        assertEquals(7000, spinner(settings_page_label_spinner_read_timeout).getSelection());
        assertEquals(9000, spinner(settings_page_label_spinner_write_timeout).getSelection());
        assertEquals("ALL", host.<Combo>field(connection_page_label_combo_default_consistency_level).getText());
    }

    @Test
    void zeroTimeoutRemovesItsProperty() {
        stored.setProviderProperty("influxdb.timeout.read", "7000");
        Influx2AdvancedSettingsPage page = open();
        // Zero works as "not set": on save, read timeout 7000 becomes no property at all.
        spinner(settings_page_label_spinner_read_timeout).setSelection(0);
        // Typed text, not a list selection, is what gets saved as the default level.
        host.<Combo>field(connection_page_label_combo_default_consistency_level).setText("QUORUM");
        page.saveSettings(host.dataSource);
        assertNull(stored.getProviderProperty("influxdb.timeout.read"));
        assertEquals("QUORUM", stored.getProviderProperty("@dbeaver-default.consistency.level@"));
    }
}
