/*
 * Opens the comments of a ranking item, passing its sharePhotoId, ownerId and sourceId, with 0 as
 * the last argument.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.view.View;

import com.meltavex.mini.android.photo.PhotoCommentFragment;

/**
 * 查看有用户id的聚集评论
 * 
 *
 */
 class PhotoStampOrTagGatherFragment$StampRankingAdapter$2 implements View.OnClickListener {

        private PhotoStampOrTagGatherFragment$StampRankingAdapter adapter;
        /**
         * The item is looked up in adapter.items at click time, once for each id passed, so all
         * three come from whatever sits at this index then.
         */
        private int position;

        PhotoStampOrTagGatherFragment$StampRankingAdapter$2(PhotoStampOrTagGatherFragment$StampRankingAdapter adapter,
                int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            PhotoCommentFragment.startWithIds(adapter.fragment.getHostActivity(), adapter.items.get(position).sharePhotoId,
                    adapter.items.get(position).ownerId, adapter.items.get(position).sourceId, 0);
        }

}
