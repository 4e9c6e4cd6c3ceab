// Stand-in for the host program's execution context type; the plug-in calls none of its members.
package org.jkiss.dbeaver.model.exec;

public interface DBCExecutionContext {
}
