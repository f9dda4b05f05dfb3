/*
 * Receives the queue's answer to the single cover photo upload started by uploadCoverPhoto. On
 * success it marks covers changed, uses up one free slot and puts the returned photo in the grid's
 * first cell. On a general error it shows a toast. In every case the progress bar shown at upload
 * start is hidden afterwards.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.android.lbsgroup.model.GroupCovPhotoModel;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class LbsGroupInfoEditFragment$2 implements QueueCommend$OnResponseListener {
    final LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$2(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final BaseRequest baseRequest, final JsonValue jsonValue, final BaseRequestModel<?> baseRequestModel) {
        if (jsonValue instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject)jsonValue;
            if (Methods.noError(baseRequest, jsonObject)) {
                this.fragment.coverChanged = true;
                this.fragment.maxNum--;
                final GroupCovPhotoModel coverPhotoModel = new GroupCovPhotoModel();
                coverPhotoModel.readFrom(jsonObject);
                final List<GroupCovPhotoModel> coverPhotos = this.fragment.getCoverPhotos();
                // The first cell is replaced rather than added to, so the grid keeps its size;
                // e.g. [a, b, empty] becomes [new, b, empty].
                coverPhotos.remove(0);
                coverPhotos.add(0, coverPhotoModel);
                this.fragment.runOnUiThread(new LbsGroupInfoEditFragment$2$1(this, coverPhotos));
            }
            else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToast(this.fragment.activity.getResources().getString(2131756355), false);
            }
        }
        // This sits outside the branches, so the bar is also dismissed for non-object or failed
        // replies.
        this.fragment.runOnUiThread(new LbsGroupInfoEditFragment$2$2(this));
    }
}
