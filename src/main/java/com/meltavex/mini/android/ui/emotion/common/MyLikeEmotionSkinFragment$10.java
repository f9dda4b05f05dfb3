/*
 * Edit button handler. It toggles the shared static editMode for whichever tab type is showing,
 * then swaps the label between "完成" (done) and "编辑" (edit). Each tab applies the mode its own way:
 * the drag list through dragging and per-row check flags, the skin list through its adapter's edit
 * mode, and the like-package list through its adapter plus the delete bar.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;

class MyLikeEmotionSkinFragment$10 implements View.OnClickListener {
    
    private MyLikeEmotionSkinFragment parent;

    MyLikeEmotionSkinFragment$10(MyLikeEmotionSkinFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        // Big-emotion tab. Dragging and the row check flags follow editMode. setEditMode flags the
        // rows on a background thread, and the redraw arrives later as MSG_REFRESH_LIST.
        if (this.parent.type == 0) {
            if (!MyLikeEmotionSkinFragment.editMode) { // 如果当前是正常状态
                // 切换到编辑状态
                MyLikeEmotionSkinFragment.editMode = true;
                EmotionDragListview.dragEnabled = MyLikeEmotionSkinFragment.editMode;
                MyLikeEmotionSkinFragment.setEditMode(MyLikeEmotionSkinFragment.editMode); // 切换不同状态
                parent.editButton.setText("完成");
            } else { // 如果当前已经是编辑状态
                // 切换到正常状态
                MyLikeEmotionSkinFragment.editMode = false;
                EmotionDragListview.dragEnabled = MyLikeEmotionSkinFragment.editMode;
                MyLikeEmotionSkinFragment.setEditMode(MyLikeEmotionSkinFragment.editMode); // 切换不同状态
                parent.editButton.setText("编辑");
            }


        } else if (this.parent.type == 1) {
            // Skin tab. Only the skin adapter's edit mode changes here; drag state is left as it
            // was.
            if (!MyLikeEmotionSkinFragment.editMode) { // 如果当前不是编辑状态
                // 切换到编辑状态
                MyLikeEmotionSkinFragment.editMode = true;
                this.parent.skinAdapter
                .enterEditMode();
                parent.editButton.setText("完成");
            }
            else { // 如果当前是编辑状态
                // 切换到正常状态
                MyLikeEmotionSkinFragment.editMode = false;
                this.parent.skinAdapter.exitEditMode();
                parent.editButton.setText("编辑");
            }

        } else if (this.parent.type == 2) {
            // Like-package tab. updateDeleteBar runs after the adapter change because it reads
            // editMode to decide whether the delete button stays clickable.
            MyLikeEmotionSkinFragment.editMode = !MyLikeEmotionSkinFragment.editMode;
            this.parent.editButton.setText(MyLikeEmotionSkinFragment.editMode ? "完成" : "编辑");
            this.parent.pkgAdapter.setEditMode(MyLikeEmotionSkinFragment.editMode);
            this.parent.updateDeleteBar();
        }
    }
}
