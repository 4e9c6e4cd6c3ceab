// Stand-in for the host program's interface of a part (such as an editor) that has an execution context.
package org.jkiss.dbeaver.model;

import org.jkiss.dbeaver.model.exec.DBCExecutionContext;

public interface DBPContextProvider {
    DBCExecutionContext getExecutionContext();
}
