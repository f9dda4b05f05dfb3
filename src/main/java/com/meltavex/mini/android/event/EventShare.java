/*
 * Carries a public enabled flag that starts true in every instance.
 */
package com.meltavex.mini.android.event;

public class EventShare {
    public boolean enabled = true;

    public EventShare(boolean val) {
    }
}
