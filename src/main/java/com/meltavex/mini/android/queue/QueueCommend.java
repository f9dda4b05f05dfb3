/*
 * A single process-wide queue of outgoing posts, each a model that holds a list of upload requests
 * and is keyed by its group id. Models enter through addRequestModel or recoverFromDao.
 * sendQueuedRequests and sendGroupRequest send the head request of each ready model,
 * onUploadResponse handles each upload reply, and onRequestFinished drops the request and then
 * either sends the next one or, once the list is empty, runs a closing server call chosen by
 * request type. requestMap and requestIds share one read-write lock and change together,
 * sendingIds tracks groups in flight, and the stopping flag makes sends return early while
 * dropAllRequests runs. Every state change reaches listeners through notifyStatusListeners and the
 * status bar through showNotification2, and a finished photo group with a share task may open a
 * share dialog, one at a time.
 */
package com.meltavex.mini.android.queue;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.widget.RemoteViews;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.blog.BlogItem;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueAddBlogDAO;
import com.meltavex.mini.android.dao.QueueGroupDAO;
import com.meltavex.mini.android.dao.QueueShareDAO;
import com.meltavex.mini.android.dao.QueueShareLinkDAO;
import com.meltavex.mini.android.dao.QueueStatusForwardDAO;
import com.meltavex.mini.android.dao.QueueStatusSetDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.lbsgroup.model.GroupCovPhotoModel;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.node.Album;
import com.meltavex.mobile.android.network.talk.xmpp.node.Photo;
import com.meltavex.mobile.android.network.talk.xmpp.node.Photos;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送队列: 管理各类请求的发送、通知栏显示与状态回调
 */
public class QueueCommend {

    /**
     * Built eagerly; the private constructor makes getInstance the only way in, so every caller
     * shares the same maps, lock, listeners and flags.
     */
    private static QueueCommend instance = new QueueCommend();

    /**
     * Monitor paired with sharingDialogShowing: showShareDialog waits on it while a dialog is up,
     * and the cancel handler and the delayed dismiss Runnable clear the flag and then call
     * notifyAll on it.
     */
    public static Object dialogLock = new Object();

    private QueueCommend() {
    }

    private static String TAG = "QueueCommendLog";

    public static final QueueCommend getInstance() {
        return instance;
    }

