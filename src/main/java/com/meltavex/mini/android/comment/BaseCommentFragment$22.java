/*
 * Touch listener that reports tab 3 to the fragment on every touch event, before the inherited
 * like handling runs; the inherited handler's return value decides whether the event is consumed.
 */
package com.meltavex.mini.android.comment;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeOnTouchListener;

class BaseCommentFragment$22 extends LikeOnTouchListener {
    private BaseCommentFragment fragment;

    BaseCommentFragment$22(BaseCommentFragment baseCommentFragment, LikeData likeData, int i) {
        super(likeData, 6);
        this.fragment = baseCommentFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.onTabClick(3);
        return super.onTouch(view, motionEvent);
    }
}
