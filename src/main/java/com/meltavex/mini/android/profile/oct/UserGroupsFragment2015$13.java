/*
 * Receiver that clears the visit-relations red-bubble flag and then recounts the fragment's
 * bubbles, so the recount already sees the flag cleared.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserGroupsFragment2015$13 extends BroadcastReceiver {
    private UserGroupsFragment2015 fragment;

    UserGroupsFragment2015$13(UserGroupsFragment2015 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RedBubbleUtil.setHasVisitRelations(false);
        this.fragment.updateBubbleCount();
    }
}
