/*
 * Keeps one reference per dialog kind for a live room screen and coordinates them, so that most
 * show paths close competing dialogs before the new one appears. Show methods either reuse a
 * cached dialog (share, leave, second leave, video over) or rebuild it (personal info, list,
 * confirm). The end-live and network-check flows are posted to the UI thread as runnables that
 * read and write this helper's package-visible fields. The video-over and leave dialogs act as
 * higher-priority states, and the network error prompts return early while they show.
 */
package com.meltavex.mini.android.live.view;
import com.meltavex.mini.android.live.LiveRoomLeaveDialog$Builder;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveCommentManager;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.LiveRoomLeaveDialog;
import com.meltavex.mini.android.live.LiveShareData;
import com.meltavex.mini.android.live.LiveVideoOverDialog;
import com.meltavex.mini.android.live.LiveVideoOverDialog$LiveVideoOverResponse;
import com.meltavex.mini.android.live.LiveVideoShareDialog;
import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Variables;

public class LiveRoomDialogHelper {

    /**
     * Null until EndLiveDialogRunnable builds one, and reset to null by dismissEndLiveDialog;
     * NetworkCheckRunnable also reads it.
     */
    RenrenConceptDialog endLiveDialog;
    // 分享
    private LiveVideoShareDialog shareDialog = null;
    // 直播结束
    LiveVideoOverDialog videoOverDialog = null;
    // 网络异常提示
    NetworkErrorHelper networkErrorHelper = null;
    // 个人信息
    private LiveVideoPersonalInfoDialog personalInfoDialog = null;
    // 列表
    private RenrenConceptDialog listDialog = null;
    // 确认框
    private RenrenConceptDialog confirmDialog = null;

    /**
     * Package-visible so NetworkCheckRunnable can see whether it is showing and back off.
     */
    LiveRoomLeaveDialog leaveDialog = null;
    private LiveRoomLeaveDialog secondLeaveDialog = null;

    // 屏蔽返回键
    public static DialogInterface.OnKeyListener backKeyListener = new StaticBackKeyListener();

    /**
     * Creates the network error helper up front, because isNetworkAvailable, cancelNetworkCheck
     * and the show and dismiss paths call it without a null check.
     */
    public LiveRoomDialogHelper() {
        networkErrorHelper = new NetworkErrorHelper();
    }

    /**
     * 展示分享弹框
     * 
     * @param liveShareData
     * 
     */
    private void showShareDialog(Activity parent, LiveShareData liveShareData) {
        // The share dialog is built once with the first parent activity; later calls only pass in
        // new share data, so a different parent is not used.
        if (shareDialog == null) {
            shareDialog = new LiveVideoShareDialog(parent, liveShareData);
        } else {
            shareDialog.updateShareData(liveShareData);
        }
        shareDialog.show();
    }

    /**
     * 关闭分享弹框
     * 
     */
    public final void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * 分享弹框是否正在显示
     * 
     * @return
     */
    public final boolean isShareDialogShowing() {
        if (shareDialog == null) {
            return false;
        }
        return shareDialog.isShowing();
    }

    /**
     * 关闭个人信息展示框
     * 
     */
    public final void dismissPersonalInfoDialog() {
        if (personalInfoDialog != null && personalInfoDialog.isShowing()) {
            personalInfoDialog.dismiss();
        }
    }

    /**
     * 展示个人信息
     * 
     * @param userInfo
     * @param listener
     *            设置点击个人信息头像监听事件
     */
    public final void showPersonalInfoDialog(Activity parent, BaseLiveRoomFragment root, LiveRoomAudienceModel userInfo,
            LiveCommentManager liveCommentManager, View.OnClickListener listener) {
        // Each call builds a new dialog and dismisses any existing one first, so only the latest
        // stays referenced; the block target is attached only when root is non-null.
        if (personalInfoDialog == null) {
            personalInfoDialog = new LiveVideoPersonalInfoDialog(parent, userInfo, liveCommentManager);
            personalInfoDialog.setDialogHelper(this);
            if (root != null) {
                personalInfoDialog.setBlockTarget(root);
            }
        } else {
            personalInfoDialog.dismiss();
            personalInfoDialog = new LiveVideoPersonalInfoDialog(parent, userInfo, liveCommentManager);
            personalInfoDialog.setDialogHelper(this);
            if (root != null) {
                personalInfoDialog.setBlockTarget(root);
            }
        }
        personalInfoDialog.setHeaderClickListener(listener);
        personalInfoDialog.show();
    }

