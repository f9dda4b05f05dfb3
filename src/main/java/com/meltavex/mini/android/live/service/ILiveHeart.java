/*
 * A start and stop pair with no arguments or results.
 */
package com.meltavex.mini.android.live.service;

public  interface ILiveHeart {
    public void start();
    public void stop();
}
