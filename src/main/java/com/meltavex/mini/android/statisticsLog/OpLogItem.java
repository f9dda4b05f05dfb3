/*
 * One log entry: the key from its builder, three optional levels filled by OpLogItem$Builder, and
 * the creation time in milliseconds. toLogString joins key, category, action and extra with '|'
 * after escaping each.
 */
package com.meltavex.mini.android.statisticsLog;

public class OpLogItem {
    private static final String DOT_REPLACEMENT = "-d_";
    private static final String PIPE_REPLACEMENT = "-v_";
    private static final char SEPARATOR = '|';
    private static char DOT = '.';
    String action;
    String category;
    String extra;
    String key;
    long timestamp;
    long uid;

    OpLogItem(String key) {
        this.key = key;
        this.timestamp = System.currentTimeMillis();
    }

    // Replaces separator and dot characters so a value cannot break the log line format.
    private static String escape(String value) {
        // null becomes empty. For example "a.b|c" gives "a-d_b-v_c"; the replacements contain no
        // '.' or '|', so the order of the two passes does not matter.
        if (value == null) {
            return "";
        }
        if (value.indexOf('|') >= 0) {
            value = value.replaceAll("\\|", PIPE_REPLACEMENT);
        }
        return value.indexOf('.') >= 0 ? value.replaceAll("\\.", DOT_REPLACEMENT) : value;
    }

    /**
     * Always yields four fields and three separators: key "home" with only category "feed" set
     * gives "home|feed||".
     */
    final String toLogString() {
        StringBuilder stringBuilder = new StringBuilder(8);
        stringBuilder.append(escape(this.key));
        stringBuilder.append('|');
        stringBuilder.append(escape(this.category));
        stringBuilder.append('|');
        stringBuilder.append(escape(this.action));
        stringBuilder.append('|');
        stringBuilder.append(escape(this.extra));
        return stringBuilder.toString();
    }
}
