/*
 * Broadcast receiver that finishes the host activity of its LbsGroupInfoFragment whenever any
 * intent arrives, whatever its action or extras.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LbsGroupInfoFragment$1 extends BroadcastReceiver
        {
        	private LbsGroupInfoFragment fragment;
    
        	// 构造函数
        	LbsGroupInfoFragment$1(LbsGroupInfoFragment fragment) {
        		this.fragment = fragment;
        	}
        	
            public final void onReceive(Context context, Intent intent)
            {
                // The null check skips the finish when the fragment holds no activity, so a
                // broadcast that arrives late does nothing.
                if (fragment.activity != null)
                fragment.activity.finish();
            }
        }
