/*
 * Handles the reply to a cover photo delete that deleteCoverPhoto sent for one grid position. With
 * no error and result 1, covers are marked changed, one free slot is regained and that position
 * leaves the grid; a general error gives a toast. The progress bar is hidden in every case.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.android.lbsgroup.model.GroupCovPhotoModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class LbsGroupInfoEditFragment$8 implements INetResponse {
    final LbsGroupInfoEditFragment fragment;
    private int position;

    LbsGroupInfoEditFragment$8(final LbsGroupInfoEditFragment fragment, final int position) {
        super();
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject)jsonValue;
            if (Methods.noError(netRequest, jsonObject)) {
                if ((int)jsonObject.getNum("result") == 1) {
                    this.fragment.coverChanged = true;
                    this.fragment.maxNum++;
                    final List<GroupCovPhotoModel> coverPhotos = this.fragment.getCoverPhotos();
                    coverPhotos.remove(this.position);
                    // The check reads the adapter's current last cell, not the edited copy, and
                    // appends an add slot (item id 0) only when that cell is a real photo; e.g. a
                    // full [a, b, c] losing b becomes [a, c, empty].
                    if (this.fragment.photoAdapter.getItemId(this.fragment.photoAdapter.getCount() - 1) != 0L) {
                        coverPhotos.add(new GroupCovPhotoModel());
                    }
                    this.fragment.runOnUiThread(new LbsGroupInfoEditFragment$8$1(this, coverPhotos));
                }
            }
            else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToast(this.fragment.activity.getResources().getString(2131756355), false);
            }
        }
        this.fragment.runOnUiThread(new LbsGroupInfoEditFragment$8$2(this));
    }
}
