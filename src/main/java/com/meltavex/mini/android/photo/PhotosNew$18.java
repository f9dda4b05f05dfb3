/*
 * Click listener that launches WXEntryActivity to share the album. It proceeds only when the
 * holder has at least one head URL, and only for the viewer's own album or a privacy level of 99;
 * other albums get the photo_wechat_support toast.
 */
package com.meltavex.mini.android.photo;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

class PhotosNew$18 implements View.OnClickListener {
    private PhotosNew activity;

    PhotosNew$18(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public void onClick(View v) {
        // With a null holder, a null list or an empty list, the click does nothing, not even a
        // toast.
        if (activity.dataHolder != null && activity.dataHolder.headUrls != null && activity.dataHolder.headUrls.size() > 0) {
            if (Variables.user_id == activity.dataHolder.ownerId || activity.dataHolder.privacyLevel == 99) {
                Bundle b = new Bundle();
                b.putString("title", activity.dataHolder.mAlbumName);
                String str = "img_url";
                // The cover URL from the album response takes priority, and the first head URL is
                // used while coverUri is still null.
                b.putString(str, activity.coverUri != null ? activity.coverUri : activity.dataHolder.headUrls.get(0));
                b.putLong("onwerid", activity.dataHolder.ownerId);
                b.putInt("privacyLevel", activity.dataHolder.privacyLevel);
                b.putLong("source_id", activity.dataHolder.sourceId);
                b.putString("type", "album");
                b.putString("from", "fxfb");
                WXEntryActivity.show(VarComponent.getFallbackActivity(), b);
                return;
            }
            Methods.showToast(R.string.photo_wechat_support, false);
        }
    }
}
