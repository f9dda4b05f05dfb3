/*
 * Base for queued upload tasks. It holds a synchronized list of requests, the counters, send
 * status and flags for the task, and a notification that is built lazily. Subclasses fill the list
 * in buildRequests or onResponse and adjust requests through processRequest and onRequestResult.
 * They persist changes by overriding the empty hooks saveToQueue, updateResendEnable,
 * onSendStatusChanged and deleteByGroupId. setSendStatus and setResendable set their field first
 * and then call their hook. Saved JSON links the two forms of the list: a subclass's getJsonData
 * writes it, and getPayload falls back to it when the list is empty.
 */
package com.meltavex.mini.android.queue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class BaseRequestModel<T> {
    private static int TYPE_1 = 1;
    private static int TYPE_11 = 11;
    private static int TYPE_12 = 12;
    private static int TYPE_2 = 2;
    private static int TYPE_3 = 3;
    private static int TYPE_4 = 4;
    private static int TYPE_5 = 5;
    private static int TYPE_NONE = 0;
    private long createTime;
    protected int doneCount;
    private long groupId;
    /**
     * Bound to the main looper, so the delayed notification cancel runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext = RenrenApplication.getContext();
    private String message;
    private boolean resendable;
    protected int requestType;
    private String savedJson;
    private JsonObject jsonParams;
    private Notification notification;
    private RemoteViews contentView;
    private QueueCommend$OnResponseListener onResponseListener;
    private long lastSendTime;
    /**
     * Starts true; disableAutoRetry is the only shown method that changes it.
     */
    private boolean autoRetry;
    protected List<T> list;
    private INetResponse netResponse;
    protected int sendStatus;
    protected int totalCount;
    protected long userId;
    protected boolean sendFinished;
    protected int sendCount;
    protected QueueResponse queueResponse;
    protected String requestListStr;
    private int failCount;
    private int failedCount;
    private long publishTime;

    public static void initStatic() {
    }

    public BaseRequestModel() {
        this.resendable = true;
        this.requestType = 0;
        this.totalCount = 0;
        this.doneCount = 0;
        this.lastSendTime = 0;
        this.autoRetry = true;
        // groupId and createTime both come from the clock at construction. Two models made in the
        // same millisecond therefore share a group id unless setGroupId changes one.
        this.groupId = System.currentTimeMillis();
        this.createTime = System.currentTimeMillis();
        // The synchronized wrapper makes each single call atomic. A loop over the list, as in
        // getJsonData, is a series of separate calls.
        this.list = Collections.synchronizedList(new ArrayList<T>());
        // Every model takes the shared queue's response handler here; subclasses attach it to
        // their requests through getNetResponse.
        this.netResponse = QueueCommend.getInstance().getQueueResponse();
        this.sendStatus = 0;
        // totalCount goes from 0 to 1 here, so a new model counts one request until setTotalCount.
        // With doneCount at 0, isSendSuccess stays false until one done increment.
        this.totalCount++;
    }

    private int getListSize() {
        return this.list.size();
    }

    private void incrementDone() {
        this.doneCount++;
    }

    private long getLastSendTime() {
        return this.lastSendTime;
    }

    private void replaceList(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    private void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public void buildRequests() {
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public BaseRequest wrapRequest(BaseRequest baseRequest, boolean z) {
        return baseRequest;
    }

    /**
     * Fills the passed object in place and returns it. If a put throws, the error is only logged,
     * and the object may lack the keys after that point.
     */
    public JSONObject toJson(BaseRequest baseRequest, JSONObject jSONObject) {
        try {
            jSONObject.put("id", baseRequest.getId2());
            jSONObject.put("group_id", baseRequest.getGroupId());
            jSONObject.put("url", baseRequest.getUrl());
            jSONObject.put("current_session", baseRequest.getTimestamp());
            jSONObject.put("priority", baseRequest.getPriority());
            jSONObject.put("type", baseRequest.getType());
            jSONObject.put("request_type", baseRequest.getRequestType());
            jSONObject.put("is_show_no_net_toast", baseRequest.isShowNoNetToast());
        } catch (Throwable th) {
            th.printStackTrace();
            Methods.printStackTraceToLog(th);
        }
        return jSONObject;
    }

    public void onRequest(BaseRequest baseRequest) {
    }

    public void onRequestResult(BaseRequest baseRequest, JsonObject jsonObject) {
    }

    public final void setOnResponseListener(QueueCommend$OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    public void onResponse(QueueResponse queueResponse) {
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * The default passes the request through unchanged. BlogRequestModel overrides this to attach
     * image bytes.
     */
    public BaseRequest processRequest(BaseRequest baseRequest) {
        return baseRequest;
    }

    /**
     * Cancels one second later on the main thread. The id is groupId cast to int, which keeps only
     * the low 32 bits, so only a notification posted under that same int id is removed.
     */
    public final void postCancelNotification() {
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((NotificationManager) RenrenApplication.getContext().getSystemService("notification")).cancel((int) getGroupId());
            }
        }, 1000L);
    }

    public void onPrepare() {
    }

    public void onFinish() {
    }

    public final RemoteViews getContentView() {
        // Built once and then reused, so changes made to this view carry over to every later
        // getNotification call.
        if (this.contentView == null) {
            this.contentView = new RemoteViews(RenrenApplication.getContext().getPackageName(), R.layout.queue_upload_notification_view);
        }
        return this.contentView;
    }

    public boolean isCustomView() {
        return false;
    }

    /**
     * Same status-to-suffix mapping as the subclasses, with the sending prefix; status 2 reads the
     * resendable field directly.
     */
    public String getStatusText() {
        String string = this.mContext.getString(R.string.home_share_status_sending);
        switch (this.sendStatus) {
            case 0:
                return string + this.mContext.getString(R.string.new_blog_info_not_start);
            case 1:
                return string + this.mContext.getString(R.string.new_blog_progress);
            case 2:
                if (this.resendable) {
                    return string + this.mContext.getString(R.string.new_blog_fail_can_resend);
                }
                return string + this.mContext.getString(R.string.new_blog_fail);
            case 3:
                return string + this.mContext.getString(R.string.new_blog_success);
            default:
                return "";
        }
    }

    public Bitmap getIcon() {
        return null;
    }

    public String getJsonData() {
        return null;
    }

    public void saveToQueue() {
    }

    public List<T> getList() {
        return this.list;
    }

    public final INetResponse getNetResponse() {
        return this.netResponse;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final boolean isResendable() {
        return this.resendable;
    }

    public final int getDoneCount() {
        return this.doneCount;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * A non-empty list goes through getJsonData, which is null in this class. For example, an
     * empty list returns savedJson, while a filled list returns null unless a subclass overrides
     * getJsonData.
     */
    public final String getPayload() {
        if (getList().size() <= 0) {
            return this.savedJson;
        }
        return getJsonData();
    }

    public final boolean isAutoRetry() {
        return this.autoRetry;
    }

    public final QueueCommend$OnResponseListener getOnResponseListener() {
        return this.onResponseListener;
    }

    public void onCancel() {
    }

    public final JsonObject getJsonParams() {
        return this.jsonParams;
    }

    public void onSuccess() {
    }

    public void deleteByGroupId(long groupId) {
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void onRequestRemoved(long groupId) {
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public final void setJsonParams(JsonObject jsonObject) {
        this.jsonParams = jsonObject;
    }

    public void updateResendEnable(boolean enable) {
    }

    public final Notification getNotification() {
        // Built only on the first call; later calls return the same object. The value 16 is ORed
        // into the existing flags, and defaults 0 turns off the default sound, vibration and
        // lights.
        if (this.notification == null) {
            this.notification = new NotificationCompat.Builder(RenrenApplication.getContext()).setSmallIcon(R.drawable.renren_mini_ic_stat_notify).setLargeIcon(BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), R.drawable.v5_0_1_logo)).getNotification();
            this.notification.flags |= 16;
            this.notification.defaults = 0;
            this.notification.contentView = getContentView();
        }
        return this.notification;
    }

    public final int getRequestType() {
        return this.requestType;
    }

    public final int getSendStatus() {
        return this.sendStatus;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Persists the value through updateResendEnable, unlike setResendEnabled, which only changes
     * the field.
     */
    public final void setResendable(boolean resendable) {
        this.resendable = resendable;
        updateResendEnable(resendable);
    }

    /**
     * Sets autoRetry to false for any argument; the class has no method that sets it back to true.
     */
    public final void disableAutoRetry(boolean z) {
        this.autoRetry = false;
    }

    /**
     * Adds one to doneCount for any argument.
     */
    public final void incrementDoneFlag(boolean z) {
        this.doneCount++;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public final void setSavedJson(String savedJson) {
        this.savedJson = savedJson;
    }

    public void onResult(String str) {
    }

    public void onSendStatusChanged(int sendStatus) {
    }

    public final void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * The hook runs after the field is set, so an override that calls getSendStatus sees the new
     * value.
     */
    public final void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
        onSendStatusChanged(sendStatus);
    }

    /**
     * The request list as saved JSON, the form the queue tables keep it in.
     */
    public String getSavedJson() {
        return savedJson;
    }

    public String getRequestListStr() {
        return requestListStr;
    }

    public void setRequestListStr(String requestListStr) {
        this.requestListStr = requestListStr;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Reads the same resendable field as isResendable.
     */
    public boolean isResendEnabled() {
        return resendable;
    }

    /**
     * Sets the field without calling updateResendEnable, so the value is not persisted.
     */
    public void setResendEnabled(boolean resendEnabled) {
        this.resendable = resendEnabled;
    }

    private boolean sending;
    private int notificationStatus;

    /**
     * Whether the task has a row in the upload queue screen.
     */
    public boolean isVisible() {
        return true;
    }

    /**
     * Whether a finished task shows up in the user's own feed.
     */
    public boolean isShowInFeed() {
        return false;
    }

    /**
     * Whether a share to an outside app waits for the upload to finish.
     */
    public boolean hasShareTask() {
        return false;
    }

    public final boolean isSending() {
        return sending;
    }

    public final void setSending(boolean sending) {
        this.sending = sending;
    }

    public final int getNotificationStatus() {
        return notificationStatus;
    }

    /**
     * The state the notification shows: the send status it was last posted for.
     */
    public final void setNotificationStatus(int status) {
        this.notificationStatus = status;
    }

    /**
     * Every request of the task was sent.
     */
    public boolean isSendSuccess() {
        return totalCount > 0 && doneCount >= totalCount;
    }
}