    /**
     * Empties the queue from the head. Each pass takes requestIds.get(0) and hands it to
     * dropGroupRequest, which removes that id from both collections, so the loop ends once
     * requestIds is empty. stopping stays true for the whole run, so sendGroupRequest and the send
     * helpers return without starting anything new. isDropping is passed through to decide whether
     * stored rows and model state are also deleted. Any Throwable is logged and swallowed, and
     * stopping is reset afterwards in both cases.
     */
    final void dropAllRequests(boolean isDropping) {
        stopping = true;
        try {
            if (requestMap != null && requestIds.size() > 0) {
                do {
                    Long headId = requestIds.get(0);
                    BaseRequestModel data = requestMap.get(headId);
                    // dropGroupRequest only acts on ids found in requestMap, so an id without a
                    // model is removed here instead; otherwise the head would never change and the
                    // loop would repeat on it.
                    if (data == null) {
                        queueLock.writeLock().lock();
                        requestIds.remove(headId);
                        queueLock.writeLock().unlock();
                        continue;
                    }
                    // Holding the model's monitor keeps sendGroupRequest and onRequestFinished for
                    // this group from running in between; dropGroupRequest takes the same monitor
                    // again, which Java's reentrant monitors allow.
                    synchronized (data) {
                        if (data != null) {
                            long groupId = data.getGroupId();
                            Methods.logInfo(TAG,
                                    "ThreadId : " + Thread.currentThread().getId() + "    remove the model groupId" + groupId);
                            cancelNotification((int) groupId);
                            dropGroupRequest(groupId, isDropping);
                        }
                    }
                } while (requestIds.size() > 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Methods.printStackTraceToLog(e);
        }
        stopping = false;
    }

    /**
     * Drops one group if it is queued; an unknown id does nothing. Clean-up is only scheduled, one
     * second later on the main thread, while removal from requestMap and requestIds happens right
     * away under the write lock. Listeners told 16 (removed) can therefore still see the model's
     * request list for about a second.
     */
    final void dropGroupRequest(long groupId, boolean isDropping) {
        Methods.logInfo(TAG, ">>>>dropOneGroupRequest");
        if (requestMap.containsKey(groupId)) {
            BaseRequestModel data = requestMap.get(groupId);
            synchronized (data) {
                clearRelatedDataDelayed(data, isDropping);

                cancelNotification((int) groupId);
                // Only a model in send status 1, which sendGroupRequest sets when it starts
                // sending, is expected to be listed in sendingIds.
                if (data.getSendStatus() == 1) {
                    sendingIds.remove("" + groupId);
                }
            }

            queueLock.writeLock().lock();
            requestMap.remove(groupId);
            requestIds.remove(groupId);
            Methods.logInfo(TAG, "ThreadId : " + Thread.currentThread().getId() + "  >>>>dropOneGroupRequest ok, rest: " + requestIds.size());
            queueLock.writeLock().unlock();
            notifyStatusListeners(data, 16);
        }
    }

    /**
     * Schedules clean-up of a model on the main looper after 1000 ms. The request list is always
     * cleared; with isDropping the model also posts its notification cancel, runs onCancel and
     * deletes its stored rows by group id. Removal from the queue is the caller's job, and callers
     * do it before or after this call, never inside the Runnable.
     */
    final void clearRelatedDataDelayed(final BaseRequestModel data, final boolean isDropping) {
        Methods.logInfo(TAG,
                "ThreadId : " + Thread.currentThread().getId() + "    >> clearAllRelativeData() isClearDAO = " + isDropping);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                data.getList().clear();
                if (isDropping) {
                    data.postCancelNotification();
                    data.onCancel();
                    data.deleteByGroupId(data.getGroupId());
                }
            }
        }, 1000);

    }

    /**
     * 取消notify
     * 
     * @param groupId 为null时取消队列中所有的notify
     */
    public final void cancelNotification(Integer groupId) {
        // Notification ids are group ids cast to int, the same ids showNotification2 posts under,
        // so cancelling here matches what was shown even for ids that overflow int.
        NotificationManager nm = (NotificationManager) RenrenApplication.getContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (groupId != null) {
            nm.cancel(groupId);
        } else if (requestIds.size() > 0) {
            // With a null id every queued group's notification is cancelled; requestIds is walked
            // here without queueLock.
            Iterator<Long> keys = requestIds.iterator();
            while (keys.hasNext()) {
                nm.cancel((int) keys.next().longValue());
            }
        }
    }

    /**
     * Rebuilds the queue from stored rows, but only when it is empty: with any request queued it
     * returns at once. Each DAO kind is read in turn and every model goes through
     * restoreRequestModel, which queues it with isRecovering set, so nothing is sent here; a later
     * sendQueuedRequests call starts them. The load order fixes the order of requestIds and so the
     * send order, QUEUE_STATUS_SET rows first and QUEUE_ADD_BLOG rows last. A missing DAO
     * (NotFoundDAOException) is logged and that kind is skipped.
     */
    public final void recoverFromDao() {
        Methods.logInfo("QueueTest", "-----------------recoverFromDAO()----------");
        Context context = RenrenApplication.getContext();

        if (getRequestCount() > 0) {
            return;
        }

        queueLock.writeLock().lock();
        requestMap.clear();
        requestIds.clear();
        queueLock.writeLock().unlock();

        // Recover QUEUE_STATUS_SET
        Vector<StatusSetRequestModel> statusSetRequestItems = new Vector<StatusSetRequestModel>();
        try {
            QueueStatusSetDAO dao = (QueueStatusSetDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_STATUS_SET);
            statusSetRequestItems = dao.getRequestStatusSetItems(context);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        // A DAO may return null, which replaces the empty vector created above, so this check is
        // needed before iterating.
        if (statusSetRequestItems != null) {
            Iterator<StatusSetRequestModel> itr = statusSetRequestItems.iterator();
            while (itr.hasNext()) {
                StatusSetRequestModel data = itr.next();
                restoreRequestModel(data);
            }
        }

        // Recover QUEUE_STATUS_FORWARD
        Vector<StatusForwardRequestModel> statusForwardRequestItems = new Vector<StatusForwardRequestModel>();
        try {
            QueueStatusForwardDAO dao = (QueueStatusForwardDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_STATUS_FORWARD);
            statusForwardRequestItems = dao.getQueueStatusForwardItems(context);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        if (statusForwardRequestItems != null) {
            Iterator<StatusForwardRequestModel> itr = statusForwardRequestItems.iterator();
            while (itr.hasNext()) {
                StatusForwardRequestModel data = itr.next();
                restoreRequestModel(data);
            }
        }

        // Recover QUEUE_SHARE
        Vector<ShareRequestModel> shareRequestItems = new Vector<ShareRequestModel>();
        try {
            QueueShareDAO dao = (QueueShareDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_SHARE);
            shareRequestItems = dao.getQueueShareItems(context);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        if (shareRequestItems != null) {
            Iterator<ShareRequestModel> itr = shareRequestItems.iterator();
            while (itr.hasNext()) {
                ShareRequestModel data = itr.next();
                restoreRequestModel(data);
            }
        }

        // Recover QUEUE_SHARE_LINK
        Vector<ShareLinkRequestModel> shareLinkRequestItems = new Vector<ShareLinkRequestModel>();
        try {
            QueueShareLinkDAO dao = (QueueShareLinkDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_SHARE_LINK);
            shareLinkRequestItems = dao.getQueueShareLinkItems(context);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        if (shareLinkRequestItems != null) {
            Iterator<ShareLinkRequestModel> itr = shareLinkRequestItems.iterator();
            while (itr.hasNext()) {
                ShareLinkRequestModel data = itr.next();
                restoreRequestModel(data);
            }
        }

        // Recover QUEUE_GROUP
        Vector<GroupRequestModel> groupQueueItems = new Vector<GroupRequestModel>();
        try {
            QueueGroupDAO dao = (QueueGroupDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP);
            groupQueueItems = dao.getQueueGroupItems(context);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        if (groupQueueItems != null) {
            Iterator<GroupRequestModel> itr = groupQueueItems.iterator();
            while (itr.hasNext()) {
                GroupRequestModel data = itr.next();
                restoreRequestModel(data);
            }
        }

        // Recover Blog
        Vector<AddBlogRequestModel> addBlogRequestItems = new Vector<AddBlogRequestModel>();
        try {
            QueueAddBlogDAO dao = (QueueAddBlogDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_ADD_BLOG);
            addBlogRequestItems = dao.getAddBlogModels(context);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        if (addBlogRequestItems != null) {
            Iterator<AddBlogRequestModel> itr = addBlogRequestItems.iterator();
            while (itr.hasNext()) {
                AddBlogRequestModel data = itr.next();
                restoreRequestModel(data);
            }
        }
    }

    /**
     * Each listener is a single slot: a setter call replaces the previous one, and
     * notifyStatusListeners skips any slot that is null. groupListener and shareListener receive
     * group-type models, feedListener the others that are shown in feed.
     */
    private QueueCommend$NewFeedStatusListener feedListener;
    private QueueCommend$NewFeedStatusListener groupListener;
    private QueueCommend$NewFeedStatusListener extraListener;
    private QueueCommend$NewFeedStatusListener shareListener;

    public final void setFeedListener(QueueCommend$NewFeedStatusListener feedListener) {
        this.feedListener = feedListener;
    }

    public final void setExtraListener(QueueCommend$NewFeedStatusListener extraListener) {
    }

    public final void setGroupListener(QueueCommend$NewFeedStatusListener groupListener) {
        this.groupListener = groupListener;
    }

    public final void setShareListener(QueueCommend$NewFeedStatusListener shareListener) {
        this.shareListener = shareListener;
    }

    // 首个发送的请求打上标记, 之后不再标记
    private static boolean firstRequestPending = true;

    /**
     * Set only by dropAllRequests while it runs; the send paths return when it is set, and several
     * reply callbacks skip showNotification2 while it is set.
     */
    boolean stopping = false;

    /**
     * Guards requestMap and requestIds as a pair: every add or remove takes the write lock and
     * changes both, and multi-step reads such as getRequestModels and sendQueuedRequests take the
     * read lock. Single lookups (getRequestModel, the many containsKey checks) rely on the
     * synchronized map alone.
     */
    ReentrantReadWriteLock queueLock = new ReentrantReadWriteLock();

    /**
     * Synchronized LinkedHashMap from group id to model, in insertion order like requestIds. The
     * same map object is handed to QueueResponse below, so both see every change.
     */
    Map<Long, BaseRequestModel> requestMap = 
    		Collections.<Long, BaseRequestModel>synchronizedMap(new LinkedHashMap<Long, BaseRequestModel>());

    /**
     * Queue order of group ids: index 0 is the head that dropAllRequests works on, and
     * sendQueuedRequests walks it front to back. An id appears at most once, because
     * addRequestModel only appends when the key is not yet in requestMap.
     */
    ArrayList<Long> requestIds = new ArrayList<Long>();

    private QueueResponse queueResponse = new QueueResponse(requestMap);

    /**
     * Group ids of models that have started sending, stored as decimal strings built with "" + id;
     * sendGroupRequest adds without duplicates and the finish, fail and drop paths remove them.
     * Lookups must build the string the same way, since a Long never equals these entries.
     */
    ArrayList<String> sendingIds = new ArrayList<String>();

    private JsonArray jArray;

    /**
     * Reads the size without queueLock; recoverFromDao uses it to decide whether recovery is
     * needed at all.
     */
    public final int getRequestCount() {
        return requestIds.size();
    }

    /**
     * Lookup in the synchronized map without queueLock; returns null when the group is not queued.
     */
    public final BaseRequestModel<?> getRequestModel(long groupId) {
        return requestMap.get(groupId);
    }

    /**
     * 返回队列中所有的请求
     * 
     * @return
     */
    public final Vector<BaseRequestModel> getRequestModels() {
        // Snapshot of the queue in requestIds order, built under the read lock so ids and map
        // agree; later queue changes don't alter the returned vector, though the models in it are
        // the live objects.
        Vector<BaseRequestModel> resultSet = new Vector<BaseRequestModel>();
        BaseRequestModel data = new BaseRequestModel();

        queueLock.readLock().lock();
        if (requestIds != null) {
            for (int i = 0; i < requestIds.size(); i++) {
                resultSet.add(requestMap.get(requestIds.get(i)));
            }
        }
        queueLock.readLock().unlock();
        return resultSet;
    }

    /*
     * 发送所有等待队列
     */
    final void sendQueuedRequests() {
        // Walks the queue under the read lock and starts each visible model whose send status is 0
        // or 2, or that still owes its share dialog (isPendingShare). sendGroupRequest runs while
        // the read lock is held, so nothing it calls on this thread may take the write lock, which
        // a ReentrantReadWriteLock cannot upgrade to. The walk also breaks off as soon as stopping
        // becomes true.
        Methods.logInfo("QueueCommendLog", ">> sendQueueRequests()");
        queueLock.readLock().lock();
        try {
            for (int i = 0; i < requestIds.size(); i++) {
                long groupId = requestIds.get(i);
                BaseRequestModel data = requestMap.get(groupId);
                if (data == null) {
                    return;
                }
                if (stopping)
                    break;
                // Example: a visible model in status 2 that still holds requests is resent; a
                // status 3 model with a share task and an empty list passes through isPendingShare
                // and, in sendGroupRequest, only shows its dialog or refreshes its notification.
                if (data.isVisible() && (data.getSendStatus() == 0
                        || data.getSendStatus() == 2 || isPendingShare(data)))
                    sendGroupRequest(groupId, true);

            }
        } finally {
            queueLock.readLock().unlock();
        }
    }

    /*
     * 发送某个group的请求
     */
    final void sendGroupRequest(long groupId, boolean isFin) {
        // Does nothing while dropAllRequests runs or when the group is not queued. All work
        // happens under the model's own monitor, the same one onRequestFinished and the drop paths
        // take, so a send can't interleave with a finish of the same group. isFin only reaches
        // wrapRequest through sendFirstRequest2.
        if (stopping)
            return;
        if (requestMap.containsKey(groupId)) {
            BaseRequestModel data = requestMap.get(groupId);
            synchronized (data) {
                Methods.logInfo(TAG, " sendGroupRequest: requestList.size() = " + data.getList().size() + " sendStatus = "
                        + data.getSendStatus());
                // A model already in status 1 is not sent twice, and an empty list leaves nothing
                // to upload, which the next block handles. Only the head request is sent here;
                // onRequestFinished sends each following one after the previous reply arrives, and
                // listeners then get 7 (sending).
                if (data.getSendStatus() != 1 && data.getList().size() > 0) {
                    data.setSendStatus(1);
                    data.onPrepare();
                    if (!sendingIds.contains("" + data.getGroupId()))
                        sendingIds.add("" + data.getGroupId());

                    // Types 11 and 12 are built by sendRequestChain (processRequest, or the
                    // request as it is); every other type is wrapped by the model itself in
                    // sendFirstRequest2.
                    if (data.getRequestType() == 11 || data.getRequestType() == 12) {
                        sendRequestChain(data);
                    } else {
                        sendFirstRequest2(data, isFin);
                    }
                    notifyStatusListeners(data, 7);
                }

                // Covers a model whose uploads are all done but whose closing step has not
                // completed, for example one restored from storage with status 2 and an empty
                // list: type 24 repeats the photo-upload report and type 11 repeats the blog post.
                // A model in status 3 or with a share task is left out.
                if ((data.getRequestType() == 24 || data.getRequestType() == 11)
                        && data.getList().size() == 0 && (data.getSendStatus() != 3 && !data.hasShareTask())) {
                    data.setSendStatus(1);
                    if (data.getRequestType() == 24) {
                        final GroupRequestModel group = (GroupRequestModel) data;
                        // On result 1 the group goes through onSendFeedSuccess2; any other result,
                        // or an error reply with its error_msg toast, leaves it in status 2 and
                        // reports 9 (failed). A positive photo_id is stored and saved with
                        // saveToQueue before either branch. A null or non-object reply only
                        // refreshes the notification.
                        ServiceProvider.reportPhotoUpload(group.getAlbumId(), group.getGroupId(), group.getAssUserId(), true, group.getSendMode(),
                                new INetResponse() {
                                    @Override
                                    public final void onResponse(INetRequest request, JsonValue response) {
                                        if (null != response && response instanceof JsonObject) {
                                            JsonObject jsonObject = (JsonObject) response;
                                            if (Methods.noError(request, jsonObject)) {
                                                int result = (int) jsonObject.getNum("result");
                                                long photoId = jsonObject.getNum("photo_id");
                                                if (photoId > 0) {
                                                    group.photoId = photoId;
                                                    group.saveToQueue();
                                                }
                                                if (result == 1) {
                                                    onSendFeedSuccess2(group);
                                                } else {
                                                    group.setSendStatus(2);
                                                    notifyStatusListeners(group, 9);
                                                }
                                            } else {
                                                Methods.logInfo(TAG, "error_msg : " + jsonObject.getString("error_msg"));
                                                group.setSendStatus(2);
                                                notifyStatusListeners(group, 9);
                                                Methods.showToast(jsonObject.getString("error_msg"), true);
                                            }
                                        }
                                        showNotification2(group);
                                    }
                                });
                    } else {
                        BlogRequestModel blogModel = (BlogRequestModel) data;
                        sendBlogRequest(blogModel, groupId);
                    }
                }
                // A pending share shows its dialog only while the app is in the foreground; in the
                // background the notification is refreshed instead and the model stays pending for
                // a later pass. No notification is posted while stopping, so a drop in progress is
                // not followed by a fresh one.
                if (isPendingShare(data) && Methods.isAppInForeground(RenrenApplication.getContext())) {
                    Methods.logInfo(TAG, "needShowShareDialog");
                    showShareDialog((GroupRequestModel) data);
                } else {
                    if (!stopping)
                        showNotification2(data);
                }

            }

        }
    }

    /**
     * 上报成功后的处理
     * 
     * @param group
     */
    private void onSendFeedSuccess2(final GroupRequestModel group) {

        // Runs after a successful report for a photo group: sets status 3, reports 8 (succeeded)
        // and marks VIP stamps and filters used. Without a share task the group leaves the queue
        // at once. With one, the share dialog opens if the app is in the foreground; otherwise the
        // group is parked in status 4 with notification status 4, which isPendingShare counts as
        // pending, so a later sendQueuedRequests pass shows the dialog.
        Methods.log("onSendFeedSuccess()");
        group.setSendStatus(3);
        notifyStatusListeners(group, 8);

        // A non-numeric filter id makes processGroupVipStamps throw, which ends this method before
        // the group is removed or any dialog is shown.
        processGroupVipStamps(group);

        Methods.logInfo(TAG, " hasShareTask(model) = " + group.hasShareTask()
                + "isAppOnForceground = " + Methods.isAppInForeground(RenrenApplication.getContext()));

        if (!group.hasShareTask()) {
            // Send mode 99, the value sendBlogRequest passes when isShareBlogToWxEnabled is true,
            // stores the share-bar JSON (image URL, photo count, description, tags, photo id) in
            // SettingManager before the broadcast goes out; other modes skip both steps.
            if (group.getSendMode() == 99) {
                SettingManager settingManager = SettingManager.getInstance();
                JsonObject shareData = new JsonObject();
                shareData.put("img_url", group.photoUrl);
                shareData.put("total_count", group.getTotalCount());
                shareData.put("title", group.getDescription());
                shareData.put("photo_tag", group.tagNames);
                shareData.put("photo_id", group.photoId);
                Methods.log("shareData = " + shareData.toJsonString());

                settingManager.setShareBarData(shareData.toJsonString());
                Intent intent = new Intent(com.meltavex.mini.android.newsfeed.ShareBarView.shareAction);
                RenrenApplication.getContext().sendBroadcast(intent);
            }
            removeFinishedGroup(group);
        } else // 需要弹出分享对话框等情况 ;
        {
            if (Methods.isAppInForeground(RenrenApplication.getContext())) {
                showShareDialog(group);
            } else if (group.hasShareTask() && !Methods.isAppInForeground(RenrenApplication.getContext())) {
                group.setSendStatus(4);
                group.setNotificationStatus(4);
            }

        }

        // Runs in both branches, so queue views refresh whether the group left the queue or stayed
        // for its share.
        QueueDataHelper.getInstance().refreshData();
    }

    //	分享到朋友圈
    private static void shareWxTimeline(GroupRequestModel group) {
        // Builds the share bundle from the group's uploaded photo and opens WXEntryActivity with
        // share_to "pyq". Nothing happens while photoUrl is empty, and only onUploadResponse sets
        // photoUrl in this class. Example: getTotalCount() 3 gives type "mphotos" and from "otfb",
        // while 1 gives "photo" and "dtfb"; photo_id and source_id both carry photoId.
        Methods.log("shareWXForeground");
        if (!TextUtils.isEmpty(group.photoUrl)) {
            String imgUrl = group.photoUrl;
            String description = group.getDescription();
            Methods.log("shareWXForeground photoId = " + group.photoId + " imgUrl = " + imgUrl
                    + "  description = " + description + "photo_tag = " + group.tagNames);
            Bundle bundle = new Bundle();
            String from = "";
            if (group.getTotalCount() > 1) {
                bundle.putString("type", "mphotos");
                from = "otfb";
            } else {
                bundle.putString("type", "photo");
                from = "dtfb";
            }
            bundle.putString("from", from);
            bundle.putString("share_to", "pyq");
            bundle.putInt("share_type", 8);
            bundle.putString("title", description);
            bundle.putString("photo_tag", group.tagNames);
            bundle.putString("img_url", imgUrl);
            bundle.putLong("photo_id", group.photoId);
            bundle.putLong("source_id", group.photoId);
            bundle.putLong("onwerid", Variables.user_id);
            bundle.putString("share_wx_url", group.stampName);
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        } else {
            Methods.log("imgUrl 为空");
        }
    }

    //		分享到第三方平台
    private static void shareToPlatform(GroupRequestModel group, String shareTo) {
        // Same bundle as shareWxTimeline with the share_to value passed in but without
        // share_wx_url; the dialog uses it for "qq_wb", "wb_web" and "qq". Also a no-op when
        // photoUrl is empty.
        if (!TextUtils.isEmpty(group.photoUrl)) {
            String imgUrl = group.photoUrl;
            String description = group.getDescription();
            String from;
            Bundle bundle = new Bundle();
            if (group.getTotalCount() > 1) {
                bundle.putString("type", "mphotos");
                from = "otfb";
            } else {
                bundle.putString("type", "photo");
                from = "dtfb";
            }
            bundle.putString("from", from);
            bundle.putString("share_to", shareTo);
            bundle.putInt("share_type", 8);
            bundle.putString("title", description);
            bundle.putString("photo_tag", group.tagNames);
            bundle.putString("img_url", imgUrl);
            bundle.putLong("photo_id", group.photoId);
            bundle.putLong("source_id", group.photoId);
            bundle.putLong("onwerid", Variables.user_id);
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    }

    /**
     * True only for a model with a share task, no requests left and send status 3 or 4, meaning
     * its uploads are done and the share dialog is still owed. A model that still holds requests
     * is never pending, whatever its status.
     */
    private static boolean isPendingShare(BaseRequestModel data) {
        if (data.hasShareTask()) {
            if (data.getList().size() > 0)
                return false;
            switch (data.getSendStatus()) {
            case 3:
            case 4:
                return true;
            default:
                break;
            }
        }
        return false;
    }

    /**
     * The shared response handler; restoreRequestModel gives it to each model loaded from storage.
     */
    final QueueResponse getQueueResponse() {
        return queueResponse;
    }

    /**
     * Handles the reply to one uploaded request. The model's own OnResponseListener sees every
     * reply first, errors included. An error reply marks the model failed and returns without
     * calling onRequestFinished, so the request stays at the head of the list to be sent again. A
     * good reply records per-type data, passes the first-request mark on, lets the model clean up
     * after its last upload, sets the result "1" and ends in onRequestFinished.
     */
    final void onUploadResponse(BaseRequest request, JsonObject responseObject) {
        long onResponseGroupId = request.getGroupId();

        long photoCount;
        photoCount = responseObject.getNum("photo_total");

        // A reply with photo_total 0 replaces jArray with a single entry holding this reply's
        // main, large and extra-large image URLs and the large image size.
        if (0 == photoCount) {
            jArray = new JsonArray();
            JsonObject jObject = new JsonObject();
            jObject.put("main_url", responseObject.getString("img_main"));
            jObject.put("large_url", responseObject.getString("img_large"));
            jObject.put("origin_url", responseObject.getString("img_xlarge"));
            jObject.put("large_width", responseObject.getNum("img_large_width"));
            jObject.put("large_height", responseObject.getNum("img_large_height"));
            jArray.addValue(jObject);
            Methods.logInfo("fbdl", "jArray: " + jArray.toJsonString());
        }

        if (requestMap.containsKey(onResponseGroupId)) {
            BaseRequestModel data = requestMap.get(onResponseGroupId);
            if (data.getOnResponseListener() != null)
                data.getOnResponseListener().onResponse(request, responseObject, data);
        }

        // Error codes -97 and -99 give the request result "2:<code>" and keep the model
        // resendable; any other code gives "4:<code>" and sets resendable to false. Example:
        // error_code -99 yields "2:-99", and error_code -1 yields "4:-1" with resending turned
        // off.
        if (!Methods.noError(request, responseObject)) {
            new StringBuilder().append(getClass().getSimpleName()).append("upload response error");
            onResponseGroupId = request.getGroupId();
            if (requestMap.containsKey(onResponseGroupId)) {
                BaseRequestModel data = requestMap.get(onResponseGroupId);
                synchronized (data) {
                    int errorCode = (int) responseObject.getNum("error_code");
                    Methods.logInfo(TAG, "error_code = " + errorCode);
                    if (errorCode == -97 || errorCode == -99) {
                        request.setResult("2:" + errorCode);
                    } else {
                        data.setResendable(false);
                        request.setResult("4:" + errorCode);
                    }
                    data.setSending(false);

                    if (sendingIds.contains("" + onResponseGroupId)) {
                        sendingIds.remove("" + onResponseGroupId);
                    }
                    data.setSendStatus(2);
                    // An invisible model is not shown as failed: listeners get 16 (removed) and
                    // its stored rows are deleted by group id.
                    if (!data.isVisible()) {
                        notifyStatusListeners(data, 16);
                        data.deleteByGroupId(data.getGroupId());
                    } else
                        notifyStatusListeners(data, 9);

                    if (!stopping)
                        showNotification2(data);
                    // A type 12 model also shows the server's msg as a toast, and reply code 31115
                    // or 10 additionally makes it not resendable.
                    if (data.getRequestType() == 12) {
                        BlogRequestModel blogModel = (BlogRequestModel) data;

                        blogModel.setSendStatus(2);
                        notifyStatusListeners(blogModel, 9);
                        showNotification2(blogModel);
                        Methods.showToast(responseObject.getString("msg"), true);

                        int code = (int) responseObject.getNum("code");
                        if (code == 31115 || code == 10) {
                            blogModel.setResendable(false);
                        }
                    }
                }
            }
            return;
        }
        // img_large, img_main and photo_id are read only when present, and with no img_large
        // nothing is stored. Each good upload appends its large URL, but photoId and photoUrl are
        // set only while photoId is still -1, so the group keeps the first photo's id and main
        // URL. The large URL is also handed with the request's local path to
        // RecyclingUtils.saveOuterImageToDiskCache.
        if (request != null && request.getRequestType() == 24) {
            String uploadImageLargeUrl = null; // request对应的记录
            if (responseObject.containsKey("img_large")) {
                uploadImageLargeUrl = responseObject.getString("img_large");
            }
            String uploadImageMainUrl = null; // request对应的记录
            if (responseObject.containsKey("img_main")) {
                uploadImageMainUrl = responseObject.getString("img_main");
            }
            long photoId = 0;
            if (responseObject.containsKey("photo_id")) {
                photoId = responseObject.getNum("photo_id");
            }
            if (!TextUtils.isEmpty(uploadImageLargeUrl)) {
                long groupId = request.getGroupId();
                if (requestMap.containsKey(groupId)) {
                    GroupRequestModel data = (GroupRequestModel) requestMap.get(groupId);
                    data.appendImageUrl(uploadImageLargeUrl);
                    if (data.photoId == -1) {
                        data.photoId = photoId;
                        data.photoUrl = uploadImageMainUrl;
                        data.saveToQueue();
                    }
                    RecyclingUtils.saveOuterImageToDiskCache(((GroupRequest) request).getPath(), uploadImageLargeUrl);
                }
            } else {
                new StringBuilder().append(getClass().getSimpleName()).append(" image_large ").append(uploadImageLargeUrl);
            }
        }

        // The reply fills the first blog item whose mSourceType is 1 and whose mIsDraft is false,
        // then sets mIsDraft so the next reply moves on to the next such item. img_large_width
        // goes into mExtraType and img_large_height into mExtraCount. Example: with items A and B
        // both of source type 1, the first reply fills A and the second fills B.
        if (request != null && request.getRequestType() == 11) {
            String uploadImageLargeUrl = null; // request对应的记录
            if (responseObject.containsKey("img_large")) {
                uploadImageLargeUrl = responseObject.getString("img_large");
            }
            String uploadImageMainUrl = null; // request对应的记录
            if (responseObject.containsKey("img_main")) {
                uploadImageMainUrl = responseObject.getString("img_main");
            }
            int extraType = 0;
            int extraCount = 0;
            if (responseObject.containsKey("img_large_width")) {
                extraType = (int) responseObject.getNum("img_large_width");
            }
            if (responseObject.containsKey("img_large_height")) {
                extraCount = (int) responseObject.getNum("img_large_height");
            }
            if (!TextUtils.isEmpty(uploadImageLargeUrl)) {
                BlogRequestModel blog = (BlogRequestModel) requestMap.get(request.getGroupId());
                for (int i = 0; i < blog.items.size(); i++) {
                    BlogItem item = blog.items.get(i);
                    if (item.mSourceType == 1 && !item.mIsDraft) {
                        item.mThumbUrl = uploadImageLargeUrl;
                        item.mLargeUrl = uploadImageMainUrl;
                        item.mExtraType = extraType;
                        item.mExtraCount = extraCount;
                        item.mIsDraft = true;
                        break;
                    }
                }
            }
        }

        // A type 12 reply completes the blog: status 3, then removeRequestModel, which reports 8.
        // The stored blog share info is cleared if its first entry's userId is the current user or
        // if it cannot be parsed; another user's entry is kept. Since the model leaves requestMap
        // here, the onRequestFinished call below finds nothing to do for it.
        if (request != null && request.getRequestType() == 12) {
            long groupId = request.getGroupId();

            if (requestMap.containsKey(groupId)) {
                BlogRequestModel data = (BlogRequestModel) requestMap.get(groupId);
                data.setSendStatus(3);

                removeRequestModel(data, groupId);

                String shareJson = SettingManager.getInstance().getBlogShareInfo();
                JSONObject curJson = null;
                if (!TextUtils.isEmpty(shareJson)) {
                    try {
                        JSONArray array = new JSONArray(shareJson);
                        curJson = array.getJSONObject(0);
                        if (Variables.user_id == curJson.getLong("userId")) {
                            SettingManager.getInstance().setBlogShareInfo(null);
                        }
                    } catch (JSONException e) {
                        SettingManager.getInstance().setBlogShareInfo(null);
                        e.printStackTrace();
                    }
                }
            }

        }
        long requestId;
        String result;
        // When this reply was for the request marked first, the mark moves to the head request of
        // the first status-1 model in requestIds order; the scan stops at that model even if its
        // list is empty.
        if (request.isFirstRequest()) {
            queueLock.readLock().lock();
            for (int j = 0; j < requestMap.size(); j++) {
                BaseRequestModel data = requestMap.get(requestIds.get(j));
                synchronized (data) {
                    if (data.getSendStatus() == 1) {
                        if (data.getList().size() > 0) {
                            ((BaseRequest) data.getList().get(0)).setFirstRequest(true);
                        }
                        break;
                    }
                }

            }
            queueLock.readLock().unlock();
        }

        requestId = request.getGroupId();
        queueLock.readLock().lock();
        if (requestMap.containsKey(requestId)) {
            BaseRequestModel data = requestMap.get(requestId);
            // The group's cached pictures are deleted once its last upload is in, not after the
            // first, which the next ones still read.
            if (data.getList().size() <= 1) {
                data.onSuccess();
            }
        }
        queueLock.readLock().unlock();

        // "1" is the success form of the result, next to the "2:<code>" and "4:<code>" error forms
        // set above.
        result = "1";
        request.setResult(result);
        Methods.logInfo("QueueCommendLog", "result = 1");
        onRequestFinished(request);
    }

    private static void resetShareState() {
    }

    /**
     * 分享对话框是否正在显示
     */
    public static boolean sharingDialogShowing;

    /**
     * 弹出分享到第三方平台的对话框, 同一时间只显示一个
     * 
     * @param model
     */
    private void showShareDialog(final GroupRequestModel model) {
        // Needs a fallback activity; without one it returns and the model keeps its state. Dialogs
        // are serialized through sharingDialogShowing: the calling thread waits on dialogLock
        // until no dialog is shown, sets the flag and posts the dialog to the UI thread. The flag
        // is cleared at once on cancel but only 10000 ms after a dismiss, so the next dialog
        // appears ten seconds after a dismissed one at the earliest. It must not be called on the
        // UI thread while a dialog is up, since that thread has to run the code that clears the
        // flag.
        if (VarComponent.getFallbackActivity() == null) {
            Methods.log("VarComponent.getCurrentActivity() 为空");
            return;
        }
        Methods.log("sharePhotos threadId = " + Thread.currentThread().getId());
        synchronized (dialogLock) {
            while (sharingDialogShowing) {
                try {
                    dialogLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    sharingDialogShowing = false;
                }
            }
            sharingDialogShowing = true;

            VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    ThirdSharePhotoDialog mThirdSharePhotoDialog = new ThirdSharePhotoDialog(VarComponent.getFallbackActivity(),
                            2131821216);
                    mThirdSharePhotoDialog.setShareClickListener(new ThirdSharePhotoDialog$ShareClickListener() {

                        @Override
                        public final void onShareClicked() {
                            Methods.log("onShareClick model.mShareWx = " + model.wxShared
                                    + " model.mShareWeibo = " + model.wbShared);
                            // Chooses one call from the three flags on the model, checking the
                            // widest combination first. Example: wx and qq set without wb gives
                            // shareToPlatformWithUrl with "wx_qq", wb alone gives shareToPlatform
                            // with "wb_web", wx alone gives shareWxTimeline, and no flag does
                            // nothing. Only the combinations that include wx carry share_wx_url.
                            if (model.qqShared && model.wbShared && model.wxShared) {
                                shareToPlatformWithUrl(model, "wx_wb_qq");
                            } else if (model.wxShared && model.wbShared) {
                                shareToPlatformWithUrl(model, "wx_wb");
                            } else if (model.wxShared && model.qqShared) {
                                shareToPlatformWithUrl(model, "wx_qq");
                            } else if (model.qqShared && model.wbShared) {
                                shareToPlatform(model, "qq_wb");
                            } else if (model.wbShared) {
                                shareToPlatform(model, "wb_web");
                            } else if (model.wxShared) {
                                shareWxTimeline(model);
                            } else if (model.qqShared) {
                                shareToPlatform(model, "qq");
                            }
                        }
                    });
                    // Cancel stops the dialog's timer, removes the group through the executor and
                    // frees the dialog slot at once, waking any thread waiting in showShareDialog.
                    mThirdSharePhotoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            ((ThirdSharePhotoDialog) dialog).cancelTimer();
                            removeGroupModel(model);
                            QueueDataHelper.getInstance().refreshData();
                            sharingDialogShowing = false;
                            synchronized (dialogLock) {
                                dialogLock.notifyAll();
                            }

                        }
                    });
                    // Dismiss removes the group the same way; new Handler() is created on the UI
                    // thread here, so the delayed release also runs on that thread.
                    mThirdSharePhotoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ((ThirdSharePhotoDialog) dialog).cancelTimer();
                            removeGroupModel(model);
                            QueueDataHelper.getInstance().refreshData();

                            // 延迟释放锁, 以便下一个对话框稍后再弹出
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    Methods.log("onDismiss 释放锁");
                                    sharingDialogShowing = false;
                                    synchronized (dialogLock) {
                                        dialogLock.notifyAll();
                                    }
                                }
                            }, 10000);

                        }
                    });

                    mThirdSharePhotoDialog.setCanceledOnTouchOutside(false);
                    mThirdSharePhotoDialog.show();

                    // Widens the dialog window to the full display width once it is showing.
                    Display display = VarComponent.getFallbackActivity().getWindowManager().getDefaultDisplay();
                    android.view.WindowManager.LayoutParams lp = mThirdSharePhotoDialog.getWindow().getAttributes();
                    lp.width = display.getWidth(); //设置宽度  
                    mThirdSharePhotoDialog.getWindow().setAttributes(lp);
                }
            });
        }
    }

    /**
     * Same bundle as shareToPlatform plus share_wx_url taken from stampName; the dialog uses it
     * for the combinations that pair wx with another target. A no-op when photoUrl is empty.
     */
    private static void shareToPlatformWithUrl(GroupRequestModel group, String shareTo) {

        if (!TextUtils.isEmpty(group.photoUrl)) {
            String imgUrl = group.photoUrl;
            String description = group.getDescription();
            Bundle bundle = new Bundle();
            String from;
            if (group.getTotalCount() > 1) {
                bundle.putString("type", "mphotos");
                from = "otfb";
            } else {
                bundle.putString("type", "photo");
                from = "dtfb";
            }
            bundle.putString("from", from);
            bundle.putString("share_to", shareTo);
            bundle.putInt("share_type", 8);
            bundle.putString("title", description);
            bundle.putString("photo_tag", group.tagNames);
            bundle.putString("img_url", imgUrl);
            bundle.putLong("photo_id", group.photoId);
            bundle.putLong("source_id", group.photoId);
            bundle.putLong("onwerid", Variables.user_id);
            bundle.putString("share_wx_url", group.stampName);
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    }

    /**
     * Removes a group once its share dialog closes. Removal from the queue and clean-up are handed
     * to the queue executor; clean-up is then delayed another second on the main thread.
     */
    private void removeGroupModel(final GroupRequestModel model) {
        // sendingIds changes on the calling thread and the queue removal on the executor thread,
        // so the group may still be in requestMap when this returns.
        if (sendingIds.contains("" + model.getGroupId()))
            sendingIds.remove("" + model.getGroupId());

        QueueManager.getInstance().getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                queueLock.writeLock().lock();
                requestMap.remove(model.getGroupId());
                requestIds.remove(model.getGroupId());
                queueLock.writeLock().unlock();
                QueueDataHelper.getInstance().refreshData();
                Methods.log(" onWXShareDone removeModelData threadId = " + Thread.currentThread().getId());
                clearRelatedDataDelayed(model, true);
            }
        });
    }

    /**
     * Synchronous counterpart of removeGroupModel for a group that finished without a share task:
     * schedules the one-second clean-up with deletion of stored rows, then removes the group from
     * both collections and from sendingIds. Listeners are not told here; the callers report 8
     * before calling it.
     */
    private void removeFinishedGroup(GroupRequestModel model) {
        clearRelatedDataDelayed(model, true);
        queueLock.writeLock().lock();
        requestMap.remove(model.getGroupId());
        requestIds.remove(model.getGroupId());
        queueLock.writeLock().unlock();
        if (sendingIds.contains("" + model.getGroupId())) {
            sendingIds.remove("" + model.getGroupId());
        }
    }

    /**
     * Reports a group's uploaded photos with the finish flag set and the group's send mode, then
     * handles the reply like sendGroupRequest's type 24 branch: result 1 leads to
     * onSendFeedSuccess2, anything else to status 2 with 9, and the notification is refreshed
     * either way.
     */
    private void requestGroupResult(BaseRequestModel<?> data) {
        final GroupRequestModel group = (GroupRequestModel) data;
        ServiceProvider.reportPhotoUpload(group.getAlbumId(), group.getGroupId(), group.getAssUserId(),
                true, group.getSendMode(),
                new INetResponse() {
                    @Override
                    public final void onResponse(INetRequest request, JsonValue response) {
                        if (null != response && response instanceof JsonObject) {
                            JsonObject jsonObject = (JsonObject) response;
                            if (Methods.noError(request, jsonObject)) {
                                int result = (int) jsonObject.getNum("result");
                                long photoId = jsonObject.getNum("photo_id");
                                if (photoId > 0) {
                                    group.photoId = photoId;
                                    group.saveToQueue();
                                }
                                if (result == 1) {
                                    onSendFeedSuccess2(group);
                                } else {
                                    group.setSendStatus(2);
                                    notifyStatusListeners(group, 9);
                                }
                            } else {
                                Methods.logInfo(TAG, "error_msg : " + jsonObject.getString("error_msg"));
                                group.setSendStatus(2);
                                notifyStatusListeners(group, 9);
                                Methods.showToast(jsonObject.getString("error_msg"), true);
                            }
                        }
                        showNotification2(group);
                    }
                });
    }

    /**
     * 放群、blog或share进requestMap
     */
    final void addRequestModel(BaseRequestModel<?> data, boolean isRecovering) {

        // Queues a model under its group id unless that id is already present; a duplicate is
        // ignored, but listeners still get 6 (queued). Outside recovery it calls
        // sendQueuedRequests at once, which walks the whole queue and not just the new model.
        long key = data.getGroupId();
        queueLock.writeLock().lock();
        if (!requestMap.containsKey(key)) {
            requestMap.put(key, data);
            requestIds.add(key);
        }
        queueLock.writeLock().unlock();

        notifyStatusListeners(data, 6);
        if (!isRecovering) {
            sendQueuedRequests();
        }
    }

    /**
     * 把从DAO中恢复的请求重新加入列表, 但不立即发送
     */
    private void restoreRequestModel(BaseRequestModel<?> data) {
        // Prepares a model loaded from storage. It gets the shared queueResponse, and a model
        // saved mid-send (status 1) becomes status 2 so it counts as failed and sendQueuedRequests
        // will resend it. A finished model (status 3) is queued only when it still has a share
        // task, so its dialog can be shown later, and a model whose list is null is not queued.
        if (data != null) {
            data.onResponse(queueResponse);
        }
        if (data.getSendStatus() == 1) {
            data.setSendStatus(2);
        }

        if (data.getList() != null && (data.getSendStatus() != 3
                || (data.getSendStatus() == 3 && data.hasShareTask())))
            addRequestModel(data, true);
    }

    /**
     * Runs after a good upload reply, locked on the queue instance and on the model. The model
     * absorbs the request through onRequest, onRequestRemoved and onResult, and the request leaves
     * the list. With the list empty the closing step for the type runs: dispatchGroupRequest for
     * 24, 34 and 28, sendBlogRequest for 11, and for every other type an immediate finish (status
     * 3, removal, stored rows deleted, 8). With requests left it either gives up or sends the next
     * head.
     */
    private synchronized void onRequestFinished(BaseRequest request) {

        long requestId = request.getGroupId();
        if (requestMap.containsKey(requestId)) {
            BaseRequestModel data = requestMap.get(requestId);
            synchronized (data) {
                // These hooks run before the list shrinks, so onRequest and onRequestRemoved still
                // see the request in the list.
                data.onRequest(request);
                data.onRequestRemoved(request.getId2());
                data.getList().remove(request);
                data.onResult(data.getJsonData());

                if (data.getList().size() == 0) {
                    if (data.getRequestType() == 24) {
                        GroupRequestModel group = (GroupRequestModel) data;
                        // Type 24 reports with finish true and the group's send mode, while 34 and
                        // 28 pass false and 0. The second and third arguments come from
                        // getAlbumId() and getAssUserId() and arrive in dispatchGroupRequest's
                        // photoId and albumId parameters.
                        dispatchGroupRequest(requestId, group.getAlbumId(), group.getAssUserId(), true, group.getSendMode());
                    } else if (data.getRequestType() == 34
                            || data.getRequestType() == 28) {
                        GroupRequestModel group = (GroupRequestModel) data;
                        dispatchGroupRequest(requestId, group.getAlbumId(), group.getAssUserId(), false, 0);
                    } else if (data.getRequestType() == 11) {
                        if (requestMap.containsKey(requestId)) {
                            BaseRequestModel curData = requestMap.get(requestId);
                            synchronized (curData) {
                                if (curData.getRequestType() == 11) {
                                    BlogRequestModel data1 = (BlogRequestModel) curData;
                                    sendBlogRequest(data1, requestId);
                                }
                            }
                        }
                    } else {
                        if (requestMap.containsKey(requestId)) {
                            BaseRequestModel curData = requestMap.get(requestId);
                            synchronized (curData) {
                                curData.setSendStatus(3);
                                curData.getList().clear();
                                queueLock.writeLock().lock();
                                requestMap.remove(requestId);
                                requestIds.remove(requestId);
                                queueLock.writeLock().unlock();

                                curData.deleteByGroupId(requestId);
                                notifyStatusListeners(curData, 8);
                                if (!stopping)
                                    showNotification2(curData);

                                if (sendingIds.contains("" + curData.getGroupId())) {
                                    sendingIds.remove("" + curData.getGroupId());
                                }
                            }
                        }
                    }
                } else {

                    // Gives up when failures cover every remaining request. Example: with 3
                    // requests and failedCount 0, one finishes, 2 remain and 0 < 2, so the next is
                    // sent; with failedCount 2 and 2 remaining the model goes to status 2 and
                    // reports 9. While stopping it returns before the notification is refreshed.
                    if (data.getFailedCount() >= data.getList().size()) {
                        if (sendingIds.contains("" + requestId)) {
                            sendingIds.remove("" + requestId);
                        }

                        data.setSendStatus(2);
                        notifyStatusListeners(data, 9);
                        if (stopping) {
                            return;
                        }
                    } else {
                        if (data.getRequestType() == 11 || data.getRequestType() == 12) {
                            sendRequestChain(data);
                        } else {
                            sendFirstRequest2(data, false);
                        }
                        QueueDataHelper.getInstance().refreshData();
                    }
                    showNotification2(data);
                }

            }
        }

    }

    /**
     * 发送队首的BaseRequest
     */
    private void sendFirstRequest2(BaseRequestModel data, boolean isFin) {
        // Sends only the head of the list, wrapped by the model with isFin; a null or empty list
        // does nothing. The first request sent since the class loaded is marked first, because
        // firstRequestPending is static and never set back to true in this class. A null wrap only
        // reports 9 and leaves the send status alone; a wrap without data shows a toast, sets
        // status 2 and reports 9; otherwise the request is enqueued and its reply comes back
        // asynchronously.
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            return;
        }
        BaseRequest request = (BaseRequest) data.getList().get(0);

        if (firstRequestPending) {
            firstRequestPending = false;
            request.setFirstRequest(true); // 只用于第一次发送用
        }
        if (stopping)
            return;

        BaseRequest newRequest = data.wrapRequest(request, isFin);
        if (newRequest == null) {
            Methods.logInfo(TAG, ">>>sendFirstRequest()  newRequest 为空");
        } else if (newRequest.getData() == null) {
            Methods.logInfo(TAG, ">>>sendFirstRequest() newRequest.getData() 为空");
            Methods.showToast("图片读取失败", false);
            data.setSendStatus(2);
            data.setNotificationStatus(2);

            notifyStatusListeners(data, 9);
            return;
        } else {
            Methods.logInfo(TAG, "ThreadId : " + Thread.currentThread().getId() + "    send request id = " + request.getId2());
            HttpProviderWrapper.getInstance().enqueue(newRequest, 1);
            return;
        }

        notifyStatusListeners(data, 9);
    }

    /**
     * Counterpart of sendFirstRequest2 for types 11 and 12: a type 11 head becomes a new request
     * through processRequest, and a type 12 head is sent as it is; a head of any other type leaves
     * the fresh BaseRequest built below. After enqueueing it reports 8 (succeeded) straight away,
     * where sendFirstRequest2 reports nothing until the reply.
     */
    private void sendRequestChain(BaseRequestModel data) {
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            return;
        }
        if (stopping) {
            return;
        }
        BaseRequest request = (BaseRequest) data.getList().get(0);
        if (firstRequestPending) {
            firstRequestPending = false;
            request.setFirstRequest(true); // 只用于第一次发送用
        }

        BaseRequest newRequest = new BaseRequest();

        if (request.getRequestType() == 11) {
            newRequest = data.processRequest(request);
        } else if (request.getRequestType() == 12) {
            newRequest = request;
        }
        if (newRequest == null) {
            Methods.logInfo(TAG, ">>>sendFirstRequest()  newRequest 为空");
        } else if (newRequest.getData() == null) {
            Methods.logInfo(TAG, ">>>sendFirstRequest() newRequest.initData() 为空");
            Methods.showToast("图片读取失败", false);
            data.setSendStatus(2);
            data.setNotificationStatus(2);
            notifyStatusListeners(data, 9);
            return;
        } else {
            Methods.logInfo(TAG, "ThreadId : " + Thread.currentThread().getId() + "    send request id = " + request.getId2());
            HttpProviderWrapper.getInstance().enqueue(newRequest, 1);
            notifyStatusListeners(data, 8);
            return;
        }

        notifyStatusListeners(data, 9);
    }

    /**
     * Posts the blog once all its images are uploaded, passing 99 when isShareBlogToWxEnabled and
     * 0 otherwise. Status is 3 from before the call, which keeps sendGroupRequest's closing block
     * (it requires a status other than 3) from firing for this model meanwhile. On success VIP
     * stamps and filters are marked, the model is removed with 8 and the stored blog share info is
     * cleared as in onUploadResponse; on failure it gets status 2, 9, a toast with msg, and codes
     * 31115 or 10 also turn resending off.
     */
    private void sendBlogRequest(final BlogRequestModel model, final long requestId) {

        model.setSendStatus(3);
        ServiceProvider.requestAddBlog(model, SettingManager.getInstance().isShareBlogToWxEnabled() ? 99
                : 0, new INetResponse() {
                    @Override
                    public final void onResponse(INetRequest request, JsonValue response) {
                        if (response != null && response instanceof JsonObject) {
                            JsonObject jsonObject = (JsonObject) response;
                            if (Methods.noError(request, jsonObject)) {
                                model.setSendStatus(3);
                                processBlogVipStamps(model);
                                removeRequestModel(model, requestId);

                                String shareJson = SettingManager.getInstance().getBlogShareInfo();
                                JSONObject curJson = null;
                                if (!TextUtils.isEmpty(shareJson)) {
                                    try {
                                        JSONArray array = new JSONArray(shareJson);
                                        curJson = array.getJSONObject(0);
                                        if (Variables.user_id == curJson.getLong("userId")) {
                                            SettingManager.getInstance().setBlogShareInfo(null);
                                        }
                                    } catch (JSONException e) {
                                        SettingManager.getInstance().setBlogShareInfo(null);
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                model.setSendStatus(2);
                                notifyStatusListeners(model, 9);
                                showNotification2(model);
                                Methods.showToast(jsonObject.getString("msg"), true);
                                int errorCode = (int) jsonObject.getNum("code");
                                if (errorCode == 31115 || errorCode == 10) {
                                    model.setResendable(false);
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Shows the notification first, while the model still carries its final status, then schedules
     * clean-up with deletion of stored rows, removes the group from both collections, reports 8
     * and drops it from sendingIds.
     */
    private void removeRequestModel(BaseRequestModel data, long requestId) {

        showNotification2(data); // 刷新Notification

        clearRelatedDataDelayed(data, true);
        queueLock.writeLock().lock();
        requestMap.remove(requestId);
        requestIds.remove(requestId);
        queueLock.writeLock().unlock();;
        
        notifyStatusListeners(data, 8);

        if (sendingIds.contains("" + data.getGroupId())) {
            sendingIds.remove("" + data.getGroupId());
        }
    }

    /**
     * Runs the closing server call for a photo-group model whose uploads are all done, chosen by
     * type: 24 reports the photos (a group report when subType is 1, a single report otherwise),
     * 28 forwards them and 34 shares them. The call starts under the model's monitor, but each
     * reply arrives later in its own callback, which updates status, listeners, notification and
     * queue without that monitor. Other types, and ids no longer queued, do nothing.
     */
    private void dispatchGroupRequest(final long requestId, String photoId, long albumId, boolean isFin, final int sendMode) {

        if (requestMap.containsKey(requestId)) {
            final BaseRequestModel data = requestMap.get(requestId);
            synchronized (data) {
                if (data.getRequestType() == 24) {
                    final GroupRequestModel group = (GroupRequestModel) data;
                    // Result 1 finishes the group (status 3, stamps, 8, removeFinishedGroup); any
                    // other result, or an error reply with its toast, leaves it in status 2 with
                    // 9.
                    if (group.getSubType() == 1) {//群上报
                        
                        ServiceProvider.reportGroupPhotos(photoId,
                                requestId, 1, group.getExtraInfo(), group.getAssUserId(),
                                new INetResponse() {

                                    @Override
                                    public final void onResponse(INetRequest request, JsonValue response) {

                                        if (null != response && response instanceof JsonObject) {
                                            JsonObject jsonObject = (JsonObject) response;
                                            if (Methods.noError(request, jsonObject)) {
                                                int result = (int) jsonObject.getNum("result");
                                                if (result == 1) {
                                                    group.setSendStatus(3);
                                                    processGroupVipStamps(group);
                                                    notifyStatusListeners(group, 8);
                                                    removeFinishedGroup(group);
                                                } else {
                                                    group.setSendStatus(2);
                                                    notifyStatusListeners(group, 9);
                                                }
                                            } else {
                                                group.setSendStatus(2);
                                                notifyStatusListeners(group, 9);
                                                Methods.showToast(jsonObject.getString("error_msg"), true);
                                            }
                                        }

                                        if (!stopping)
                                            showNotification2(group);
                                    }

                                });
                    } else {//单图上报
                        // Result 1 goes through onSendFeedSuccess2, which may open the share
                        // dialog; a positive photo_id is saved beforehand.
                        ServiceProvider.reportPhotoUpload(photoId, requestId,
                                albumId, isFin, sendMode, new INetResponse() {

                                    @Override
                                    public final void onResponse(INetRequest request, JsonValue response) {

                                        if (null != response && response instanceof JsonObject) {
                                            JsonObject jsonObject = (JsonObject) response;
                                            if (Methods.noError(request, jsonObject)) {
                                                int result = (int) jsonObject.getNum("result");
                                                long photoId = jsonObject.getNum("photo_id");
                                                if (photoId > 0) {
                                                    group.photoId = photoId;
                                                    group.saveToQueue();
                                                }
                                                if (result == 1) {
                                                    onSendFeedSuccess2(group);
                                                } else {
                                                    data.setSendStatus(2);
                                                    notifyStatusListeners(data, 9);
                                                }
                                            } else { //error
                                                data.setSendStatus(2);
                                                notifyStatusListeners(data, 9);
                                                Methods.showToast(jsonObject.getString("error_msg"), true);
                                            }
                                        }
                                        if (!stopping)
                                            showNotification2(data);
                                    }
                                });
                    }

                } else if (data.getRequestType() == 28) { // NewsForward
                    // photoId is parsed with Integer.valueOf, so a value that is not a plain int
                    // throws NumberFormatException here, before any request is made.
                    data.setSendStatus(1);
                    final GroupRequestModel group = (GroupRequestModel) data;
                    ServiceProvider.forwardPhotos(group.getSourceId(), Integer.valueOf(photoId),
                            group.getDescription(), requestId,
                            group.getSendMode(), new INetResponse() {

                                @Override
                                public final void onResponse(INetRequest request, JsonValue response) {

                                    if (response != null)
                                        response.toJsonString();

                                    if (null != response && response instanceof JsonObject) {
                                        JsonObject jsonObject = (JsonObject) response;
                                        if (Methods.noError(request, jsonObject)) {
                                            int count = (int) jsonObject.optNum("count",
                                                    0);
                                            if (count > 0) {
                                                // Only for a model shown in feed: an album is built
                                                // from group_photo_list, taking the id, name and
                                                // action_id from entry 0 and each photo's id and
                                                // URLs from every entry. Example: with two entries
                                                // shareId is entry 0's action_id, with one entry it
                                                // becomes that photo's id. An empty album_name falls
                                                // back to a string resource. album_id and album_name
                                                // go to preferences named "lbs_album_info_" plus the
                                                // source id, and an album message goes to the room
                                                // for that source id.
                                                if (data.isShowInFeed()) {
                                                    JsonArray group_list = jsonObject.getJsonArray("group_photo_list");
                                                    Album createAlbum = new Album();
                                                    createAlbum.photos = new Photos();
                                                    String shareId = "";
                                                    for (int i = 0; i < group_list.size(); i++) {
                                                        JsonObject h = (JsonObject) group_list.getValue(i);
                                                        Photo photo = new Photo();
                                                        photo.id = String.valueOf(h.getNum("photo_id"));
                                                        photo.mainImgUrl = h.getString("main_url");
                                                        photo.largeUrl = h.getString("large_url");
                                                        createAlbum.photos.photos.add(photo);
                                                        if (i == 0) {
                                                            createAlbum.id = String.valueOf(h.getNum("album_id"));
                                                            String albumName = h.getString("album_name");
                                                            shareId = String.valueOf(h.getNum("action_id"));
                                                            if (TextUtils.isEmpty(albumName))
                                                                createAlbum.title = RenrenApplication.getContext().getString(
                                                                        2131756025);
                                                            else
                                                                createAlbum.title = albumName;
                                                        }
                                                    }
                                                    if (group_list.size() == 1) {
                                                        shareId = String.valueOf(createAlbum.photos.photos.get(0).id);
                                                    }
                                                    SharedPreferences preferences = RenrenApplication.getContext().getSharedPreferences(
                                                            "lbs_album_info_" + group.getSourceId(), Context.MODE_PRIVATE);
                                                    preferences.edit().putInt("album_id", Integer.valueOf(createAlbum.id)).commit();
                                                    boolean commitSuccess = preferences.edit().putString("album_name",
                                                            createAlbum.title).commit();
                                                    new StringBuilder().append("Update Lbs Album Info ")
                                                            .append(commitSuccess ? "Success" : "Fail").append(" albumId:").append(
                                                                    createAlbum.id).append(" albumName:").append(createAlbum.title);
                                                    ChatMessageModel.sendAlbumMessage(Room.loadOrSave(
                                                            String.valueOf(group.getSourceId()), ""), createAlbum, shareId,
                                                            group.getDescription());
                                                }

                                                // Then the group finishes like the other closing
                                                // paths: stamps, status 3, notification, delayed
                                                // clean-up, removal under the write lock, 8 and
                                                // sendingIds.
                                                processGroupVipStamps(group);
                                                data.setSendStatus(3);
                                                showNotification2(data);
                                                clearRelatedDataDelayed(data, true);
                                                queueLock.writeLock().lock();
                                                requestMap.remove(requestId);
                                                requestIds.remove(requestId);
                                                queueLock.writeLock().unlock();

                                                notifyStatusListeners(data, 8);
                                                if (sendingIds.contains("" + data.getGroupId()))
                                                    sendingIds.remove("" + data.getGroupId());
                                            }
                                        } else {
                                            // Listeners get 9 first in every error case. -97 and
                                            // -99 keep the group queued in status 2 to be resent;
                                            // any other code makes it not resendable, shows the
                                            // notification and removes it from the queue with
                                            // status 3, with no further listener call.
                                            notifyStatusListeners(data, 9);
                                            Methods.showToast(jsonObject.getString("error_msg"), true);

                                            int errorCode = (int) jsonObject.getNum("error_code");
                                            Methods.logInfo(TAG, "error_code = " + errorCode);
                                            if (errorCode == -97 || errorCode == -99) {
                                                data.setSendStatus(2);
                                                if (sendingIds.contains("" + data.getGroupId()))
                                                    sendingIds.remove("" + data.getGroupId());
                                            } else {
                                                group.setResendable(false);
                                                showNotification2(data);

                                                data.setSendStatus(3);
                                                clearRelatedDataDelayed(data, true);
                                                queueLock.writeLock().lock();
                                                requestMap.remove(requestId);
                                                requestIds.remove(requestId);
                                                queueLock.writeLock().unlock();
                                                if (sendingIds.contains("" + data.getGroupId()))
                                                    sendingIds.remove("" + data.getGroupId());
                                            }
                                        }
                                    } else {
                                        // A null or non-object reply counts as a resendable
                                        // failure.
                                        data.setSendStatus(2);
                                        if (sendingIds.contains("" + data.getGroupId()))
                                            sendingIds.remove("" + data.getGroupId());
                                        notifyStatusListeners(data, 9);
                                    }
                                }
                            });
                } else if (data.getRequestType() == 34) { // NewsShare
                    data.setSendStatus(1);
                    final GroupRequestModel group = (GroupRequestModel) data;
                    // Success needs group_photo_list in the reply; each entry is read into a
                    // GroupCovPhotoModel and the group then finishes. A forbidden error
                    // (Methods.isForbiddenError) shows a fixed message and removes the group
                    // without a listener call, while other errors leave status 2 with 9. The
                    // listener is the first argument here, ahead of the source id, request id,
                    // send mode and false.
                    ServiceProvider.sharePhotos(new INetResponse() {

                                @Override
                                public final void onResponse(INetRequest request, JsonValue response) {
                                    if (response != null && response instanceof JsonObject) {
                                        JsonObject jsonObject = (JsonObject) response;
                                        if (Methods.noError(request, jsonObject)) {
                                            ArrayList<GroupCovPhotoModel> coverPhotos = new ArrayList<GroupCovPhotoModel>();
                                            if (jsonObject.containsKey("group_photo_list")) {
                                                JsonArray photoList = jsonObject.getJsonArray("group_photo_list");
                                                JsonObject[] photoObjects = new JsonObject[photoList.size()];
                                                photoList.copyInto(photoObjects);
                                                for (JsonObject photoObject : photoObjects) {
                                                    GroupCovPhotoModel coverPhoto = new GroupCovPhotoModel();
                                                    coverPhoto.readFrom(photoObject);
                                                    coverPhotos.add(coverPhoto);
                                                }
                                                data.setSendStatus(3);
                                                showNotification2(data);
                                                processGroupVipStamps(group);
                                                clearRelatedDataDelayed(data, true);
                                                queueLock.writeLock().lock();
                                                requestMap.remove(requestId);
                                                requestIds.remove(requestId);
                                                queueLock.writeLock().unlock();

                                                notifyStatusListeners(data, 8);
                                                if (sendingIds.contains("" + data.getGroupId()))
                                                    sendingIds.remove("" + data.getGroupId());
                                            }
                                        } else if (Methods.isForbiddenError(jsonObject)) {
                                            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756355), false);
                                            showNotification2(data);
                                            data.setSendStatus(3);
                                            clearRelatedDataDelayed(data, true);
                                            queueLock.writeLock().lock();
                                            requestMap.remove(requestId);
                                            requestIds.remove(requestId);
                                            queueLock.writeLock().unlock();
                                            if (sendingIds.contains("" + data.getGroupId()))
                                                sendingIds.remove("" + data.getGroupId());
                                        } else {
                                            Methods.showToast(jsonObject.getString("error_msg"), true);
                                            data.setSendStatus(2);
                                            if (sendingIds.contains("" + data.getGroupId()))
                                                sendingIds.remove("" + data.getGroupId());
                                            notifyStatusListeners(data, 9);
                                        }

                                    }
                                }
                            }, group.getSourceId(), requestId,
                            group.getSendMode(), false);

                }
            }

        }
    }

    /**
     * Asks the server to credit a post of postType at most once per day per type, counted in the
     * "campus" preferences. Example: postType 2 gives a key of the form
     * "2_<yyyyMMdd>_send_post_count", and a stored count above 0 for today skips the call. After a
     * reply without error the count is stored as 1, and a non-zero rp shows a toast while the app
     * is in the foreground. The date uses the default time zone.
     */
    private void reportDailyPostCount(int postType) {
        SharedPreferences pref = RenrenApplication.getContext().getSharedPreferences("campus", Context.MODE_PRIVATE);
        String curDateStr = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String preferenceKey = postType + "_" + curDateStr + "_" + "send_post_count";
        final SharedPreferences preferences = pref;
        final int saveCount = pref.getInt(preferenceKey, 0);
        if (saveCount > 0)
            return;

        final String key = preferenceKey;
        ServiceProvider.requestCampusAddRp("1.0", false, postType, 0, new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject jsonObject = (JsonObject) response;
                if (Methods.noError(request, jsonObject)) {
                    Methods.logInfo("rpqbb", jsonObject.toJsonString());
                    int rpCount = (int) jsonObject.getNum("rp");
                    if (rpCount != 0)
                        if (Methods.isAppInForeground(RenrenApplication.getContext()))
                            Methods.showToast("发布成功，人品值+" + rpCount, false);

                    int curCount = saveCount;
                    ++curCount;
                    preferences.edit().putInt(key, curCount).commit();
                }
            }
        });
    }

    /**
     * 通知listeners
     * 
     * @param data
     * @param status 6 排队, 7 发送中, 8 成功, 9 失败, 16 移除
     */
    private void notifyStatusListeners(BaseRequestModel data, int status) {

        // Routes a status by type: group types (see isGroupRequestType) go to groupListener and
        // shareListener, any other type only to feedListener and only if isShowInFeed. Type 24 is
        // not a group type here, so those photo groups reach feedListener. Status 6 is passed on
        // only for visible models, while 7, 8, 9 and 16 go out regardless of visibility. An
        // unknown status notifies nobody, but QueueDataHelper is refreshed in every case.
        switch (status) {
        case 6: {
            if (isGroupRequestType(data)) {
                if (groupListener != null && data.isVisible())
                    groupListener.onQueued(data);
                if (shareListener != null && data.isVisible())
                    shareListener.onQueued(data);
            } else if (data.isShowInFeed()) {
                if (feedListener != null && data.isVisible())
                    feedListener.onQueued(data);
            }
            break;
        }

        case 7: {
            if (isGroupRequestType(data)) {
                if (groupListener != null)
                    groupListener.onSending(data);
                if (shareListener != null)
                    shareListener.onSending(data);
            } else if (data.isShowInFeed()) {
                if (feedListener != null)
                    feedListener.onSending(data);
            }
            break;
        }
        case 8: {
            if (isGroupRequestType(data)) {
                if (groupListener != null)
                    groupListener.onSucceeded(data);
                if (shareListener != null)
                    shareListener.onSucceeded(data);
            } else if (data.isShowInFeed()) {
                if (feedListener != null)
                    feedListener.onSucceeded(data);
            }

            break;
        }
        case 9: {
            if (isGroupRequestType(data)) {
                if (groupListener != null)
                    groupListener.onFailed(data);
                if (shareListener != null)
                    shareListener.onFailed(data);
            } else if (data.isShowInFeed()) {
                if (feedListener != null)
                    feedListener.onFailed(data);
            }

            break;
        }
        case 16: {
            if (isGroupRequestType(data)) {
                if (groupListener != null)
                    groupListener.onRemoved(data);
                if (shareListener != null)
                    shareListener.onRemoved(data);
            } else if (data.isShowInFeed()) {
                if (feedListener != null)
                    feedListener.onRemoved(data);
            }

            break;
        }
        default:
            break;
        }

        QueueDataHelper.getInstance().refreshData();
    }

    /**
     * Main-looper handler, so the clean-up posted by clearRelatedDataDelayed runs on the main
     * thread whichever thread schedules it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 该方法设计用于某个request完成时的通知
     * 
     * @param data
     */
    static synchronized void showNotification2(BaseRequestModel<?> data) {

        // Builds and posts the status-bar notification for one model, changing the model's own
        // RemoteViews and Notification in place. static synchronized locks on the class, so only
        // one thread builds a notification at a time. The notification id and the PendingIntent
        // request code are both the group id cast to int, so each group has its own entry and tap
        // intent. A model that finished without a share task, is in status 5, or is in status 4
        // without a share task then posts its own cancel.
        if (data == null)
            return;
        String text;
        Bitmap bitmap;
        int groupId, status;
        Context context = RenrenApplication.getContext();

        groupId = (int) data.getGroupId();
        text = data.getStatusText();
        status = data.getSendStatus();
        bitmap = data.getIcon();
        Methods.logInfo(TAG, ">>showNotification() " + text + "send status : " + data.getSendStatus());

        // The broadcast to QueueBroadcastReceiver carries isSendSuccess true for status 3 without
        // a share task or for status 5; a finished group that still owes a share reports false.
        Intent intent = new Intent(context, QueueBroadcastReceiver.class);
        if ((data.getSendStatus() == 3 && !data.hasShareTask()) || data.getSendStatus() == 5) {
            intent.putExtra("isSendSuccess", true);
        } else {
            intent.putExtra("isSendSuccess", false);
        }

        long when = System.currentTimeMillis();
        String timeStr;
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
        timeStr = sdf.format(when);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        RemoteViews view = data.getContentView();
        final Notification notification = data.getNotification();
        // Without an icon a fixed resource is shown, one for status 2 and another for every other
        // status.
        if (bitmap != null) {
            view.setImageViewBitmap(R.id.newsfeed_send_progress_pic, bitmap);
        } else {
            view.setImageViewResource(R.id.newsfeed_send_progress_pic, (status == 2) ? 2131234350 : 2131234352);
        }

        view.setTextViewText(R.id.newsfeed_send_progress_text, text);
        view.setTextViewText(R.id.newsfeed_send_progress_time, timeStr);
        notification.tickerText = text;
        intent.putExtra("id", groupId);
        intent.setAction("com.meltavex.android.QUEUE_NOTIFICATION");
        intent.setFlags(0);
        notification.contentIntent = PendingIntent.getBroadcast(context, groupId, intent, 134217728);

        try {
            // A failure to post is logged and ignored, and the cancel check below still runs.
            nm.notify(groupId, notification);
        } catch (Exception e) {
            e.printStackTrace();
            Methods.printStackTraceToLog(e);
        }

        if ((data.getSendStatus() == 3 && !data.hasShareTask())
                || data.getSendStatus() == 5 
                || (data.getSendStatus() == 4 && !data.hasShareTask()))
            data.postCancelNotification();
    }

    /**
     * 设置当有图片时候, Notification显示图片, 防止OOM和过大在此进行调整
     */
    public static final Bitmap decodeNotificationBitmap(Context context, String filepath) {
        // Decodes a file into a small bitmap for the notification in two passes: bounds only, then
        // the real decode with a sample size. The target edge is 60 dp in pixels. Example: density
        // 2.0 gives 120 px; a 1000 by 600 image gives ceil(8.33) = 9 and ceil(5) = 5, so
        // inSampleSize 9, which the decoder rounds down to the power of two 8, yielding about 125
        // by 75. A null path, a missing file or any Throwable returns null.
        if (filepath == null)
            return null;
        Bitmap result = null;
        try {
            File file = new File(filepath);
            if (!file.exists()) {
                return null;
            }
            String filepath2 = "file://" + filepath;
            Uri url = Uri.parse(filepath2);

            InputStream inputStream = context.getContentResolver().openInputStream(url);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, opts);
            Methods.closeStreamQuietly(inputStream);
            int iconDimDip = 60;
            // Use this dimension for both width and height (square)
            float density = context.getResources().getDisplayMetrics().density;
            int targetSize = (int) (iconDimDip * density + 0.5f);
            int widthTmp = (int) Math.ceil((double) opts.outWidth / (double) targetSize);
            int heightTmp = (int) Math.ceil((double) opts.outHeight / (double) targetSize);
            // The larger of the two ratios wins; when both are 1 or less no sample size is set and
            // the file decodes at full size.
            if (widthTmp > 1 || heightTmp > 1) {
                if (widthTmp > heightTmp) {
                    opts.inSampleSize = widthTmp;
                } else {
                    opts.inSampleSize = heightTmp;
                }
            }
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opts.inDither = false;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            // Reopened because the bounds pass read and closed the first stream.
            inputStream = context.getContentResolver().openInputStream(url);
            Rect r = null;
            r = new Rect(0, 0, targetSize, targetSize);
            result = BitmapFactory.decodeStream(inputStream, r, opts);

            Methods.closeStreamQuietly(inputStream);
            inputStream = null;
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            Methods.printStackTraceToLog(e);
        }
        return result;
    }

    /**
     * Only these six types count as group types for listener routing; 24, 11 and 12 are not among
     * them.
     */
    private static boolean isGroupRequestType(BaseRequestModel data) {
        return (28 == data.getRequestType() || 34 == data.getRequestType()
                || 29 == data.getRequestType()
                || 31 == data.getRequestType()
                || 32 == data.getRequestType()
                || 33 == data.getRequestType());
    }

    /**
     * Does nothing while Variables.isVip is true. extraTitle is a comma-separated list
     * of stamp ids, and extraDesc a list of filter ids; "3,7" marks filters 3 and 7. A filter
     * entry that is not a number throws NumberFormatException to the caller, including the empty
     * entry in "3,,7".
     */
    private static void processGroupVipStamps(GroupRequestModel model) {
        Methods.logInfo(TAG, ">> processVipStampAndFilter");
        if (Variables.isVip) {
            return;
        }
        if (model.extraTitle != null && model.extraTitle.length() > 0) {
            String[] stamps = model.extraTitle.split(",");

            if (stamps != null && stamps.length > 0) {

                // Each stamp id is passed as the raw split string without trimming, so "3, 7"
                // marks "3" and " 7".
                for (String stampId : stamps) {
                    UploadImageUtil.markStampUsed(stampId, true);
                    Methods.logInfo(TAG, "UploadImageUtil.setVipStampUsed(" + stampId + ", true)");
                }
            }
        } else {
            Methods.logInfo(TAG, "model.mVipStampIds 为空");
        }
        if (model.extraDesc != null && model.extraDesc.length() > 0) {
            String[] filters = model.extraDesc.split(",");

            if (filters != null && filters.length > 0) {

                for (String filterId : filters) {
                    UploadImageUtil.markFilterUsed(Integer.valueOf(filterId), true);
                    Methods.logInfo(TAG, "UploadImageUtil.setVipFilterUsed  filterId = " + Integer.valueOf(filterId));
                }
            }
        }
    }

    /**
     * Blog form of processGroupVipStamps: skipped for VIP users; subject is split on commas into
     * stamp ids and shareUrl into filter ids, each filter parsed with Integer.valueOf. A
     * non-numeric entry, such as the empty one in "3,,7", throws NumberFormatException into
     * sendBlogRequest's callback before the model is removed.
     */
    private static void processBlogVipStamps(BlogRequestModel model) {

        Methods.logInfo(TAG, ">> processVipStampAndFilter");
        if (Variables.isVip) {
            return;
        }
        if (model.subject != null && model.subject.length() > 0) {
            String[] stamps = model.subject.split(",");

            if (stamps != null && stamps.length > 0) {

                for (String stampId : stamps) {
                    UploadImageUtil.markStampUsed(stampId, true);
                    Methods.logInfo(TAG, "UploadImageUtil.setVipStampUsed(" + stampId + ", true)");
                }
            }
        } else {
            Methods.logInfo(TAG, "model.mVipStampIds 为空");
        }
        if (model.shareUrl != null && model.shareUrl.length() > 0) {
            String[] filters = model.shareUrl.split(",");

            if (filters != null && filters.length > 0) {

                for (String filterId : filters) {
                    UploadImageUtil.markFilterUsed(Integer.valueOf(filterId), true);
                    Methods.logInfo(TAG, "UploadImageUtil.setVipFilterUsed  filterId = " + Integer.valueOf(filterId));
                }
            }
        }
    }

    /**
     * 保留array中的String
     * 
     * @param array
     * @return
     * @throws JSONException
     */
    private static ArrayList<String> parseStringArray(JSONArray array) throws JSONException {
        // Copies the array's strings in index order; an empty array gives an empty list, and a
        // JSONException from getString reaches the caller.
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0, count = array.length(); i < count; i++) {
            result.add(array.getString(i));
        }
        return result;
    }

    /**
     * Builds the same share-bar JSON that onSendFeedSuccess2 stores for send mode 99: img_url,
     * total_count, title, photo_tag and photo_id.
     */
    private static String buildShareData(GroupRequestModel model) {
        JsonObject shareData = new JsonObject();
        shareData.put("img_url", model.photoUrl);
        shareData.put("total_count", model.getTotalCount());
        shareData.put("title", model.getDescription());
        shareData.put("photo_tag", model.tagNames);
        shareData.put("photo_id", model.photoId);
        Methods.log("shareData = " + shareData.toJsonString());
        return shareData.toJsonString();
    }

    /**
     * The intent carries no extras; onSendFeedSuccess2 stores the share data in SettingManager
     * before it sends this same broadcast.
     */
    private static void sendShareBarBroadcast() {
        Intent intent = new Intent(com.meltavex.mini.android.newsfeed.ShareBarView.shareAction);
        RenrenApplication.getContext().sendBroadcast(intent);
    }
}
