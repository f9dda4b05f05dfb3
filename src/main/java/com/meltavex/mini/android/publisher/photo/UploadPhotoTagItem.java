/*
 * Searchable tag item carrying extra public fields. updateItem resets its match state: matched
 * gets one flag per character of the string PinyinUtils.getPinyin returns for name, and anyMatched
 * is cleared.
 */
package com.meltavex.mini.android.publisher.photo;

import com.meltavex.mini.android.ui.base.BaseSearchItem;
import com.meltavex.mini.utils.PinyinUtils;

public class UploadPhotoTagItem extends BaseSearchItem {
    public long fileSize;
    public boolean hasIcon;
    public int type;
    public String uid;
    public String url;

    @Override
    public final void updateItem() {
        this.matched = new boolean[PinyinUtils.getPinyin(this.name).length()];
        this.anyMatched = false;
    }
}
