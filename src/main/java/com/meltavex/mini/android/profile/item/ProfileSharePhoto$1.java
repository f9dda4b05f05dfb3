/*
 * Handles a tap on the hidden-text view that bindViewBinder wires up. It starts a share of the
 * item's source through the owning ProfileSharePhoto, but only when the item's privacy value
 * allows it.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ProfileSharePhoto$1 implements View.OnClickListener {
    /**
     * This is the owning event. Its mItem supplies the data, mPublishFragment supplies the
     * resources, and its startShare method performs the share.
     */
    private ProfileSharePhoto photo;

    ProfileSharePhoto$1(ProfileSharePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        // Only privacy value 99 allows sharing. Any other value shows the disallow toast and
        // does nothing else.
        if (this.photo.mItem.getPrivacy() != 99) {
            Methods.showToast(this.photo.mPublishFragment.getResources().getString(R.string.tv_status_disallow_share_text), false);
        } else {
            this.photo.startShare(VarComponent.getTopActivity(), 2, this.photo.mItem.getSourceId(), this.photo.mItem.getPrivacy(), "分享照片", "分享");
        }
    }
}
