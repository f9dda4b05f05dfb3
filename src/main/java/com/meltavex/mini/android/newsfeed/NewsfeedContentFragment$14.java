/*
 * Listens to request-queue status callbacks and mirrors each queued publish request as a local
 * placeholder feed in the fragment's list. On queueing or sending, a placeholder event is built
 * from the request and stored in pendingEvents under that request. It is then inserted on the UI
 * thread, which also records it in removedEvents. On failure or removal the placeholder is taken
 * out through removeXiangFeed. On success the listener posts a handler message one minute later
 * and schedules a delayed refresh with a type code chosen from the request's kind. Every callback
 * is synchronized on this listener, so callbacks arriving from queue threads run one at a time.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Intent;
import android.os.Message;

import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPublishBlogModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPublishPhotoModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPublishPhotoMoreModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPublishStatusModel;
import com.meltavex.mini.android.queue.AddBlogRequestModel;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.BlogRequestModel;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$NewFeedStatusListener;
import com.meltavex.mini.android.queue.ShareLinkRequestModel;
import com.meltavex.mini.android.queue.StatusSetRequestModel;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

import org.json.JSONObject;

class NewsfeedContentFragment$14 implements QueueCommend$NewFeedStatusListener {
    /**
     * Package-visible so the posted runnables can reach the fragment through this listener.
     */
    final NewsfeedContentFragment fragment;

	NewsfeedContentFragment$14(NewsfeedContentFragment newsfeedContentFragment) {
		this.fragment = newsfeedContentFragment;
	}

    /**
     * Builds a placeholder feed for one request. Group, status and blog requests whose
     * isShowInFeed() is false return before the log flags below are touched.
     */
    private void addXiangFeed(BaseRequestModel baseRequestModel) {
        boolean z = baseRequestModel instanceof GroupRequestModel;
        XiangModel xiangModel = null;
        if (z) {
            GroupRequestModel groupRequestModel = (GroupRequestModel) baseRequestModel;
            if (groupRequestModel.isShowInFeed()) {
                // More than one image in the group gives the multi-photo model; a count of 1 or
                // less gives the single-photo model.
                if (groupRequestModel.getTotalCount() > 1) {
                    xiangModel = XiangPublishPhotoMoreModel.fromGroupRequest(groupRequestModel);
                } else {
                    xiangModel = XiangPublishPhotoModel.fromGroupRequest(groupRequestModel);
                }
            } else {
                return;
            }
        } else if (baseRequestModel instanceof StatusSetRequestModel) {
            StatusSetRequestModel statusSetRequestModel = (StatusSetRequestModel) baseRequestModel;
            if (statusSetRequestModel.isShowInFeed()) {
                xiangModel = XiangPublishStatusModel.fromStatusSetRequest(statusSetRequestModel);
            } else {
                return;
            }
        } else if (baseRequestModel instanceof BlogRequestModel) {
            BlogRequestModel blogRequestModel = (BlogRequestModel) baseRequestModel;
            if (blogRequestModel.isShowInFeed()) {
                xiangModel = XiangPublishBlogModel.create(blogRequestModel);
            } else {
                return;
            }
        } else {
            // Requests of any other type are parsed from their JSON message; a parse failure is
            // printed and leaves xiangModel null, so no placeholder is added.
            try {
                String message = baseRequestModel.getMessage();
                // The tab-switch runnable is posted before the message is checked, so it runs even
                // when the message is null or fails to parse.
                this.fragment.runOnUiThread(new NewsfeedContentFragment$14$1(this));
                if (message != null) {
                    xiangModel = XiangModel.parseFromJson(new JSONObject(message), baseRequestModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // pendingEvents is filled at once on the calling thread, while the list and removedEvents
        // change later on the UI thread. A second onQueued or onSending for the same request
        // therefore sees the key and adds no second placeholder.
        if (xiangModel != null) {
            NewsfeedEvent toNewsfeedEvent = xiangModel.toNewsfeedEvent();
            this.fragment.pendingEvents.put(baseRequestModel, toNewsfeedEvent);
            this.fragment.runOnUiThread(new NewsfeedContentFragment$14$2(this, toNewsfeedEvent, baseRequestModel));
        }
        new StringBuilder("addXiangFeed isPublishPhotoFromVersionGuide = ").append(Variables.isPublishPhotoFromVersionGuide);
        // After a publish started from the version guide, when that guide has already been shown,
        // the log flags are left as they are.
        if (Variables.isPublishPhotoFromVersionGuide && SettingManager.getInstance().isPublishPhotoGuideShown()) {
            return;
        }
        // A set skip flag takes precedence: with both flags true, only skipNextPublishLog is
        // cleared and logNextPublish waits for the next publish.
        if (Variables.skipNextPublishLog) {
            Variables.skipNextPublishLog = false;
        } else if (Variables.logNextPublish) {
            Variables.logNextPublish = false;
        }
    }

    @Override
    public final synchronized void onFailed(BaseRequestModel baseRequestModel) {
        new StringBuilder("======onFailed======").append(Thread.currentThread().getName());
        // Removes the placeholder through the fragment's static removeXiangFeed; onRemoved uses
        // the same path.
        NewsfeedContentFragment.removeXiangFeed(this.fragment, baseRequestModel);
    }

    @Override
    public final synchronized void onQueued(BaseRequestModel baseRequestModel) {
        new StringBuilder("======onAdd======").append(Thread.currentThread().getName());
        // Both queueing and sending call addXiangFeed for the same request, so this check keeps a
        // placeholder from being added twice.
        if (!this.fragment.pendingEvents.containsKey(baseRequestModel)) {
            addXiangFeed(baseRequestModel);
        }
    }

    @Override
    public final synchronized void onRemoved(BaseRequestModel baseRequestModel) {
        new StringBuilder("======onDrop======").append(Thread.currentThread().getName());
        NewsfeedContentFragment.removeXiangFeed(this.fragment, baseRequestModel);
    }

    @Override
    public final synchronized void onSending(BaseRequestModel baseRequestModel) {
        new StringBuilder("======onStart======").append(Thread.currentThread().getName());
        if (!this.fragment.pendingEvents.containsKey(baseRequestModel)) {
            addXiangFeed(baseRequestModel);
        }
    }

    @Override
    public final synchronized void onSucceeded(BaseRequestModel baseRequestModel) {
        new StringBuilder("======onSuccess======").append(Thread.currentThread().getName());
        // Posts a message with what 1234 and the request as obj to the fragment's handler, to be
        // handled 60000 ms (one minute) later.
        Message obtainMessage = this.fragment.handler.obtainMessage();
        obtainMessage.obj = baseRequestModel;
        obtainMessage.what = 1234;
        this.fragment.handler.sendMessageDelayed(obtainMessage, 60000);
        // For a group request that still has a placeholder, its comma-separated image urls replace
        // the placeholder item's images; for example "a,b" becomes two urls.
        if ((baseRequestModel instanceof GroupRequestModel) && this.fragment.pendingEvents.containsKey(baseRequestModel)) {
            GroupRequestModel groupRequestModel = (GroupRequestModel) baseRequestModel;
            if (groupRequestModel.getImageUrls() != null) {
                this.fragment.pendingEvents.get(baseRequestModel).mItem.setImageUrls(groupRequestModel.getImageUrls().split(","));
            }
        }
        // Starts from the request's own type and overrides it with a fixed code when the request
        // carries a positive ass id: 34001 for a blog, 34002 for a status, 34003 for a multi-image
        // group, 34004 for a single-image group and 34005 for a shared link.
        int requestType = baseRequestModel.getRequestType();
        if (baseRequestModel instanceof GroupRequestModel) {
            GroupRequestModel groupRequestModel2 = (GroupRequestModel) baseRequestModel;
            // The H5 refresh broadcast goes out only once, because the needRefreshH5 setting is
            // cleared right after it is sent.
            if (groupRequestModel2.isNotifyEnabled() && SettingManager.getInstance().needRefreshH5()) {
                Intent intent = new Intent("action.refresh.H5");
                this.fragment.getHostActivity().sendBroadcast(intent);
                SettingManager.getInstance().setNeedRefreshH5(false);
            }
            long assId = groupRequestModel2.getAssUserId();
            if (assId > 0) {
                requestType = groupRequestModel2.getTotalCount() > 1 ? 34003 : 34004;
            }
        } else if (baseRequestModel instanceof StatusSetRequestModel) {
            if (((StatusSetRequestModel) baseRequestModel).getMAssId() > 0) {
                requestType = 34002;
            }
        } else if (baseRequestModel instanceof AddBlogRequestModel) {
            if (((AddBlogRequestModel) baseRequestModel).getAssId() > 0) {
                requestType = 34001;
            }
        } else if ((baseRequestModel instanceof ShareLinkRequestModel) && ((ShareLinkRequestModel) baseRequestModel).getAssId() > 0) {
            requestType = 34005;
        }
        // Example: a group request with assUserId 7 and total count 3 schedules the refresh with
        // 34003.
        this.fragment.scheduleDelayedRefresh(requestType);
    }
}
