/*
 * Holds the UI plug-in identifier and cannot be instantiated.
 */
package com.renritor.ee.influxdb2;

public final class InfluxDB2UIConstants {

    public static final String PLUGIN_ID = "com.renritor.db.influxdb2.ui";

    private InfluxDB2UIConstants() {

    }
}
