/*
 * Executor that queues each command and adds a Worker only when every existing worker is busy and
 * the pool is below maxSize. Workers share the queue, the worker list and the busy counter with
 * it.
 */
package com.meltavex.mini.utils;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public class DynamicExecutor implements Executor {

	LinkedBlockingQueue queue;

	List workers;

	private int maxSize;

	AtomicInteger busyCount;

	public long keepAliveTime;

	private long queueLimit;

	public void execute(Runnable command) {
		assert command != null;
		// A queueLimit of zero or less means the queue has no size cap.
		if (queueLimit > 0) {
			if (queue.size() >= queueLimit) {
				throw new RejectedExecutionException("queue is full");
			}
		}
		queue.add(command);
		// Example: with 2 workers, busyCount 2 and maxSize 4, a third worker starts; if any worker
		// is idle, none starts.
		if (workers.size() == busyCount.get()) {
			if (workers.size() < maxSize) {
				Worker worker = new Worker(this);
				workers.add(worker);
				worker.start();
			}
		}
	}
}
