/*
 * Holds the QueueManager singleton, built the first time this holder class is initialized.
 */
package com.meltavex.mini.android.queue;

class QueueManager$SingleQueueManager {
    static QueueManager instance = new QueueManager();

    private QueueManager$SingleQueueManager() {
    }
}
