/*
 * Queue response listener for group photo uploads. Before passing each result on to the wrapped
 * network response, it marks the stamps and filters named by a single-photo request as used, and
 * skips that step for VIP users. In LbsGroupAlbumUtil one wrapped response is shared by every
 * request of a batch, which is how the batch learns its outcome.
 */
package com.meltavex.mini.android.lbsgroup.album;

import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.GroupSinglePhotoRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

final class LbsGroupAlbumUploadResponseListener implements QueueCommend$OnResponseListener {

    private INetResponse response;

    LbsGroupAlbumUploadResponseListener(INetResponse response) {
        this.response = response;
    }

    @Override
    public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue, BaseRequestModel<?> baseRequestModel) {

        // Other model types are forwarded without marking anything.
        if (baseRequestModel instanceof GroupSinglePhotoRequestModel) {
            cancelPhotoUploads((GroupSinglePhotoRequestModel) baseRequestModel);
        }

        response.onResponse(baseRequest, jsonValue);
    }

    private void cancelPhotoUploads(GroupSinglePhotoRequestModel photoRequestModel) {
        if (Variables.isVip) {
            return;
        }

        String extraInfo = photoRequestModel.extraInfo;

        if (extraInfo != null && photoRequestModel.extraInfo.length() > 0) {
            // extraInfo holds comma-separated stamp paths, and each one is marked used.
            String[] split = photoRequestModel.extraInfo.split(",");
            if (split != null && split.length > 0) {
                for (String path : split) {
                    UploadImageUtil.markStampUsed(path, true);
                }
            }
        }

        if (photoRequestModel.extraData != null && photoRequestModel.extraData.length() > 0) {
            // extraData holds comma-separated integer filter ids. A trailing comma, as in "3,",
            // gives one element because split drops trailing empty strings, while any non-numeric
            // item makes Integer.valueOf throw NumberFormatException.
            String[] split = photoRequestModel.extraData.split(",");
            if (split != null && split.length > 0) {

                for (String stilt : split) {
                    UploadImageUtil.markFilterUsed(Integer.valueOf(stilt), true);
                }
            }
        }
    }
}
