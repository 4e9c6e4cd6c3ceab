package com.renritor.ee.influxdb2.exec;

import com.influxdb.client.domain.WriteConsistency;

import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.exec.DBCExecutionContext;
import org.jkiss.utils.CommonUtils;

/**
 * Execution context of an Influx connection. Its write consistency level starts at the default stored
 * by the advanced settings page, and changing it leaves that default alone.
 */
public class Influx2ExecutionContext implements DBCExecutionContext {
    private WriteConsistency currentConsistencyLevel;

    public Influx2ExecutionContext(DBPDataSourceContainer dataSourceContainer) {
        // The stored default is a WriteConsistency constant name; with none stored the level is null.
        String clName = dataSourceContainer.getConnectionConfiguration().getProviderProperty("@dbeaver-default.consistency.level@");
        if (!CommonUtils.isEmpty(clName)) {
            // valueOf throws IllegalArgumentException for a name that is no constant, such as a
            // lower-case "quorum".
            currentConsistencyLevel = WriteConsistency.valueOf(clName);
        }
    }

    public WriteConsistency getCurrentConsistencyLevel() {
        return currentConsistencyLevel;
    }

    public void setCurrentConsistencyLevel(WriteConsistency consistencyLevel) {
        // null is accepted and reads back as null, as with no default stored.
        this.currentConsistencyLevel = consistencyLevel;
    }
}
