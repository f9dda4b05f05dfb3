/*
 * Runnable that starts a capture on the held ScreenCapUtil when it runs.
 */
package com.meltavex.mini.android.utils;

class ScreenCapUtil$2 implements Runnable {
    private ScreenCapUtil util;

    ScreenCapUtil$2(ScreenCapUtil screenCapUtil) {
        util = screenCapUtil;
    }

    @Override
    public void run() {
        util.startCapture();
    }
}
