/*
 * Click handler for a grid photo: it logs the "Cc" operation with the fragment's normalId as a
 * string, then opens PhotoCommentFragment with a null photo id, the captured update and create
 * times, and the comment tab.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.photo.PhotoCommentFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

/**
 * 标签聚集页图片点击查看无用户id聚集评论
 * 
 *
 */
 class PhotoStampOrTagGatherFragment$StampGatherAdapter$1 implements View.OnClickListener {

        private PhotoStampOrTagGatherFragment$StampGatherAdapter adapter;
        /**
         * Copied when the cell is bound, and bindImage builds a new listener on every bind, so a
         * recycled cell carries its current image's times.
         */
        private long updateTime;
        private long createTime;

        PhotoStampOrTagGatherFragment$StampGatherAdapter$1(
                PhotoStampOrTagGatherFragment$StampGatherAdapter adapter, long updateTime, long createTime) {
            this.adapter = adapter;
            this.updateTime = updateTime;
            this.createTime = createTime;
        }

        @Override
        public void onClick(View view) {
            OpLog.forKey("Cc")
                    .withValue("" + adapter.fragment.normalId)
                    .submit();
            PhotoCommentFragment.startWithIds(adapter.fragment.baseActivity, null, updateTime,
                    createTime, BaseCommentFragment.TAB_COMMENT);
        }

}
