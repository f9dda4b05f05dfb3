/*
 * Opens the profile of a ranking item's owner, passing its ownerId and the fragment's host
 * activity.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.view.View;

import com.meltavex.mini.android.profile.oct.ProfileFragment2016;

/**
 * 跳转到用户的个人信息页
 * 
 *
 */
class PhotoStampOrTagGatherFragment$StampRankingAdapter$1 implements View.OnClickListener {

        private PhotoStampOrTagGatherFragment$StampRankingAdapter adapter;
        /**
         * An index, not the item: adapter.items is read at click time, so the click resolves
         * whatever item sits at that index then.
         */
        private int position;

        PhotoStampOrTagGatherFragment$StampRankingAdapter$1(PhotoStampOrTagGatherFragment$StampRankingAdapter adapter,
                int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ProfileFragment2016.startProfileByUid(adapter.fragment.getHostActivity(), adapter.items.get(position).ownerId);
        }

}
