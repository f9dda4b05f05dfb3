/*
 * Runs on the UI thread from loadCoverImage and loads groupImgUrl into the round avatar view,
 * using one drawable for both the stub and the failure image. It does nothing when the URL is
 * empty or the view is null.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.text.TextUtils;

import com.meltavex.mini.android.img.recycling.LoadOptions;

class LbsGroupInfoEditFragment$4 implements Runnable {
    private LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$4(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.fragment.groupInfo.groupImgUrl) && this.fragment.coverImage != null) {
            final LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = 2131231769;
            loadOptions.stubImage = 2131231769;
            this.fragment.coverImage.loadImage(this.fragment.groupInfo.groupImgUrl, loadOptions, null);
        }
    }
}
