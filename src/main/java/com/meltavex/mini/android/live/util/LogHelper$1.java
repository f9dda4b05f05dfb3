/*
 * Appends one batch of log lines to the owning LogHelper's file on the executor thread, then
 * empties the batch even if writing failed.
 */
package com.meltavex.mini.android.live.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

class LogHelper$1 implements Runnable {

    private LogHelper owner;

    LogHelper$1(LogHelper helper, ArrayList arrayList) {
        owner = helper;
        this.lines = arrayList;
    }

    private ArrayList lines;

    @Override
    public void run() {
        BufferedWriter out = null;

        try {
            // The true argument opens the file for appending, so each batch follows earlier output
            // instead of replacing it.
            out = new BufferedWriter(new FileWriter(new File(this.owner.logFilePath), true));
            for (String s : (ArrayList<String>) lines) {
                // Each line already ends in a newline, so none is added here.
                out.write(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            lines.clear();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
