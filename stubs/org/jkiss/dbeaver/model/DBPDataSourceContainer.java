// Stand-in for the host program's data source container: it holds one connection configuration.
package org.jkiss.dbeaver.model;

import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;

public interface DBPDataSourceContainer {
    DBPConnectionConfiguration getConnectionConfiguration();
}
