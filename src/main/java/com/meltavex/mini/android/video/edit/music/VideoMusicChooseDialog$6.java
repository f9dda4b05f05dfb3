/*
 * Listens for one music file download, bound at construction to a target file name and a music
 * index. When the download completes, it moves the saved file to the tune file path with an mp3
 * extension. If the move returns a file, it records the selection through saveMusicSelection. A
 * failed download is only logged, and the progress, percent and start callbacks do nothing.
 */
package com.meltavex.mini.android.video.edit.music;

import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.OnBackgroundDownloadListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.utils.FileUtils;

import java.io.File;

class VideoMusicChooseDialog$6 implements OnBackgroundDownloadListener {
    private String fileName;
    private int musicIndex;
    private VideoMusicChooseDialog dialog;

    VideoMusicChooseDialog$6(VideoMusicChooseDialog dialog, String fileName, int musicIndex){
        this.dialog = dialog;
        this.fileName = fileName;
        this.musicIndex =musicIndex;
    }
    @Override
    public final void onDownloadProgress(DownloadBackgroundBaseInfo info) {

    }

    @Override
    public final void onBackgroundStart() {

    }

    @Override
    public final void onDownloadComplete(DownloadBackgroundBaseInfo info) {
        Methods.logInfo("jdoe", "下载音乐成功");
        // info.savePath is the temporary download location, and moveToTuneFile gives the file its
        // final name from fileName plus mp3.
        File result = FileUtils.moveToTuneFile(new File(info.savePath), this.fileName, "mp3");
        // A null result means the move produced no file, so no selection is saved.
        if( result != null){
            // The path is rebuilt from the same fileName and extension used in the move, so it
            // points to the moved file.
            VideoMusicChooseDialog.saveMusicSelection(true, FileUtils.getTuneFilePath(this.fileName, "mp3"), this.musicIndex);
        }
    }

    @Override
    public final void onDownloadFailed(DownloadBackgroundBaseInfo info) {
        Methods.logInfo("jdoe", "下载音乐失败");
    }

    @Override
    public final void onDownloadPercent(int progress) {

    }
}
