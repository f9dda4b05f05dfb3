package com.meltavex.mini.android.publisher.parser;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;

public class TextParser {
    /** The application context the parser works with; set once by init. */
    private static Context appContext;

    private TextParser() {
        new LinkedBlockingQueue();
        new StringBuilder();
    }

    /**
     * Called by every text field that parses its text before its first use. Only the application
     * context is kept, so an activity passed here is not leaked.
     */
    public static synchronized void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
