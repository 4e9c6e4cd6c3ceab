// Stand-in for the host program's logger: only getLog, which the plug-in calls.
package org.jkiss.dbeaver;

public class Log {

    public static Log getLog(Class<?> forClass) {
        return new Log();
    }
}
