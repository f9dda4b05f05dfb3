/*
 * Runnable that, when run, opens GetFriendsFragment as a second fragment through
 * DesktopActivityManager, using the context captured at construction.
 */
package com.meltavex.mini.android.news;

import android.content.Context;

import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.friends.contact.GetFriendsFragment;

class CommonNewsPushReceiver$1 implements Runnable
{
    private Context context;
    
    CommonNewsPushReceiver$1(final CommonNewsPushReceiver receiver, final Context context) {
        // Keeps the context so the deferred run can open the screen after the constructor has
        // returned.
        this.context = context;
    }
    
    @Override
    public void run() {
        DesktopActivityManager.getInstance().openSecondFragment(this.context, null, GetFriendsFragment.class, null, null);
    }
}
