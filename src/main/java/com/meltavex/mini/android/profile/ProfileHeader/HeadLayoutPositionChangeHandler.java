/*
 * Relays pull-scroll movement to the headerManager of a weakly held UserGroupsFragment2016 or
 * ProfileFragment2016. Messages must have what equal to 2 and a Bundle holding moveX, moveY and
 * isActionUp. The weak reference lets the fragment be collected while messages are queued. Once it
 * is gone, or is any other type, the message is dropped.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.profile.oct.UserGroupsFragment2016;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

import java.lang.ref.WeakReference;

public class HeadLayoutPositionChangeHandler extends Handler {
    private static int MSG_POSITION_CHANGE = 2;
    private WeakReference<?> fragmentRef;

    public HeadLayoutPositionChangeHandler(WeakReference<?> weakReference) {
        this.fragmentRef = weakReference;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == MSG_POSITION_CHANGE) {
            Bundle data = message.getData();
            // Both the reference and its referent are checked, so a null reference or a collected
            // fragment is skipped instead of cast.
            if (this.fragmentRef != null && this.fragmentRef.get() != null) {
                if (this.fragmentRef.get() instanceof UserGroupsFragment2016) {
                    ((UserGroupsFragment2016) this.fragmentRef.get()).headerManager.onPullScroll(data.getFloat("moveX"), data.getFloat("moveY"), data.getBoolean("isActionUp"));
                    return;
                } else if (this.fragmentRef.get() instanceof ProfileFragment2016) {
                    ((ProfileFragment2016) this.fragmentRef.get()).headerManager.onPullScroll(data.getFloat("moveX"), data.getFloat("moveY"), data.getBoolean("isActionUp"));
                    return;
                } else {
                    return;
                }
            }
            return;
        }
    }
}
