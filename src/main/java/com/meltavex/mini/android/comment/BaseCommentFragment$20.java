/*
 * Gift success listener. On each successful send it queues the gift animation on the anchor view
 * and builds a gift entry for the current user. The entry goes at the head of the gift list, the
 * count goes up by one, and the adapter and fragment are told of the change. The finish callback
 * does nothing.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.comment.bean.GiftItemBean;
import com.meltavex.mini.android.gift.GiftMenuUtils;
import com.meltavex.mini.android.gift.listener.OnSendGiftSuccessListener;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

class BaseCommentFragment$20 implements OnSendGiftSuccessListener {
    private BaseCommentFragment fragment;
    private View view;

    BaseCommentFragment$20(BaseCommentFragment baseCommentFragment, View view) {
        this.fragment = baseCommentFragment;
        this.view = view;
    }

    @Override
    public final void onSendGiftFinished() {
    }

    @Override
    public final void onSendGiftSuccess(LiveGift liveGift, JsonObject jsonObject) {
        GiftMenuUtils.getInstance().enqueueGift(liveGift, this.view);
        GiftItemBean giftItemBean = new GiftItemBean();
        giftItemBean.giftName = liveGift.giftName;
        // Each success records exactly one gift.
        giftItemBean.giftCount = 1;
        giftItemBean.giftImageUrl = liveGift.picUrl;
        // Both flags come from the current user's global state; a red host is stored as 6 rather
        // than 1.
        giftItemBean.star_icon_flag = Variables.isStar ? 1 : 0;
        giftItemBean.red_host_flag = Variables.isRedHost ? 6 : 0;
        giftItemBean.fromUserId = Variables.user_id;
        giftItemBean.fromUserName = Variables.user_name;
        giftItemBean.headUrl = Variables.head_url;
        giftItemBean.createTime = System.currentTimeMillis();
        // Index 0 puts the newest gift first; the list and count are changed together so that they
        // stay in step.
        this.fragment.giftNav.gifts.add(0, giftItemBean);
        this.fragment.giftNav.count++;
        this.fragment.giftNav.adapter.notifyDataSetChanged();
        this.fragment.onDataUpdated(this.fragment.giftNav);
    }
}
