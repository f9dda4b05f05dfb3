/*
 * Front door for the upload queue: public methods wrap each operation in a QueueTask or
 * SoundQueueTask and hand it to one shared thread pool, so work on QueueCommend, SoundQueueHelper
 * and VideoQueueHelper runs off the caller's thread. Notification cancelling, enableAll and the
 * counts call those helpers directly and synchronously instead. Callers reach the single instance
 * through getInstance.
 */
package com.meltavex.mini.android.queue;

import android.os.Handler;

import com.meltavex.mini.android.soundUGCPublisher.Http_RequestData;
import com.meltavex.mini.android.soundUGCPublisher.SoundQueueHelper;
import com.meltavex.mini.android.video.VideoQueueHelper;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class QueueManager {
    private static final int CORE_POOL_SIZE = 3;

    private static final int MAXIMUM_POOL_SIZE = 3;

    private static final int KEEP_ALIVE_TIME = 3;

    private static final int NO_USER_ID = -1;

    private static int ACTION_SUBMIT = 0x6;

    private static int ACTION_STOP = 0x7;

    private static int ACTION_PAUSE = 0x8;

    private static int ACTION_RESUME = 0x9;

    private static int ACTION_EXTRA = 0x10;

    /**
     * Three core and three maximum threads with an unbounded queue, so at most three tasks run at
     * once and later ones wait; tasks start in submission order but may finish out of order.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
            KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

    public final ThreadPoolExecutor getExecutor() {
      return executor;
    }

    private void submitTask(int action, Boolean resend, Long id, BaseRequestModel model, BaseRequest request,
            JsonObject json) {
        QueueManager$QueueTask task = new QueueManager$QueueTask(this);
        task.setParams(action, resend, id, model, request, json);
        executor.execute(task);
    }

    private void submitSoundTask(int action, Http_RequestData requestData,
            long groupId, JsonObject json, boolean isDeferred) {
        QueueManager$SoundQueueTask task = new QueueManager$SoundQueueTask(this);
        task.setParams(action, requestData, groupId, null, isDeferred);
        executor.execute(task);
    }

    public final void addRequest(final BaseRequest request, final JsonObject json) {
        // Queues action 6; the task passes request and json to QueueCommend.onUploadResponse.
        submitTask(ACTION_SUBMIT, null, null, null, request, json);
    }

    public final void addModel(final BaseRequestModel model, boolean isDeferred) {
        // Queues action 1 with resend false, so the task writes the model to its DAO before adding
        // it to QueueCommend.
        submitTask(1, false, null, model, null, null);
    }

    public final void cancelModel(final long groupId) {
        // The model is looked up now, on the caller's thread; the drop itself happens later on the
        // pool, while the notification is cancelled right away, addressed by the group id narrowed
        // to int (its low 32 bits).
        BaseRequestModel m = QueueCommend.getInstance().getRequestModel(groupId);
        submitTask(4, null, groupId, m, null, null);
        QueueCommend.getInstance().cancelNotification((int) groupId);
    }

    public final void deleteRequest(final long groupId) {
        // Action 2 makes the task call QueueCommend.sendGroupRequest(id, false).
        submitTask(2, null, groupId, null, null, null);
    }

    public final void addSoundRequest(Http_RequestData requestData,
            boolean isDeferred) {
        // Group id -1 addresses no existing group. The task is given the caller's isDeferred flag,
        // which decides whether the data is also inserted into the DAO.
        submitSoundTask(1, requestData, -1, null, isDeferred);
    }

    public final void deleteSoundTask(long groupId) {
        submitSoundTask(2, null, groupId, null, false);
    }

    public final void cancelSoundTask(long groupId) {
        // The sound notification is cancelled immediately, possibly before the pooled cancel has
        // run.
        submitSoundTask(4, null, groupId, null, false);
        SoundQueueHelper.getInstance().cancelNotifications((int) groupId);
    }

    public final void resumeAll() {
        executeAction(3);
    }

    public final void clearAllTasks() {
      // Action 0 reloads the three queues from storage and then sends, through the fall-through
      // into action 7.
      executeAction(0);
    }

    final void executeAction(int action) {
        QueueManager$QueueTask task = new QueueManager$QueueTask(this);
        task.setAction(action);
        executor.execute(task);
    }

    public final void resetAll() {
        // Action 5 cancels every notification and drops all requests of the three queues, with
        // true passed to each drop.
        executeAction(5);
    }

    public final void scheduleStopCheck() {
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one; the check runs 8000 ms (8 s) later.
        new Handler().postDelayed(new QueueManager$1(this), 8000);
    }

    public static QueueManager getInstance() {
        return QueueManager$SingleQueueManager.instance;
    }

    private static int getCommendCount() {
        return QueueCommend.getInstance().getRequestCount();
    }

    private static int getSoundCount() {
        return SoundQueueHelper.getInstance().getQueueSize();
    }

    public static int getTotalCount() {
        // Sum of the command, sound and video queue sizes, read directly and not through the pool.
        return (QueueCommend.getInstance().getRequestCount()
                + SoundQueueHelper.getInstance().getQueueSize() + VideoQueueHelper.getInstance().getPendingCount());
    }

    private static ArrayList<Long> getSoundIds() {
        return SoundQueueHelper.getInstance().getRequestIds();
    }

    private boolean isTerminated() {
        // Only true after the pool has been shut down and all its tasks have finished.
        if (executor.isTerminated()) {
            return true;
        }
        return false;
    }

    private static Http_RequestData getSoundData(long groupId) {
        return SoundQueueHelper.getInstance().getRequest(groupId);
    }

    private static void setFeedListener(QueueCommend$NewFeedStatusListener listener) {
            QueueCommend.getInstance().setFeedListener(listener);
    }

    public static void setShareListener(QueueCommend$NewFeedStatusListener listener) {
            QueueCommend.getInstance().setShareListener(listener);
    }

    private static void ensureCommend(QueueCommend$NewFeedStatusListener listener) {
        QueueCommend.getInstance();
    }

    public static void unregisterListener(QueueCommend$NewFeedStatusListener listener) {
        QueueCommend.getInstance().setGroupListener(listener);
    }

    public static void clearListeners() {
        QueueCommend.getInstance().cancelNotification(null);
        SoundQueueHelper.getInstance().cancelNotifications(null);
        VideoQueueHelper.getInstance().cancelNotification(null);
    }

    public static void resetListeners() {
        QueueCommend.getInstance().cancelNotification(null);
        SoundQueueHelper.getInstance().cancelNotifications(null);
        VideoQueueHelper.getInstance().cancelNotification(null);
    }

    public static void enableAll() {
        // The same drops as resetAll but with false, run synchronously on the caller's thread and
        // without cancelling notifications.
        QueueCommend.getInstance().dropAllRequests(false);
        SoundQueueHelper.getInstance().clearAllRequests(false);
        VideoQueueHelper.getInstance().removeAll2(false);
    }
    
    private static void deleteCommend(int position) {
        QueueCommend.getInstance().cancelNotification(position);
    }

    private static void deleteSound(int position) {
        SoundQueueHelper.getInstance().cancelNotifications(position);
    }
}
