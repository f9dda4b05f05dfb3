/*
 * Activity base that passes every touch event to a ModeSwitcher before normal dispatch, and on
 * resume updates whether the switch is shown from settings. The switcher is created lazily in both
 * onResume and dispatchTouchEvent, so whichever runs first has one. onDestroy drops the reference
 * so a later call would build a fresh one.
 */
package com.meltavex.mini.android.news;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.ModeSwitcher;

public class NewsActivity extends FragmentActivity 
{
    private ModeSwitcher modeSwitcher;
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.modeSwitcher == null) {
            this.modeSwitcher = new ModeSwitcher(this);
        }
        this.modeSwitcher.handleMultiTouch(event);
        return super.dispatchTouchEvent(event);
    }
    
    @Override
    protected void onDestroy() {
        this.modeSwitcher = null;
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        if (this.modeSwitcher == null) {
            this.modeSwitcher = new ModeSwitcher(this);
        }
        this.modeSwitcher.setSwitchShown(SettingManager.getInstance().isSwitchShown());
        super.onResume();
    }
}
