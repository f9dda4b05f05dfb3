/*
 * Worker thread that adds or removes one emotion package in the shared kind list, then posts a
 * redraw message to the handler. Adding builds a kind from the current edit flag, the package's
 * count string and its version name. Removing drops the entries whose package name matches.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;

final class EmotionSelectionDragFragment$3 extends Thread {
    private boolean isAdd;
    private String packageName;

    EmotionSelectionDragFragment$3(boolean isAdd, String packageName) {
        this.isAdd = isAdd;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        EmotionSelectionDragFragment$EmotionKind kind;
        if (this.isAdd) {
            try {
                kind = new EmotionSelectionDragFragment$EmotionKind();
                // The new entry takes the screen's current edit flag, so it matches the rows
                // already shown.
                kind.setDeletable(EmotionSelectionDragFragment.isEditing);
                kind.setPackageName(this.packageName);
                // If the package is not installed, this lookup throws and the catch logs it.
                // Nothing is added, but the redraw message is still sent.
                PackageInfo info = RenrenApplication.instance.getPackageManager().getPackageInfo(
                        kind.getPackageName(), 8192);
                String temp = this.packageName;
                kind.setCount(EmotionSelectionDragFragment.getPackageAppName(temp));
                kind.setName(info.versionName);
                // While the shared list is still null, the newly built kind is discarded.
                if (EmotionSelectionDragFragment.emotionKinds != null) {
                    EmotionSelectionDragFragment.emotionKinds.add(kind);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            /* 从列表中移除该表情包 */
            String temp = this.packageName;
            // A null shared list skips removal, and the redraw below still runs.
            if (EmotionSelectionDragFragment.emotionKinds != null) {
                for (int i = 0; i < EmotionSelectionDragFragment.emotionKinds.size(); i++) {
                    if (((EmotionSelectionDragFragment$EmotionKind) EmotionSelectionDragFragment.emotionKinds.get(i))
                            .getPackageName().equals(temp)) {
                        EmotionSelectionDragFragment.emotionKinds.remove(i);
                    }
                }
            }
        }
        Message fontMsg = EmotionSelectionDragFragment.mHandler.obtainMessage();
        fontMsg.what = EmotionSelectionDragFragment.UPDATE_LIST_EDIT_STATE;
        EmotionSelectionDragFragment.mHandler.sendMessage(fontMsg);
    }
}
