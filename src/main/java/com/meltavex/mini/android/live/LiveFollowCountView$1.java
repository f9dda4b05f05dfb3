/*
 * Click handler for the count area of a LiveFollowCountView: it submits an OpLog event, then opens
 * the followed-live aggregate screen from the view's activity.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;

class LiveFollowCountView$1 implements View.OnClickListener {
    private LiveFollowCountView countView;

    LiveFollowCountView$1(LiveFollowCountView countView) {
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        OpLog.forKey("As").withParam("Ba").submit();
        LiveFollowAggregateFragment.launch((BaseActivity) this.countView.mActivity);
    }
}
