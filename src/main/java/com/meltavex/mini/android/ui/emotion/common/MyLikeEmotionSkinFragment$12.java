/*
 * Handler for the second tab (type 1, skins). It swaps the shared ListView to the skin adapter,
 * hides the drag list and delete bar, and returns to normal mode.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;

class MyLikeEmotionSkinFragment$12 implements View.OnClickListener {
    
    private MyLikeEmotionSkinFragment parent;

    MyLikeEmotionSkinFragment$12(MyLikeEmotionSkinFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        this.parent.type = 1;
        this.parent.dragListView.setVisibility(View.GONE);
        this.parent.listView.setVisibility(View.VISIBLE);
        this.parent.bottomBar.setVisibility(View.GONE);
        this.parent.arrowTwo
        .setVisibility(View.VISIBLE);
        this.parent.arrowOne
        .setVisibility(View.GONE);
        this.parent.arrowThree
        .setVisibility(View.GONE);

        // Unlike the first tab, this leaves drag state and row check flags untouched.
        MyLikeEmotionSkinFragment.editMode = false; // 置为非编辑状态
        // The shared ListView holds one adapter at a time, so skinAdapter is reattached on every
        // switch to this tab before it leaves edit mode.
        this.parent.listView
        .setAdapter(this.parent.skinAdapter);
        this.parent.skinAdapter
        .exitEditMode();
        this.parent.editButton.setText("编辑");
        this.parent.refreshTabStyles();
    }
}
