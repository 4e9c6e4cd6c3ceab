// Stand-in for the host program's connection settings, held in memory.
package org.jkiss.dbeaver.model.connection;

import java.util.Map;
import java.util.TreeMap;

public class DBPConnectionConfiguration {
    private String hostName;
    private String hostPort;
    private String databaseName;
    private String serverName;
    private final Map<String, String> providerProperties = new TreeMap<>();
    private final Map<String, String> authProperties = new TreeMap<>();

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostPort() {
        return hostPort;
    }

    public void setHostPort(String hostPort) {
        this.hostPort = hostPort;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getProviderProperty(String name) {
        return providerProperties.get(name);
    }

    public void setProviderProperty(String name, String value) {
        providerProperties.put(name, value);
    }

    public void removeProviderProperty(String name) {
        providerProperties.remove(name);
    }

    public String getAuthProperty(String name) {
        return authProperties.get(name);
    }

    public void setAuthProperty(String name, String value) {
        authProperties.put(name, value);
    }

    @Override
    public String toString() {
        return "host=" + hostName + ", port=" + hostPort + ", database=" + databaseName + ", server=" + serverName
            + ", provider properties=" + providerProperties + ", auth properties=" + authProperties;
    }
}
