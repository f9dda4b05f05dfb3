/*
 * After a successful essence toggle, this flips the post's essence flag, shows a toast built from
 * the post type word, the action word and a success suffix, then redraws with message 200.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.android.utils.Methods;

class CampusNoteDetailFragement$34 extends CampusMethods$EasyResult {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$34(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public final void onSuccess() {
        this.fragment.postItem.setEssence(!this.fragment.postItem.isEssence());
        String str = this.fragment.isPhotoPost ? "图贴" : "帖子";
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(str));
        // The flag is read after the flip, so a photo post that has just become essence gets "图贴"
        // + "加精" + "成功".
        str = this.fragment.postItem.isEssence() ? "加精" : "取消加精";
        Methods.showToast(new StringBuilder(String.valueOf(stringBuilder.append(str).toString())).append("成功").toString(), false, true);
        this.fragment.uiHandler.sendEmptyMessage(200);
    }
}
