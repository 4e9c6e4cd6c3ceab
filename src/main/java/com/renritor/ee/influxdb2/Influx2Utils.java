package com.renritor.ee.influxdb2;

import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.utils.CommonUtils;

public final class Influx2Utils {

    private Influx2Utils() {
    }

    /**
     * The organization as the main page saves it: the provider property "influx.org", or the server
     * name where that is empty.
     */
    public static String getOrganization(DBPConnectionConfiguration connectionInfo) {
        String org = connectionInfo.getProviderProperty("influx.org");
        // With "influx.org" unset or empty and the server name "acme", this gives "acme".
        return CommonUtils.isEmpty(org) ? connectionInfo.getServerName() : org;
    }
}