    /**
     * 关闭列表展示框
     * 
     */
    public final void dismissListDialog() {
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
        }
    }

    /**
     * 展示列表框
     * 
     * @param context
     * @param items
     * @param listener
     */
    public final void showListDialog(Activity context, String[] items, AdapterView.OnItemClickListener listener) {

        // A new dialog replaces the field on every call, so dismissListDialog reaches only the
        // most recent one.
        listDialog = new RenrenConceptDialog$Builder(context).create();

        listDialog.setTitleVisible(false);
        listDialog.setItems(items, listener);
        listDialog.show();
    }

    /**
     * 关闭确认框
     * 
     */
    public final void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 展示确认框
     * 
     * @param context
     * @param text
     * @param listener
     */
    public final void showConfirmDialog(Activity context, String text, final View.OnClickListener listener) {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(context);
        // The positive button runs the caller's listener, and the negative button gets a listener
        // whose onClick does nothing.
        builder.setMessage(text).setPositiveButton(2131755662, listener)
                .setNegativeButton(2131755650, new NoOpClickListenerTwo(this));
        confirmDialog = builder.create();
        confirmDialog.show();

    }

    /**
     * 展示确认框，消息为字符串资源
     * 
     * @param context
     * @param text
     * @param listener
     */
    public final void showConfirmDialogByResId(Activity context, int text, final View.OnClickListener listener) {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(context);
        builder.setMessage(text).setPositiveButton(2131755662, listener)
                .setNegativeButton(2131755650, new NoOpClickListener(this));
        confirmDialog = builder.create();
        confirmDialog.show();

    }

    /**
     * 网络异常引导是否正在显示
     * 
     * @return
     */
    public final boolean hasNetworkError() {
        // Returns false instead of throwing when no network error helper exists.
        if (networkErrorHelper != null) {
            return networkErrorHelper.isGuideShowing();
        } else {
            return false;
        }
    }

    /**
     * 关闭网络异常弹框
     * 
     * @return
     */
    public final boolean isNetworkAvailable() {
        // Closes the network error dialog and returns the boolean from
        // NetworkErrorHelper.dismissDialog; the callers in this package ignore it.
        return networkErrorHelper.dismissDialog();
    }

    /**
     * 关闭网络异常引导，参数未使用
     * 
     */
    public final void cancelNetworkCheck(final Runnable runnable) {
        networkErrorHelper.dismissGuideView();
    }

    /**
     * 展示检查的网络对话框
     * 
     * @param activity
     */
    public final void showNetworkErrorDialog(Activity activity) {
        // The video-over and leave dialogs take precedence: if either is showing, no guide is
        // shown and nothing is logged.
        if (videoOverDialog != null && videoOverDialog.isShowing()) {
            return;
        }
        if (leaveDialog != null && leaveDialog.isShowing()) {
            return;
        }
        // Records an operation log entry each time the guide is about to be shown.
        OpLog.forKey("Bl").withAction("Ea").commit();
        dismissSecondLeaveDialog();
        networkErrorHelper.dismissDialog();
        networkErrorHelper.dismissGuideView();
        dismissPersonalInfoDialog();
        dismissListDialog();
        dismissConfirmDialog();
        // The other transient dialogs and any earlier error dialog or guide are cleared first, so
        // the guide view is the only network prompt left.
        networkErrorHelper.showGuideView(activity);
    }

    /**
     * 网络不稳定时提示结束直播
     * 
     * @param activity
     */
    private void showNetworkUnstableMessage(Activity activity) {
        // Skipped while the video-over dialog is up; otherwise the end-live dialog is shown with a
        // fixed message about the unstable network.
        if (videoOverDialog != null && videoOverDialog.isShowing()) {
            return;
        }
        showEndLiveDialog(activity, "直播失败啦，您的网络并不稳定，请检查网络。");
    }

    /**
     * 关闭第二个退出确认框
     * 
     */
    public final void dismissSecondLeaveDialog() {
        if (secondLeaveDialog != null) {
            secondLeaveDialog.dismiss();
        }
    }

    /**
     * 显示第二次退出确认框
     * 
     * @param activity
     * @param negativeClickListener
     * @param positiveClickListener
     * @param isCancelable
     * @param message
     * @param negativeText
     * @param positiveText
     */
    public final void showSecondLeaveDialog(Activity activity, View.OnClickListener negativeClickListener,
            View.OnClickListener positiveClickListener, boolean isCancelable, String message, String negativeText,
            String positiveText) {
        // Clears every dialog this helper tracks except video-over and end-live, so only those two
        // can stay open beside the second leave prompt.
        dismissSecondLeaveDialog();
        dismissLeaveDialog();
        dismissShareDialog();
        networkErrorHelper.dismissDialog();
        networkErrorHelper.dismissGuideView();
        dismissPersonalInfoDialog();
        dismissListDialog();
        dismissConfirmDialog();
        // Listeners are attached only when the dialog is first built; later calls reuse it, keep
        // the first call's listeners and change only the message and button texts.
        if (secondLeaveDialog == null) {
            secondLeaveDialog = new LiveRoomLeaveDialog$Builder(activity).create();
            secondLeaveDialog.setCanceledOnTouchOutside(false);
            secondLeaveDialog.alignMessageLeft(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            secondLeaveDialog.setContinueClickListener(negativeClickListener);
            secondLeaveDialog.setInterceptClickListener(positiveClickListener);
        }
        secondLeaveDialog.setMessage(message);
        secondLeaveDialog.setButtonTexts(negativeText, positiveText);
        secondLeaveDialog.show();
    }

    
    
    /**
     * 显示退出确认框
     * 
     * @param activity
     * @param negativeClickListener
     * @param positiveClickListener
     * @param isCancelable
     * @param message
     * @param negativeText
     * @param positiveText
     */
    public final void showLeaveDialog(Activity activity, View.OnClickListener negativeClickListener,
            View.OnClickListener positiveClickListener, boolean isCancelable, String message, String negativeText,
            String positiveText) {
        // Clears the same set as showSecondLeaveDialog, the second leave dialog included.
        dismissLeaveDialog();
        dismissShareDialog();
        networkErrorHelper.dismissDialog();
        networkErrorHelper.dismissGuideView();
        dismissPersonalInfoDialog();
        dismissListDialog();
        dismissConfirmDialog();
        dismissSecondLeaveDialog();
        // As with the second leave dialog, the listeners from the first call stay for as long as
        // this field holds the dialog.
        if (leaveDialog == null) {
            leaveDialog = new LiveRoomLeaveDialog$Builder(activity).create();
            leaveDialog.setCanceledOnTouchOutside(false);
            leaveDialog.setContinueClickListener(negativeClickListener);
            leaveDialog.setInterceptClickListener(positiveClickListener);
        }
        leaveDialog.setButtonTexts(negativeText, positiveText);
        leaveDialog.setMessage(message);
        leaveDialog.show();
    }

    /**
     * 关闭退出确认弹框
     * 
     */
    public final void dismissLeaveDialog() {
        if (leaveDialog != null && leaveDialog.isShowing()) {
            leaveDialog.dismiss();
        }
    }

    public final void dismissVideoOverDialog() {
        if (videoOverDialog != null && videoOverDialog.isShowing()) {
            videoOverDialog.dismiss();
        }
    }

    /**
     * Null until showVideoOverDialog first runs; dismissing the dialog does not clear it.
     */
    public final LiveVideoOverDialog getLiveOverDialog() {
        return videoOverDialog;
    }

    /** Closes every dialog this helper may have open, before the screen goes away. */
    public final void dismissAll() {
        // Only endLiveDialog has its field reset here; the other dialogs stay cached for reuse.
        dismissShareDialog();
        dismissPersonalInfoDialog();
        dismissListDialog();
        dismissConfirmDialog();
        dismissSecondLeaveDialog();
        dismissLeaveDialog();
        dismissVideoOverDialog();
        dismissEndLiveDialog();
        networkErrorHelper.dismissDialog();
        networkErrorHelper.dismissGuideView();
    }

    public final void dismissEndLiveDialog() {
        // Also drops the reference, so the next EndLiveDialogRunnable run builds a new dialog with
        // its own message; a hidden dialog keeps its reference.
        if (endLiveDialog != null && endLiveDialog.isShowing()) {
            endLiveDialog.dismiss();
            endLiveDialog = null;
        }
    }

    public final View showVideoOverDialog(Context context, LiveRoomInfo live, boolean isPlayer,
            final LiveVideoOverDialog$LiveVideoOverResponse response, int liveStatus) {
        // Clears every other tracked dialog, end-live included, before the result dialog is
        // prepared.
        dismissVideoOverDialog();
        dismissLeaveDialog();
        dismissShareDialog();
        networkErrorHelper.dismissDialog();
        networkErrorHelper.dismissGuideView();
        dismissPersonalInfoDialog();
        dismissListDialog();
        dismissConfirmDialog();
        dismissSecondLeaveDialog();
        dismissEndLiveDialog();

        // Maps liveStatus to the dialog's player status: 0 gives 1, 1 gives 0, and 2 gives 3 when
        // the room's playerId equals Variables.user_id and 2 otherwise; any other value leaves -1.
        // For example, liveStatus 2 with a matching playerId yields 3.
        int playerStatus = -1;
        if (liveStatus == 0) {
            playerStatus = 1;
        } else if (liveStatus == 2) {
            if (live.playerId == Variables.user_id) {
                playerStatus = 3;
            } else {
                playerStatus = 2;
            }
        } else if (liveStatus == 1) {
            playerStatus = 0;
        }

        // Forces portrait only when the context is an Activity; a plain Context in landscape is
        // left as it is.
        if (!LiveVideoUtils.isPortrait(context)) {
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // The dialog is built only once; later calls reuse it, so the live, playerStatus and
        // response they pass are not applied to the existing dialog.
        if (videoOverDialog == null) {
            LiveVideoOverDialog.Builder builder = new LiveVideoOverDialog.Builder(context);
            videoOverDialog = builder.create(live, playerStatus);
            videoOverDialog.setResponse(response);
            videoOverDialog.setCanceledOnTouchOutside(false);
            // Back on this dialog calls response.close() rather than dismissing it directly.
            videoOverDialog.setOnKeyListener(new ResponseCloseKeyListener(this, response));
        }

        // Nothing here calls show(); the caller receives the dialog's content view.
        return videoOverDialog.getContentView();
    }

    public final void showEndLiveDialog(Activity activity, String message) {
        // Posted to the UI thread, so this can be called from any thread; the runnable decides
        // whether a dialog is built.
        activity.runOnUiThread(new EndLiveDialogRunnable(this, activity, message));
    }

    public final void scheduleNetworkCheck(Activity activity, BaseLiveRoomFragment root, int count) {
        final Activity fActivity = activity;
        final BaseLiveRoomFragment fRoot = root;
        final int fCount = count;
        // count is passed on as the mode that NetworkErrorHelper.showErrorDialog receives.
        activity.runOnUiThread(new NetworkCheckRunnable(this, fActivity, fRoot, fCount));
    }
}
