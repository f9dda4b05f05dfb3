/*
 * A Runnable that prepares every blog photo for upload and then queues the fragment's request
 * model. For each item it composes dynamic stamps into the item's content when any are present,
 * then processes the local photo at the chosen quality. It records one image request per item and
 * finally hands the whole model to the queue manager.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.photo.stamp.RandomStampUtil;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

final class BlogPublisherFragment$10 implements Runnable {
    private List items;
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$10(BlogPublisherFragment blogPublisherFragment, List list) {
        this.fragment = blogPublisherFragment;
        this.items = list;
    }

    @Override
    public final void run() {
        // items must hold at least one entry, because get(0) runs before any size check.
        StringBuilder stringBuilder = new StringBuilder(((BlogItem) this.items.get(0)).mContent);
        for (int i = 1; i < this.items.size(); i++) {
            stringBuilder.append(",");
            stringBuilder.append(((BlogItem) this.items.get(i)).mContent);
        }
        int uploadMode = BlogPublisherFragment.photoQualityOf(this.fragment);
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            BlogItem blogItem = (BlogItem) this.items.get(i2);
            String str = blogItem.mContent;
            // photoInfoList is read at the same index as items, so it must be at least as long as
            // items.
            ArrayList<Stamp> stampList = this.fragment.photoInfoList.get(i2).stampList;
            if (RandomStampUtil.containsDynamicStamp(stampList)) {
                str = RandomStampUtil.composeStampImage(str, stampList);
            }
            // The third argument is true only when the fragment's quality mode is 1.
            String path = this.fragment.photoProcessor.processPhoto(blogItem.mLocalPath, str, uploadMode == 1, true);
            this.fragment.blogRequestModel.addImageRequest(11, System.currentTimeMillis(), path, blogItem.mPhotoKey);
        }
        this.items.size();
        QueueManager.getInstance().addModel(this.fragment.blogRequestModel, false);
    }
}
