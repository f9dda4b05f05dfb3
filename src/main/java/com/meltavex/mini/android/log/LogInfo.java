/*
 * Plain holder for one log record's time and pid strings plus a list of entry lines; getEntries
 * returns the live list itself, so callers add entries directly through it.
 */
package com.meltavex.mini.android.log;

import java.util.ArrayList;

public class LogInfo {

    private String time;

    private String pid;

    private ArrayList<String> entries = new ArrayList<String>();

    private boolean enabled;

    public final ArrayList<String> getEntries() {
        return entries;
    }

    public final String getPid() {
        return pid;
    }

    public final String getTime() {
        return time;
    }

    public final void setPid(String pid) {
        this.pid = pid;
    }

    public final void setTime(String time) {
        this.time = time;
    }
}
