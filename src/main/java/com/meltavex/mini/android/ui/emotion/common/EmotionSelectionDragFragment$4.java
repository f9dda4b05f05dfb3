/*
 * Worker thread that appends each package in GifData.MAILIST that the shared kind list does not
 * hold yet, then posts a redraw message to the handler. Each new kind gets its package name, its
 * version name as the title and the current edit flag; no count string is set here.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.pm.PackageManager;
import android.os.Message;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifData;

final class EmotionSelectionDragFragment$4 extends Thread {
    EmotionSelectionDragFragment$4() {
    }

    @Override
    public final void run() {
        PackageManager pm = RenrenApplication.instance.getPackageManager();
        for (int j = 0; j < GifData.MAILIST.size(); j++) {
            try {
                // 判断是否是 新的表情包
                boolean b = false;
                // Linear scan for a kind with the same package name; b marks a match so that
                // package is skipped.
                for (int k = 0; k < EmotionSelectionDragFragment.emotionKinds.size(); k++) {
                    if (((EmotionSelectionDragFragment$EmotionKind) EmotionSelectionDragFragment.emotionKinds.get(k))
                            .getPackageName().equals(GifData.MAILIST.get(j))) {
                        b = true;
                        break;
                    }
                }
                if (!b) {
                    EmotionSelectionDragFragment$EmotionKind kind = new EmotionSelectionDragFragment$EmotionKind();
                    String name = GifData.MAILIST.get(j);
                    kind.setPackageName(name);
                    // An uninstalled package throws here before the add, so it is left out and the
                    // loop moves on to the next entry.
                    kind.setName(pm.getPackageInfo(name, 8192).versionName);
                    kind.setDeletable(EmotionSelectionDragFragment.isEditing);
                    EmotionSelectionDragFragment.emotionKinds.add(kind);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        Message fontMsg = EmotionSelectionDragFragment.mHandler.obtainMessage();
        fontMsg.what = EmotionSelectionDragFragment.UPDATE_LIST_EDIT_STATE;
        EmotionSelectionDragFragment.mHandler.sendMessage(fontMsg);
    }
}
