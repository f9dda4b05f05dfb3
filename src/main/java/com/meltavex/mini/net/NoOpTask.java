/*
 * Runnable whose run calls the static no-op hook on INetResponseUIWrapper.
 */
package com.meltavex.mini.net;

class NoOpTask implements Runnable {

	@Override
	public void run() {
		INetResponseUIWrapper.noOp();
	}

}
