/*
 * Maps five log-level labels to the indices 0 to 4, and lists those labels for display after a
 * leading no-filter entry.
 */
package logging;

import java.util.ArrayList;
import java.util.List;

public class LogLevels {

    /**
     * Null, unknown labels and the no-filter entry all give -1. Each label's position in
     * levelNames is its index plus one; for example, index 0 sits at position 1.
     */
    public static int levelIndex(String name) {
        if ("冗余日志".equals(name)) {
            return 0;
        } else if ("调试日志".equals(name)) {
            return 1;
        } else if ("信息日志".equals(name)) {
            return 2;
        } else if ("告警日志".equals(name)) {
            return 3;
        } else if ("错误日志".equals(name)) {
            return 4;
        }
        return -1;
    }

    public static List<String> levelNames() {
        List<String> l = new ArrayList<String>();
        l.add("--不过滤--");
        l.add("冗余日志");
        l.add("调试日志");
        l.add("信息日志");
        l.add("告警日志");
        l.add("错误日志");
        return l;
    }
}
