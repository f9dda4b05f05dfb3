package com.meltavex.mini.android.log4tester;

import android.util.Printer;

import java.util.ArrayList;

public abstract class BaseLogPrinter implements Printer {
    final ArrayList logBuffer = new ArrayList();

    /**
     * Writes the supplied logging information.
     */
    abstract public void write(String logString);

    abstract public void writeBuffer(ArrayList logBuffer);


    /**
     * Gets if the instance buffers logs while logging is active. Subclasses override this method to enable buffering.
     *
     * @return <b>true</b> if logs are held in memory while logging is active; <b>false</b> to write immediately
     */
    protected boolean isBufferingEnabled() {
        return false;
    }

    /**
     * Writes out the buffered logs and clears the buffer.
     */
    public final void flushBuffer() {
        writeBuffer(logBuffer);
        logBuffer.clear();
    }

    /**
     * Prints the supplied logging message, holding it in the buffer while logging is active and buffering is enabled.
     *
     * @param log the actual logging message to print
     */
    @Override
    public final void println(String log) {
        // 1: logging started
        if (isBufferingEnabled() && LogStatusReceiver.logStatus == 1) {
            logBuffer.add(log);
        } else {
            write(log);
        }
    }
}
