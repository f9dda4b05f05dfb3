/*
 * Runnable that asks the held ScreenCapUtil to rebuild its virtual display when run.
 */
package com.meltavex.mini.android.utils;

class ScreenCapUtil$1 implements Runnable {
    private ScreenCapUtil util;

    ScreenCapUtil$1(ScreenCapUtil screenCapUtil) {
        util = screenCapUtil;
    }

    @Override
    public void run() {
        util.recreateVirtualDisplay();
    }
}
