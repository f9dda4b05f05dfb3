/*
 * After a successful top toggle, this inverts the post's top flag, shows a toast naming the post
 * type and whether setting or clearing top succeeded, and redraws with message 200.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.android.utils.Methods;

class CampusNoteDetailFragement$37 extends CampusMethods$EasyResult {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$37(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public final void onSuccess() {
        this.fragment.postItem.setTop(!this.fragment.postItem.isTop());
        String str = this.fragment.isPhotoPost ? "图贴" : "帖子";
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(str));
        // The flag is read after the flip, so a post that has just become top gets the "置顶成功"
        // ending, and one that has just lost it gets "取消置顶成功".
        str = this.fragment.postItem.isTop() ? "置顶成功" : "取消置顶成功";
        Methods.showToast(stringBuilder.append(str).toString(), false, true);
        this.fragment.uiHandler.sendEmptyMessage(200);
    }
}
