/*
 * Share handler for a ranking item. If SettingManager reports sharing blocked, it shows a toast
 * and stops. Otherwise it fills a new Bundle on the fragment with the stamp name, the description,
 * the item's ids and image URL, and fixed "type" and "call_type" values. It also nests the bundle
 * from buildShareBundle, then hands everything with the fragment's uiHandler to
 * WXEntryActivity.show.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

/**
 * 分享标签聚集页中的照片
 * 
 *
 */
class PhotoStampOrTagGatherFragment$StampRankingAdapter$3 implements View.OnClickListener {

        private PhotoStampOrTagGatherFragment$StampRankingAdapter adapter;
        private int position;

        PhotoStampOrTagGatherFragment$StampRankingAdapter$3(PhotoStampOrTagGatherFragment$StampRankingAdapter adapter,
                int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Checked first, so a blocked share neither builds nor replaces sourceBundle.
            if (SettingManager.getInstance().isShareBlocked()) {
                Methods.showToast(R.string.Wxapi_WXEntryActivity_4, false);
                return;
            }

            // A fresh bundle on each click keeps keys from a previously shared item from carrying
            // over.
            adapter.fragment.sourceBundle = new Bundle();
            new Bundle();

            adapter.fragment.sourceBundle.putString("title", adapter.fragment.stampName);
            adapter.fragment.sourceBundle.putString("description", adapter.fragment.description);
            adapter.fragment.sourceBundle.putLong("source_id", adapter.items.get(position).sourceId);
            // ownerId is an int widened to long by putLong, so the value must be read back with
            // getLong.
            adapter.fragment.sourceBundle.putLong("onwerid", adapter.items.get(position).ownerId);
            adapter.fragment.sourceBundle.putString("photo_tag", adapter.fragment.stampName);

            adapter.fragment.sourceBundle.putString("img_url", adapter.items.get(position).imageUrl);
            adapter.fragment.sourceBundle.putString("type", "photo");
            adapter.fragment.sourceBundle.putInt("call_type", 2);
            // Built from the same item's image URL, ownerId and sharePhotoId plus the fragment
            // description, and stored under "share_renren_bundle" inside sourceBundle.
            Bundle share_renren_bundle = PhotoStampOrTagGatherFragment.buildShareBundle(adapter.items.get(position).imageUrl,
                    adapter.items.get(position).ownerId, adapter.items.get(position).sharePhotoId, adapter.fragment.description);
            adapter.fragment.sourceBundle.putBundle("share_renren_bundle", share_renren_bundle);
            WXEntryActivity.show(adapter.fragment.getHostActivity(), adapter.fragment.uiHandler,
                    adapter.fragment.sourceBundle);
        }

}
