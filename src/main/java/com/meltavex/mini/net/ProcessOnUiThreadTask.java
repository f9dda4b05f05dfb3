/*
 * Runnable that forwards run to the held wrapper's processOnUiThread method.
 */
package com.meltavex.mini.net;

class ProcessOnUiThreadTask implements Runnable {

	private INetResponseUIWrapper wrapper;

	@Override
	public void run() {
		wrapper.processOnUiThread();
	}

}
