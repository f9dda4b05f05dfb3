/*
 * Appends log strings to a file, opening it in append mode and closing it on each write. Because
 * buffering is enabled, lines printed while LogStatusReceiver.logStatus is 1 stay in the inherited
 * buffer and are written in one pass when flushBuffer is called.
 */
package com.meltavex.mini.android.log4tester;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FilePrinter extends BaseLogPrinter {
    private String filePath;

    public FilePrinter(String file) {
        super();
        this.filePath = file;
    }

    @Override
    public final void write(String logString) {
        File file = new File(filePath);
        // If the file can't be created the line is dropped and nothing is written.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }

        FileOutputStream fos = null;

        try {
            // Append mode keeps earlier content; false would truncate the file on every line.
            fos = new FileOutputStream(filePath, true);
            // No separator is added, so each logged string must carry its own newline; bytes use
            // the platform default charset.
            fos.write(logString.getBytes());
            fos.flush();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }
    }

    @Override
    protected final boolean isBufferingEnabled() {
        // Turns on holding lines in memory while logging is active.
        return true;
    }

    @Override
    public final void writeBuffer(ArrayList buffer) {
        File file = new File(filePath);

        if (!file.exists()) {

            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(filePath, true);
            // flushBuffer passes this same inherited list and clears it only after this loop
            // returns, so no line is written twice.
            for (String logString : (ArrayList<String>) logBuffer) {
                fos.write(logString.getBytes());
            }
            fos.flush();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }
    }
}
