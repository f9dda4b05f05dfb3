/*
 * Callback for profile refresh events, passed a boolean flag.
 */
package com.meltavex.mini.android.profile;

public interface ProfileRefreshListener {
    
    public void onRefresh(boolean isRefresh);
}
