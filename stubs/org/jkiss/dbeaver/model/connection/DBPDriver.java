// Stand-in for the host program's driver description: its name and default port.
package org.jkiss.dbeaver.model.connection;

public class DBPDriver {
    private final String name;
    private final String defaultPort;

    public DBPDriver(String name, String defaultPort) {
        this.name = name;
        this.defaultPort = defaultPort;
    }

    public String getName() {
        return name;
    }

    /** Null where the driver has no default port. */
    public String getDefaultPort() {
        return defaultPort;
    }
}
