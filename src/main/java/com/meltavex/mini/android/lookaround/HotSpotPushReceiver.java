/*
 * Reacts to one broadcast action by opening DailyHotspotFragment inside DailyHotSpotActivity
 * through DesktopActivityManager. It forwards the fist_page_shown flag in a Bundle.
 */
package com.meltavex.mini.android.lookaround;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.desktop.DesktopActivityManager;

/**
 * 收到热点推送广播时打开独立的每日热点页
 */
public class HotSpotPushReceiver extends BroadcastReceiver {
    private static String hotSpotPushAction = "com.meltavex.mini.android.hot_spot_receive_push_message";
    @Override
    public void onReceive(Context context, Intent intent) {
    	
        // Null intents are ignored, and so is any intent with a different action.
        if (intent == null) {
            return;
        }
       
        // 来自推送信息
        if (hotSpotPushAction.equals(intent.getAction())) {
            // When the sender leaves out the flag, 5 is used and passed on unchanged.
            int fistPageFlag = intent.getIntExtra("fist_page_shown", 5);
            
            new StringBuilder("onReceive::pageId is ").append(fistPageFlag);
            
            Bundle bundle = new Bundle();
            bundle.putInt("fist_page_shown", fistPageFlag);
            
            DesktopActivityManager.getInstance().openSecondFragment(
					context, DailyHotSpotActivity.class,
					DailyHotspotFragment.class,
					bundle, null);
        }
        
        
    }
}
