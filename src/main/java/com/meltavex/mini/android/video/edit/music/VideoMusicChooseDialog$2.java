/*
 * Handles the confirm click in the music chooser. If an item is selected, it starts the download
 * from the item's start time and copies its settings into the shared ShortVideoEditSaveInfo
 * instance. With no selection it shows a toast. The dialog closes in both cases.
 */
package com.meltavex.mini.android.video.edit.music;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;

class VideoMusicChooseDialog$2 implements View.OnClickListener {

    private VideoMusicChooseDialog dialog;

    VideoMusicChooseDialog$2(VideoMusicChooseDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        if (dialog.selectedItem != null) {
            // The download starts before the save info is written, and both happen only when an
            // item is selected.
            dialog.downloadAndSelectMusic(dialog.selectedItem.startTime);

            // The selection's fields map to the save info with different names: sourceSoundOpen
            // becomes visible, musicId becomes selectedIndex, startTime becomes startRatio and
            // duringTime becomes endRatio.
            ShortVideoEditSaveInfo.getInstance().visible = dialog.selectedItem.sourceSoundOpen;
            ShortVideoEditSaveInfo.getInstance().selectedIndex = dialog.selectedItem.musicId;
            ShortVideoEditSaveInfo.getInstance().startRatio = dialog.selectedItem.startTime;
            ShortVideoEditSaveInfo.getInstance().endRatio = dialog.selectedItem.duringTime;
            new StringBuilder("selectedItem = ").append(dialog.selectedItem.toString());

        } else {
            Methods.showToast("本次未做选择！", false);


        }
        dialog.dismiss();
    }
}
