/*
 * Handler for the third tab (type 2, like packages). It shows the shared ListView with pkgAdapter
 * and the bottom delete bar, and returns to normal mode.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;

class MyLikeEmotionSkinFragment$13 implements View.OnClickListener {
    
    private MyLikeEmotionSkinFragment parent;

    MyLikeEmotionSkinFragment$13(MyLikeEmotionSkinFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        this.parent.type = 2;
        this.parent.dragListView.setVisibility(View.GONE);
        this.parent.listView.setVisibility(View.VISIBLE);

        this.parent.bottomBar.setVisibility(View.VISIBLE);
        this.parent.arrowThree
        .setVisibility(View.VISIBLE);
        this.parent.arrowOne
        .setVisibility(View.GONE);
        this.parent.arrowTwo
        .setVisibility(View.GONE);

        MyLikeEmotionSkinFragment.editMode = false; // 切换时置为非编辑状态

        // Reattached each time because the skin tab may have replaced the adapter with
        // skinAdapter.
        this.parent.listView.setAdapter(this.parent.pkgAdapter);
        this.parent.pkgAdapter.setEditMode(MyLikeEmotionSkinFragment.editMode);
        // Runs after editMode is cleared, so the delete button gets its listener back. It still
        // hides the bar when there are two or fewer packages.
        this.parent.updateDeleteBar();

        this.parent.editButton.setText("编辑");
        this.parent.refreshTabStyles();
    }
}
