/*
 * Holds the localized labels and tooltips for the InfluxDB 2 connection and settings pages. When
 * the class loads, Eclipse NLS fills each public static String field from the properties bundle
 * entry whose key matches the field name.
 */
package com.renritor.ee.influxdb2;

import org.eclipse.osgi.util.NLS;

public class Influx2DBMessages extends NLS {
    /**
     * This is the bundle base name that is looked up on the classpath, so renaming it or the
     * properties file breaks every label below.
     */
    private static final String BUNDLE_NAME = "com.renritor.ee.influxdb2.Influx2DBResources"; //$NON-NLS-1$

    /**
     * Each field name is also its bundle key, so renaming a field without renaming its key leaves
     * that label without its text.
     */
    public static String connection_page_checkbox_tip_use_ssl;
    public static String connection_page_checkbox_use_ssl;
    public static String connection_page_checkbox_trust_self_signed;
    public static String connection_page_checkbox_trust_self_signed_tip;
    public static String connection_page_control_group_misc;
    public static String connection_page_control_group_server;
    public static String connection_page_control_group_timeouts;
    public static String connection_page_label_combo_default_consistency_level;
    public static String connection_page_label_combo_tip_consistency_level;
    public static String connection_page_label_text_database;
    public static String connection_page_label_text_org;
    public static String connection_page_label_text_host;
    public static String connection_page_label_text_port;
    public static String settings_page_label_spinner_connect_timeout;
    public static String settings_page_label_spinner_tip_connect_timeout;
    public static String settings_page_label_spinner_read_timeout;
    public static String settings_page_label_spinner_tip_read_timeout;
    public static String settings_page_label_spinner_write_timeout;
    public static String settings_page_label_spinner_tip_write_timeout;
    public static String connection_page_auth_label_token;
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Influx2DBMessages.class);
    }

    /**
     * The constructor is private because callers use only the static fields.
     */
    private Influx2DBMessages() {
    }

}
