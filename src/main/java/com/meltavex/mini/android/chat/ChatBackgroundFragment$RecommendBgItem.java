/*
 * Data for one grid cell. It holds the thumbnail URL, the full image URL kept as bgId, and flags
 * for downloaded, checked, default and downloading. It also holds a local file path derived from
 * the user and that URL. bindItem, onItemClick and the download runnables read and change these
 * flags.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.Md5;

import java.io.File;

class ChatBackgroundFragment$RecommendBgItem {
    private ChatBackgroundFragment fragment;
    private String thumbUrl;
    String bgId;
    boolean isExist;
    private boolean checked;
    private String savePath;
    boolean isDefault;
    boolean downloading;

    public ChatBackgroundFragment$RecommendBgItem(ChatBackgroundFragment chatBackgroundFragment, String thumbUrl, String bgId, boolean isExist, boolean checked, boolean isDefault) {
        this.thumbUrl = thumbUrl;
        this.bgId = bgId;
        this.isExist = isExist;
        this.checked = checked;
        // The file name is the MD5 of the user id joined to bgId, the same formula used in the
        // items task and onActivityResult, so one URL maps to one file per user.
        this.savePath = ChatBackgroundFragment.backgroundDir + File.separator + Md5.toMd5(Variables.user_id + this.bgId) + ".jpg";
        this.isDefault = isDefault;
        this.downloading = false;
    }

    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    public final String getBgId() {
        return this.bgId;
    }

    public final String getSavePath() {
        return this.savePath;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    /**
     * isExist starts out as the result of fileExists for recommended entries and as true for the
     * default entry.
     */
    public final boolean isDownloaded() {
        return this.isExist;
    }

    public final boolean isDownloading() {
        return this.downloading;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void markExists(boolean z) {
        this.isExist = true;
    }

    public final void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
