/*
 * Pool thread that takes tasks from its executor's shared queue and keeps busyCount in step while
 * running them. It leaves the worker list when it has been idle past keepAliveTime or when a task
 * throws a RuntimeException.
 */
package com.meltavex.mini.utils;

import java.util.concurrent.TimeUnit;

class Worker extends Thread {

	private DynamicExecutor executor;

	private Runnable currentTask = null;

	Worker(DynamicExecutor e) {
		this.executor = e;
	}

	public void run() {
		boolean stop = false;
		long lastTime = System.currentTimeMillis();
		while (!stop) {
			long idleTime = System.currentTimeMillis() - lastTime;
			try {
				// The wait shrinks by the time already spent idle: a keepAliveTime of 5000 with
				// 3000 ms idle gives a 2000 ms poll.
				currentTask = (Runnable) executor.queue.poll(executor.keepAliveTime - idleTime,
						TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
			}
			if (currentTask != null) {
				// busy
				executor.busyCount.incrementAndGet();
				try {
					currentTask.run();
				} catch (RuntimeException e) {
					// the thread dies with it, so it leaves the pool
					executor.workers.remove(this);
					throw e;
				} finally {
					currentTask = null;
					// idle
					executor.busyCount.decrementAndGet();
					lastTime = System.currentTimeMillis();
				}
			} else {
				// Exit needs idle time strictly over keepAliveTime; at exactly the limit the loop
				// runs once more, and its poll wait of zero or less returns immediately.
				if (idleTime > executor.keepAliveTime) {
					executor.workers.remove(this);
					stop = true;
				}
			}
		}
	}
}
