/*
 * Callback that receives the type string of the feed cell the user tapped.
 */
package com.meltavex.mini.android.profile.sub;

public interface ProfileTypeMenu$OnFeedItemClickListener {
    void onFeedTypeSelected(String type);
}
