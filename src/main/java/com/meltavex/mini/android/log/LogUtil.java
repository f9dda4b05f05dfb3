package com.meltavex.mini.android.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * A message is written only when its level is at least logLevel. With logLevel at VERBOSE (2),
 * everything passes. Raising it to WARN (5) drops d (3) and i (4). NONE (7) is above every level,
 * so it silences all output.
 */
public final class LogUtil {
    private static int VERBOSE = 2;

    private static int DEBUG = 3;

    private static int INFO = 4;

    private static int WARN = 5;

    private static int ERROR = 6;

    private static int NONE = 7;

    private static int logLevel = VERBOSE;

    private LogUtil() {
    }

    /**
     * Send a DEBUG log message
     * 
     * @param tag
     * @param msg
     */
    public static int d(String tag, String msg) {
        // Returns what Log.d returns when the message is written, and 0 when the level filter
        // drops it.
        if (DEBUG >= logLevel) {
            return Log.d(tag, msg);
        } else {
            return 0;
        }
    }

    /**
     * Send a DEBUG log message and log the exception.
     * 
     * @param tag
     * @param msg
     * @param tr
     *            An exception to log
     */
    private static int d(String tag, String msg, Throwable tr) {
        if (DEBUG >= logLevel) {
            return Log.d(tag, msg, tr);
        } else {
            return 0;
        }
    }

    /**
     * Send a ERROR log message
     * 
     * @param tag
     * @param msg
     */
    private static int e(String tag, String msg) {
        if (ERROR >= logLevel) {
            return Log.e(tag, msg);
        }
        return 0;

    }

    /**
     * Send a ERROR log message and log the exception.
     * 
     * @param tag
     * @param msg
     * @param tr
     *            An exception to log
     */
    private static int e(String tag, String msg, Throwable tr) {
        if (ERROR >= logLevel) {
            return Log.e(tag, msg, tr);
        }
        return 0;

    }

    /**
     * Send a INFO log message
     * 
     * @param tag
     * @param msg
     */
    private static int i(String tag, String msg) {
        if (INFO >= logLevel) {
            return Log.i(tag, msg);
        } else {
            return 0;
        }
    }

    /**
     * Send a INFO log message and log the exception.
     * 
     * @param tag
     * @param msg
     * @param tr
     *            An exception to log
     */
    private static int i(String tag, String msg, Throwable tr) {
        if (INFO >= logLevel) {
            return Log.i(tag, msg, tr);
        } else {
            return 0;
        }
    }

    /**
     * Send a VERBOSE log message
     * 
     * @param tag
     * @param msg
     */
    private static int v(String tag, String msg) {
        if (VERBOSE >= logLevel) {
            return Log.v(tag, msg);
        }
        return 0;

    }

    /**
     * Send a VERBOSE log message and log the exception.
     * 
     * @param tag
     * @param msg
     * @param tr
     *            An exception to log
     */
    private static int v(String tag, String msg, Throwable tr) {
        if (VERBOSE >= logLevel) {

            return Log.v(tag, msg, tr);
        }
        return 0;

    }

    public static void d(String tag, Object obj) {
        StringBuilder infoSB = new StringBuilder();
        // obj must not be null, because getClass and hashCode are called on it directly.
        infoSB.append(obj.getClass().getSimpleName());
        infoSB.append("|");
        infoSB.append(obj.hashCode());
        Throwable throwable = new Throwable();
        throwable.fillInStackTrace();
        // The Throwable is created in this method, so frame 0 is this method and frame 1 is
        // whoever called it.
        StackTraceElement[] traces = throwable.getStackTrace();

        // The length and null checks keep a short or missing trace from throwing; without them the
        // method name is just left out.
        if (traces != null && traces.length >= 2 && traces[1] != null) {
            infoSB.append("|").append(traces[1].getMethodName());
        }

        // An empty or null tag falls back to the object's simple class name.
        if (TextUtils.isEmpty(tag)) {
            tag = obj.getClass().getSimpleName();
        }

    }

    /**
     * Send a WARN log message
     * 
     * @param tag
     * @param msg
     */
    private static int w(String tag, String msg) {
        if (WARN >= logLevel) {
            return Log.w(tag, msg);
        }
        return 0;

    }

    /**
     * Send a WARN log message and log the exception.
     * 
     * @param tag
     * @param msg
     * @param tr
     *            An exception to log
     */
    private static int w(String tag, String msg, Throwable tr) {
        if (WARN >= logLevel) {
            return Log.w(tag, msg, tr);
        }
        return 0;

    }

    /*
     * Send a WARN log message and log the exception.
     * 
     * @param tag
     * 
     * @param tr An exception to log
     */
    private static int w(String tag, Throwable tr) {
        if (WARN >= logLevel) {
            return Log.w(tag, tr);
        }
        return 0;

    }

}
