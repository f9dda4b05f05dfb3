/*
 * Each of the two constants owns one printer: a FilePrinter on a fixed storage path and a
 * BroadcastPrinter. The static block starts a "log" HandlerThread and builds a Handler that hands
 * each message's text to the printer of every constant. flushAll writes out every printer's buffer
 * when logging stops. Request timing shares one static start time with -1 as the unset value, and
 * getHeadersSize counts header bytes.
 */
package com.meltavex.mini.android.log4tester;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpMessage;

public enum LogPool {
    FILE(new FilePrinter("/sdcard/.renren_concept_log")),
    BROADCAST(new BroadcastPrinter("com.meltavex.mini.android.sniffer.read",
            "log"));

    /**
     * Must be assigned before any broadcast is printed, since BroadcastPrinter.write uses it.
     */
    public static Context sContext = null;
    private static HandlerThread handlerThread = new HandlerThread("log");
    BaseLogPrinter printer;

    public static long getInvalidTime() {
        return -1L;
    }

    public static void setTimeout(long timeout) {

    }

    private static long requestStart = getInvalidTime();

    /**
     * Marks the start of a request and returns its start time in milliseconds.
     */
    public static long beginRequest() {
        requestStart = System.currentTimeMillis();
        return requestStart;
    }

    /**
     * Logs how long the request took; getInvalidTime() as start means the last beginRequest.
     */
    public static void endRequest(long start) {
        // Passing -1 uses the last beginRequest time; e.g. a begin at 1000 and an end at 1250 give
        // 250 ms. With no prior begin, from stays -1 and nothing is logged.
        long from = start == getInvalidTime() ? requestStart : start;
        if (from != getInvalidTime()) {
            L.debug("request took %d ms", System.currentTimeMillis() - from);
        }
        // Reset so a second endRequest(-1) logs nothing.
        requestStart = getInvalidTime();
    }

    static {
        // The thread must be running before getLooper, which returns null for a thread that has
        // not started.
        handlerThread.start();
        // Hands each message to every printer on the log thread
        new Handler(handlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                // Overriding dispatchMessage skips the usual handleMessage routing; msg.obj must
                // be a String or the cast throws.
                for (LogPool pool : values()) {
                    pool.printer.println((String) msg.obj);
                }
            }

        };
        new Random(System.nanoTime());
    }

    private LogPool(BaseLogPrinter p) {
        printer = p;
    }

    public static int getHeadersSize(HttpMessage request) {
        int length = 0;
        Header[] headers = request.getAllHeaders();
        for (Header header : headers) {
            // Counts name and value bytes plus the 4 bytes of ": \r\n", e.g. "Host" and "a.com"
            // give 4 + 5 + 4 = 13.
            length += header.getName().getBytes().length
                    + header.getValue().getBytes().length;
            length += ": \r\n".getBytes().length;
            L.debug("header [%s:%s]", header.getName(), header.getValue());
        }
        L.debug("header.size=" + length);
        return length;
    }

    public static void release() {
    }

    /**
     * Called by LogStatusReceiver in the same package when logging stops.
     */
    protected static void flushAll() {
        for (LogPool pool : values()) {
            pool.printer.flushBuffer();
        }
    }
}
