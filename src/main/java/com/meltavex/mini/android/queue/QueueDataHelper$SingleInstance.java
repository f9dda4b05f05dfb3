/*
 * Holder whose static field creates the single QueueDataHelper on first use.
 */
package com.meltavex.mini.android.queue;

class QueueDataHelper$SingleInstance {
    public static QueueDataHelper instance = new QueueDataHelper();
    private QueueDataHelper$SingleInstance() {
    }
}
