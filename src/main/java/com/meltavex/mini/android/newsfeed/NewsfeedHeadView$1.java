/*
 * Long-press handler for NewsfeedHeadView. If the last recorded press point lies on the name text,
 * it reports onNameLongClick. It always returns false, leaving the long click unconsumed.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

class NewsfeedHeadView$1 implements View.OnLongClickListener {
    private NewsfeedHeadView headView;

    NewsfeedHeadView$1(NewsfeedHeadView headView) {
        this.headView = headView;
    }

    @Override
    public boolean onLongClick(View v) {

        if (headView.isTouchInside(headView.nameText, headView.x, headView.y)) {
            headView.headerClickListener.onNameLongClick();
        }
        return false;
    }
}
