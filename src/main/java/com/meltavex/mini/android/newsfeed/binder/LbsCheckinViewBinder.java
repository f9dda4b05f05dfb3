/*
 * Binds an LBS check-in ("LBS打卡") newsfeed entry to the fixed check-in layout. Both overridden
 * hooks are empty, so this class looks up no child views and binds no content of its own.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

/**
 * 新鲜事「LBS打卡」展示列
 */
public class LbsCheckinViewBinder extends NewsfeedViewBinder {

    public LbsCheckinViewBinder(int resId, BaseFragment fragment) {
        super(R.layout.newsfeed_50_lbs_checkin, fragment);
    }

    @Override
    protected final void initChildViews(View view) {}

    @Override
    protected final void bindContent(NewsfeedEvent currentEvent) {}
}
