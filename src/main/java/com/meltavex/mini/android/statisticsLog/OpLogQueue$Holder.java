/*
 * Creates the single OpLogQueue lazily when getInstance first touches this class; class
 * initialization makes the creation happen once.
 */
package com.meltavex.mini.android.statisticsLog;

final class OpLogQueue$Holder {
    static final OpLogQueue INSTANCE = new OpLogQueue();

    private OpLogQueue$Holder() {
    }
}
