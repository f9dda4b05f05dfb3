/*
 * Handler for the first tab (type 0, big emotions). It shows the draggable list in place of the
 * shared ListView, hides the delete bar, moves the arrow indicator and resets the page to normal
 * mode.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;

class MyLikeEmotionSkinFragment$11 implements View.OnClickListener {
    
    private MyLikeEmotionSkinFragment parent;

    MyLikeEmotionSkinFragment$11(MyLikeEmotionSkinFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        this.parent.type = 0;
        this.parent.dragListView.setVisibility(View.VISIBLE);
        this.parent.listView.setVisibility(View.GONE);
        this.parent.bottomBar.setVisibility(View.GONE);
        this.parent.arrowOne
        .setVisibility(View.VISIBLE);
        this.parent.arrowTwo
        .setVisibility(View.GONE);
        this.parent.arrowThree
        .setVisibility(View.GONE);
        // Leaving edit mode here also clears every row's check flag, because setEditMode does that
        // on a background thread.
        MyLikeEmotionSkinFragment.editMode = false; // 置为非编辑状态
        // 非编辑状态下不能拖动
        EmotionDragListview.dragEnabled = MyLikeEmotionSkinFragment.editMode;

        MyLikeEmotionSkinFragment.setEditMode(MyLikeEmotionSkinFragment.editMode); // 改变页面状态
        this.parent.editButton.setText("编辑");
        // Tab text styles read type, so this must run after type is set.
        this.parent.refreshTabStyles();
    }
}
