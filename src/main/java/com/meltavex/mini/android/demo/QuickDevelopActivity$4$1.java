/*
 * Runs on the UI thread with the filtered room list. It builds the stop-push dialog once, caches
 * it on the activity, and shows it unless it is already visible.
 */
package com.meltavex.mini.android.demo;

import com.meltavex.mini.android.live.view.PlayerStopPushDialog;

import java.util.List;

class QuickDevelopActivity$4$1 implements Runnable
{

    final QuickDevelopActivity$4 outer;
    private List list;

    QuickDevelopActivity$4$1(QuickDevelopActivity$4 outer, List list)
    {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run()
    {
        // Only the first run creates the dialog, so its list and listeners are bound at that
        // point. Later runs reuse the cached dialog and do not pass it their new list.
        if (outer.activity.liveStopDialog == null)
        {
            outer.activity.liveStopDialog = new PlayerStopPushDialog(outer.activity, list, new QuickDevelopActivity$4$1$1(this));
            outer.activity.liveStopDialog.setOnDismissListener(new QuickDevelopActivity$4$1$2(this));

        }

        new StringBuilder().append(outer.activity.dismissed).append("判断是否弹出窗口");
        // The isShowing guard stops show from being called again on a dialog that is already on
        // screen when more than one response arrives.
        if (!outer.activity.liveStopDialog.isShowing())
        {
            outer.activity.liveStopDialog.show();
        }
    }
}
