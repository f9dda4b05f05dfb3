/*
 * Image-loading callback for the avatar of one publisher row. While loading and after a failure it
 * shows the default head drawable, and on success it shows the loaded drawable. It writes to the
 * avatar of the ViewHolder captured when getView started the load, not to the view passed to the
 * callback. The resources come from the adapter's fragment.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class CommonPubsFragment$CommonPubsListAdapter$1 extends BaseImageLoadingListener {
    private CommonPubsFragment$CommonPubsListAdapter adapter;
    private CommonPubsFragment$ViewHolder holder;

    CommonPubsFragment$CommonPubsListAdapter$1(CommonPubsFragment$CommonPubsListAdapter commonPubsListAdapter, CommonPubsFragment$ViewHolder viewHolder) {
        this.adapter = commonPubsListAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onLoadingComplete(String imageUrl, RecyclingImageView view, LoadOptions options, Drawable drawable,
            boolean flag) {
        // The drawable goes to the holder's avatar, which getView passed as the loading view.
        this.holder.avatar.setImageDrawable(drawable);
    }

    @Override
    public void onLoadingFailed(String imageUrl, RecyclingImageView view, LoadOptions options,
            FailReason failReason) {
        // A failure falls back to the same default head image set as imageOnFail in the fragment's
        // load options.
        this.holder.avatar.setImageDrawable(this.adapter.fragment.getResources().getDrawable(
                R.drawable.common_default_head));
    }

    @Override
    public void onLoadingStarted(String imageUrl, RecyclingImageView view, LoadOptions options) {
        // The placeholder is set at the start, so a reused row does not keep showing its previous
        // avatar while it loads.
        this.holder.avatar.setImageDrawable(this.adapter.fragment.getResources().getDrawable(
                R.drawable.common_default_head));
    }
}
