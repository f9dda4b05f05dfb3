/*
 * A TableLayout that keeps one CustomPopupWindow handed in through setPop and dismisses it
 * whenever the device configuration changes, such as on rotation.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.TableLayout;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.CustomPopupWindow;

public class PopViewLayout extends TableLayout {

    private CustomPopupWindow popWindow;

    public PopViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Methods.log("", "-----------dismiss pop window");
        // Before setPop is called the field is null, so a configuration change only logs.
        if (popWindow != null) {
            popWindow.dismiss();
        }

    }

    public void setPop(CustomPopupWindow popWindow) {
        this.popWindow = popWindow;
    }

}
