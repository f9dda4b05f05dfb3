/*
 * Click handler for the gift button: it reports the tab click, stops a user from gifting
 * themselves with a toast, and otherwise logs the action and opens the gift menu anchored to the
 * clicked view.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.gift.GiftMenuUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class BaseCommentFragment$18 implements View.OnClickListener {
    private BaseCommentFragment fragment;

    BaseCommentFragment$18(BaseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onTabClick(1);
        // The fragment's uid is compared with the logged-in user id; onTabClick(1) has already run
        // in both cases.
        if (this.fragment.getUid() == Variables.user_id) {
            Methods.showToast("不能给自己送礼物哦", false);
            return;
        }
        OpLog.forKey("Av").withSubKey("Aa").submit();
        GiftMenuUtils.getInstance().showGiftMenu(view, this.fragment.mUserId, this.fragment.likeData.getTargetId(), this.fragment.getSendGiftListener(view));
    }
}
