/*
 * A Runnable that builds the blog's publish request and queues it. The request carries the current
 * time, the model's title and item JSON, and a visibility taken from the default-public setting.
 * It is tied to the model's group id and response, appended to the model's request list, and the
 * model is then marked with request type 12 and queued.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BlogRequestModel;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;

final class BlogPublisherFragment$11 implements Runnable {
    private BlogPublisherFragment fragment;

    BlogPublisherFragment$11(BlogPublisherFragment blogPublisherFragment) {
        this.fragment = blogPublisherFragment;
    }

    @Override
    public final void run() {
        BlogRequestModel blogRequestModel = this.fragment.blogRequestModel;
        long currentTimeMillis = System.currentTimeMillis();
        BlogRequestModel requestModel = this.fragment.blogRequestModel;
        // The setting picks 99 when it is true and 0 otherwise.
        int visibility = SettingManager.getInstance().isPublicByDefault() ? 99 : 0;
        BaseRequest request = ServiceProvider.publishBlog(currentTimeMillis, requestModel.mTitle, null, requestModel.getItemsJson(), visibility);
        request.setRequestType(12);
        request.setGroupId(blogRequestModel.getGroupId());
        request.setResponse(blogRequestModel.getNetResponse());
        blogRequestModel.getList().add(request);
        this.fragment.blogRequestModel.setRequestType(12);
        QueueManager.getInstance().addModel(this.fragment.blogRequestModel, false);
    }
}
