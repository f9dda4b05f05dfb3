/*
 * Background thread behind updateEmotionKind. It either appends a row for the given package path
 * or removes every row with that path, then posts MSG_REFRESH_LIST so the drag list redraws.
 * Nothing is written to preferences here; the order is saved in onDestroy.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Message;

import com.meltavex.mini.android.ui.emotion.gifemotion.GifData;

final class MyLikeEmotionSkinFragment$5 extends Thread {

    private boolean addFlag;
    private String packName;

    MyLikeEmotionSkinFragment$5(boolean addFlag, String packName) {
        super();
    	this.addFlag = addFlag;
    	this.packName = packName;
    }

    @Override
    public final void run() {
        if (this.addFlag) {
            MyLikeEmotionSkinFragment$EmotionKind kind = new MyLikeEmotionSkinFragment$EmotionKind();
            // The new row takes the current editMode as its check flag, so it matches rows already
            // flagged by setEditMode.
            kind.setChecked(MyLikeEmotionSkinFragment.editMode);
            kind.setPackName(packName);
            kind.isVip = MyLikeEmotionSkinFragment.isVipPackage(packName);
            kind.setName(GifData.emotionPathMap.get(packName));
            kind.setCount(GifData.emotionIconMap.get(packName));
            if (MyLikeEmotionSkinFragment.emotionKinds != null) {
                MyLikeEmotionSkinFragment.emotionKinds.add(kind);
            }
        } else {
            if (MyLikeEmotionSkinFragment.emotionKinds != null) {
                for (int i = 0; i < MyLikeEmotionSkinFragment.emotionKinds.size(); i++) {

                    if (MyLikeEmotionSkinFragment.emotionKinds.get(i).getPackName().equals(packName)) {

                        MyLikeEmotionSkinFragment.emotionKinds.remove(i);
                        // Stepping back after a removal keeps the next row from being skipped. For
                        // example, matches at indexes 2 and 3 both go, because the second slides
                        // into index 2.
                        i--;

                    }
                }
            }
        }
        // Posted even when the list is null or no row matched.
        Message msg = MyLikeEmotionSkinFragment.mHandler.obtainMessage();
        msg.what = 106;

        MyLikeEmotionSkinFragment.mHandler.sendMessage(msg);
    }

}
