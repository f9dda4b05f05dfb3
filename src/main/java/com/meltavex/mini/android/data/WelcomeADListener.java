/*
 * Callbacks for a welcome ad display; WelcomeAD calls only onShowEnd.
 */
package com.meltavex.mini.android.data;

public interface WelcomeADListener {
    public abstract void onShowEnd();

    public abstract void onShowSkip();
}
