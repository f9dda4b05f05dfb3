/*
 * Click handler on a tag card's cover that checks login state before it navigates. A visitor who
 * is not logged in gets a login popup anchored to the clicked view, and a logged-in user opens the
 * tag page for the model's user id and title.
 */
package com.meltavex.mini.android.video;

import android.view.View;

import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.tag.ShortVideoTagFragment;

class ShortVideoAggregatePageAdapter$2 implements View.OnClickListener {
    private ShortVideoAggregatePageAdapter adapter;
    private ShortVideoAggregateModel model;

    ShortVideoAggregatePageAdapter$2(ShortVideoAggregatePageAdapter adapter, ShortVideoAggregateModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            // The popup is as wide as the portrait screen width kept in Variables.
            VisitorUnLoginPW pw = new VisitorUnLoginPW(this.adapter.activity, Variables.screenWidthForPortrait, -2, 0, 0, "desktop");
            pw.showAtLocation(v, 80, 0, 0);
        } else {
            ShortVideoTagFragment.start(this.adapter.activity, this.model.userId, this.model.title);
        }
    }
}
