/*
 * Click listener that opens the album's privacy dialog. It builds labels from the current level,
 * hiding the level already in effect. It wires three listeners around one int array: the item
 * listener writes the picked level into choice[0], the positive button applies it, and the
 * negative button only closes the dialog.
 */
package com.meltavex.mini.android.photo;

import android.app.AlertDialog;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class PhotosNew$16 implements View.OnClickListener {
    final PhotosNew activity;

    PhotosNew$16(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public void onClick(View v) {
        int currentPrivacy = activity.dataHolder.privacyLevel;
        // choice starts as {99, 0, -1}, and only choice[0] is read or written, so with no item
        // picked the positive button applies 99.
        int[] choice = new int[]{99, 0, -1};
        String[] privacyString = null;
        if (currentPrivacy == 99) {
            privacyString = new String[]{"仅互相关注", "自己可见"};
        } else if (currentPrivacy == 0) {
            privacyString = new String[]{"公开", "自己可见"};
        } else if (currentPrivacy == -1) {
            privacyString = new String[]{"公开", "仅互相关注"};
        } else {
            privacyString = new String[]{"公开", "仅互相关注", "自己可见"};
        }
        (Methods.isSdkAtLeast(11) ? new AlertDialog.Builder(activity, 3) : new AlertDialog.Builder(activity)).setTitle("修改隐私").setIcon(R.drawable.dialog_alert_icon).setSingleChoiceItems(privacyString, -1, new PhotosNew$16$3(this, currentPrivacy, choice)).setPositiveButton("确定", new PhotosNew$16$2(this, choice)).setNegativeButton("取消", new PhotosNew$16$1(this)).create().show();
    }
}
