/*
 * Drives a short-video recording overlay on top of a live player. The constructor looks up the
 * overlay views and creates the message handler, the countdown timer and the merge and publish
 * dialogs; the raw recorder exists only after onPlayerPrepared. A click on the record button moves
 * uiState from pre-record to recording, and a second click or the timer's finish queues 101 for
 * merging. A saved file goes to the publish dialog before message 112 shows that dialog. The inner
 * handler and listener classes read and write uiState directly and call updateUI, which maps each
 * state to view visibility, dialogs and contract callbacks.
 */
package com.meltavex.mini.android.live.player;

import android.os.Build;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ksyun.media.player.KSYMediaPlayer;
import com.meltavex.filter.gpuimage.util.PhoneDeviceHelper;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.switchOrientation.OnSoftInputWithDifferListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.edit.view.LiveSVPublishDialog;
import com.meltavex.mini.android.video.edit.view.MergeDialog;
import com.meltavex.mini.android.video.edit.view.MergeProcessView;
import com.meltavex.mini.android.video.edit.view.RecorderProgressLineView;
import com.meltavex.mini.android.video.utils.FileUtils;

public class LiveVideoShortVideoRecorderManager implements View.OnClickListener, RecorderListener, VideoInfoGetListener, OnSoftInputWithDifferListener {

    /**
     * Tick length shared with the countdown timer.
     */
    private static final long COUNTDOWN_INTERVAL_MS = 30L;
    // 录制时长不能少于5秒
    private static final long MIN_RECORD_MS = 5 * 1000L;

    /**
     * Message codes. The values match the literals used by the handler's switch and the inner
     * classes, so changing a value here alone does not change behaviour.
     */
    private static int MSG_MERGE_START = 101;
    private static int MSG_PROGRESS_UPDATE = 102;
    private static int MSG_RECORD_103 = 103;
    private static int MSG_TOO_SHORT = 104;
    private static int MSG_RECORD_105 = 105;
    private static int MSG_RECORD_106 = 106;
    private static int MSG_RECORD_109 = 109;
    /**
     * 显示合成进度
     */
    private static int MSG_MERGE_PROGRESS = 110;

    private static int MSG_RECORD_111 = 111;
    private static int MSG_MERGE_SUCCESS = 112;
    private static int MSG_CANCEL_RECORD = 113;
    private static int MSG_RESET_PRE_RECORD = 114;
    private static int CAMERA_ERROR = 108;
    static final String TAG = LiveVideoShortVideoRecorderManager.class.getSimpleName();

    /**
     * 30 s plus one tick, 30030 ms, the same span the timer runs for; the time recorded is this
     * value minus the timer's last remaining time.
     */
    private static final long RECORD_DURATION_MS = 30L * 1000L + COUNTDOWN_INTERVAL_MS;

    private LiveVideoShortVideoRecorderManager$RecorderCountDownTimer countDownTimer;
    private View rootView;// 根View
    private BaseActivity activity;
    private LiveVideoShortVideoRecorderManager$OnContractListener contractListener;

    /**
     * Starts in Quit. Nothing calls updateUI at construction, so the overlay shows whatever the
     * layout gives until enterPreRecord runs.
     */
    public LiveVideoShortVideoRecorderManager$UIState uiState = LiveVideoShortVideoRecorderManager$UIState.Quit;
    LiveVideoShortVideoRecorderManager$ViewHolder viewHolder = new LiveVideoShortVideoRecorderManager$ViewHolder(this);
    /**
     * Created in the constructor before the timer, which keeps a reference to it.
     */
    LiveVideoShortVideoRecorderManager$LiveSVRecorderHandler recorderHandler;
    /**
     * Null until onPlayerPrepared, and the record-button handling returns early while it is null.
     */
    LiveVideoRawDataRecorderManager rawDataRecorder;
    MergeDialog mergeDialog;
    LiveSVPublishDialog publishDialog;

    // 防连击
    private long lastClickTime = 0;

    private long roomId;
    private long anchorId;

    /**
     * Set by the merge dialog's confirm, and cleared on each record-button click that gets past
     * the LTE check; while it is true, saved recordings are deleted.
     */
    boolean discardRecording = false;

    @Override
    public final void onSoftInputHeightChanged(int softInputHeight) {
        if(publishDialog != null){
            publishDialog.adjustForKeyboard(softInputHeight);
        }
    }

    @Override
    public final void onSoftInputShown() {

    }

    @Override
    public final void onSoftInputHidden() {

    }

    @Override
    public final void onRecordStart() {
        countDownTimer.start();
    }

    @Override
    public final void onRecordStop() {
    }

    @Override
    public final void onRecordPause() {
    }

    @Override
    public final void onRecordResume() {
    }

    @Override
    public final void onDecorResizedOnHide() {
        if(publishDialog != null){
            publishDialog.restoreLayoutMargin();
        }
    }

    @Override
    public final void onLandscapeEntered() {

    }

    @Override
    public final void onPortraitEntered() {

    }

    /**
     * False when no publish dialog exists.
     */
    public final boolean isPublishShowing(){
        if(publishDialog != null){
            return publishDialog.isShowing();
        }
        return false;
    }

    public LiveVideoShortVideoRecorderManager(View view, long roomId, long anchorId){
        this.rootView = view;
        this.roomId = roomId;
        this.anchorId = anchorId;

        // The view's context must be a BaseActivity; any other context throws ClassCastException
        // here.
        activity = (BaseActivity)this.rootView.getContext();
        // The handler is built before the timer, which receives this reference and sends its ticks
        // and its finish message through it.
        recorderHandler = new LiveVideoShortVideoRecorderManager$LiveSVRecorderHandler(this);

        countDownTimer = new LiveVideoShortVideoRecorderManager$RecorderCountDownTimer(recorderHandler, RECORD_DURATION_MS, COUNTDOWN_INTERVAL_MS);

        viewHolder.recorderContainer = (FrameLayout) this.rootView.findViewById(R.id.live_sv_recorder_container);
        viewHolder.toolbar = (LinearLayout)this.rootView.findViewById(R.id.toolbar);

        viewHolder.recordingPanel = (RelativeLayout)this.rootView.findViewById(R.id.live_sv_recorder_panel);
        viewHolder.toolbar = (LinearLayout)this.rootView.findViewById(R.id.toolbar);
        viewHolder.closeButton = (TextView)this.rootView.findViewById(R.id.back);
        viewHolder.recordButton = (ImageView)this.rootView.findViewById(R.id.recorder_state);
        viewHolder.cancelButton = (TextView)this.rootView.findViewById(R.id.recorder_cancel);

        viewHolder.recordingBar = (RelativeLayout)this.rootView.findViewById(R.id.live_sv_recorder_bottom_bar);
        viewHolder.progressLine = (RecorderProgressLineView)this.rootView.findViewById(R.id.progressLine);
        viewHolder.timeText = (TextView)this.rootView.findViewById(R.id.time);
        this.rootView.findViewById(R.id.live_sv_recorder_hint_text);

        viewHolder.mergingPanel = (RelativeLayout)this.rootView.findViewById(R.id.live_sv_merger_panel);
        this.rootView.findViewById(R.id.live_sv_merge_bottom_bar);
        viewHolder.mergeProgressView = (MergeProcessView)this.rootView.findViewById(R.id.merge_progress_view);
        this.rootView.findViewById(R.id.live_sv_hint_text);
        viewHolder.publishButton = (TextView)this.rootView.findViewById(R.id.publish);

        // Bound only after every button field is assigned, since the binding dereferences them.
        viewHolder.bindClickListeners(this);

        mergeDialog = new MergeDialog(this.rootView.getContext());
        mergeDialog.setOnChooseListener(new LiveVideoShortVideoRecorderManager$2(this));

        publishDialog = new LiveSVPublishDialog(this.rootView.getContext(), this.roomId, this.anchorId);
        publishDialog.setOwnerActivity(activity);
        publishDialog.setPublishListener(new LiveVideoShortVideoRecorderManager$3(this));
    }

    public final void setContractListener(LiveVideoShortVideoRecorderManager$OnContractListener contractListener){
        this.contractListener = contractListener;
    }

    @Override
    public final void onPlayerPrepared(KSYMediaPlayer player) {
        // Each prepared player gets a fresh recorder, which reports back to this manager through
        // the RecorderListener methods.
        rawDataRecorder = new LiveVideoRawDataRecorderManager(player);
        rawDataRecorder.setRecorderListener(this);
    }

    private void forwardRecorderParams(int width, int height){
        // Dropped silently until a recorder exists.
        if(rawDataRecorder != null){
            rawDataRecorder.setVideoSize(width, height);
        }
    }

    /**
     * Same flow as the record branch of onClick, but without its device check or the reset of
     * discardRecording.
     */
    private void toggleRecording(){
        if(rawDataRecorder == null){
            return;
        }

        long now = System.currentTimeMillis();
        // One-second debounce: for clicks at 10000 and 10600 ms the second is rejected.
        // lastClickTime is updated only by accepted clicks, so rejected taps do not extend the
        // window.
        if (now - lastClickTime < 1000) {
            Methods.showToast("您的手速太快啦，请等等再点吧~", true);
            return;
        }
        lastClickTime = now;

        if(uiState == LiveVideoShortVideoRecorderManager$UIState.Pre_Recorder){
            // Space is checked before the recorder is reset, so a full disk keeps the pre-record
            // state.
            if (FileUtils.hasEnoughSpace()) {
                rawDataRecorder.reset();
                uiState = LiveVideoShortVideoRecorderManager$UIState.Recording;
                updateUI();
            } else {
                // 空间不足
                Methods.showToast("您的存储空间不足，请先清理空间~", true);
            }
        }else if(uiState == LiveVideoShortVideoRecorderManager$UIState.Recording){
            // Despite its name, this is the time recorded so far, because the timer stores
            // remaining time. With 26030 ms left it is 4000, and anything up to 5000 counts as too
            // short. With 24030 ms left, the 6000 ms recording goes on to merge.
            final long remainMillis = RECORD_DURATION_MS - countDownTimer.getElapsedMillis();
            if (remainMillis <= MIN_RECORD_MS) {
                recorderHandler.sendEmptyMessage(MSG_TOO_SHORT);
                return;
            }

            // The timer is cancelled before 101 is queued, because its own onFinish also sends
            // 101.
            countDownTimer.cancel();
            Message message = Message.obtain();
            message.what = MSG_MERGE_START;
            if (recorderHandler != null) {
                recorderHandler.sendMessageAtFrontOfQueue(message);
            }
        }
    }

    private void abortRecording(){
        // Cancel in pre-record leaves the recorder; cancel while recording stops it and returns to
        // pre-record through 113; other states ignore it.
        if(uiState == LiveVideoShortVideoRecorderManager$UIState.Pre_Recorder){
            uiState = LiveVideoShortVideoRecorderManager$UIState.Quit;
            updateUI();
        }else if(uiState == LiveVideoShortVideoRecorderManager$UIState.Recording){
            countDownTimer.cancel();
            Message message = Message.obtain();
            message.what = MSG_CANCEL_RECORD;
            if (recorderHandler != null) {
                recorderHandler.sendMessageAtFrontOfQueue(message);
            }
        }
    }

    private void quitRecorder(){
        uiState = LiveVideoShortVideoRecorderManager$UIState.Quit;
        updateUI();
    }

    private void showBlankState(){
        uiState = LiveVideoShortVideoRecorderManager$UIState.Blank;
        updateUI();
    }

    /**
     * Repeats the constructor's lookups and wiring, and builds new merge and publish dialogs that
     * replace the current ones.
     */
    private void initViews() {
        viewHolder.recorderContainer = (FrameLayout) rootView.findViewById(R.id.live_sv_recorder_container);
        viewHolder.toolbar = (LinearLayout)rootView.findViewById(R.id.toolbar);

        viewHolder.recordingPanel = (RelativeLayout)rootView.findViewById(R.id.live_sv_recorder_panel);
        viewHolder.toolbar = (LinearLayout)rootView.findViewById(R.id.toolbar);
        viewHolder.closeButton = (TextView)rootView.findViewById(R.id.back);
        viewHolder.recordButton = (ImageView)rootView.findViewById(R.id.recorder_state);
        viewHolder.cancelButton = (TextView)rootView.findViewById(R.id.recorder_cancel);

        viewHolder.recordingBar = (RelativeLayout)rootView.findViewById(R.id.live_sv_recorder_bottom_bar);
        viewHolder.progressLine = (RecorderProgressLineView)rootView.findViewById(R.id.progressLine);
        viewHolder.timeText = (TextView)rootView.findViewById(R.id.time);
        rootView.findViewById(R.id.live_sv_recorder_hint_text);

        viewHolder.mergingPanel = (RelativeLayout)rootView.findViewById(R.id.live_sv_merger_panel);
        rootView.findViewById(R.id.live_sv_merge_bottom_bar);
        viewHolder.mergeProgressView = (MergeProcessView)rootView.findViewById(R.id.merge_progress_view);
        rootView.findViewById(R.id.live_sv_hint_text);
        viewHolder.publishButton = (TextView)rootView.findViewById(R.id.publish);

        viewHolder.bindClickListeners(this);

        mergeDialog = new MergeDialog(rootView.getContext());
        mergeDialog.setOnChooseListener(new LiveVideoShortVideoRecorderManager$2(this));
        publishDialog = new LiveSVPublishDialog(rootView.getContext(), roomId, anchorId);
        publishDialog.setOwnerActivity(activity);
        publishDialog.setPublishListener(new LiveVideoShortVideoRecorderManager$3(this));
    }

    /**
     * Every state except MergeSuccess dismisses both dialogs; MergeSuccess dismisses only the
     * merge dialog and shows the publish dialog. MergeFail leaves the views as they are and only
     * shows a toast. A null uiState throws from the switch.
     */
    public final void updateUI(){
        switch(uiState){
            case Recording:
                if (mergeDialog != null && mergeDialog.isShowing()) {
                    mergeDialog.dismiss();
                }
                if (publishDialog != null && publishDialog.isShowing()) {
                    publishDialog.dismiss();
                }
				viewHolder.recorderContainer.setVisibility(View.VISIBLE);
                viewHolder.recordingPanel.setVisibility(View.VISIBLE);
                viewHolder.mergingPanel.setVisibility(View.GONE);
                viewHolder.toolbar.setVisibility(View.VISIBLE);
                viewHolder.recordingBar.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the close button's layout space, so the layout
                // does not shift while recording.
                viewHolder.closeButton.setVisibility(View.INVISIBLE);
                viewHolder.recordButton.setImageDrawable(ContextCompat.getDrawable(RenrenApplication.getContext(), R.drawable.record_start2_icon));
                viewHolder.recordButton.setVisibility(View.VISIBLE);
                viewHolder.cancelButton.setVisibility(View.VISIBLE);
                break;
            case Pre_Recorder:
                if(contractListener != null){
                    contractListener.onEnterPreRecorder();
                }
                if (mergeDialog != null && mergeDialog.isShowing()) {
                    mergeDialog.dismiss();
                }
                if (publishDialog != null && publishDialog.isShowing()) {
                    publishDialog.dismiss();
                }
				viewHolder.recorderContainer.setVisibility(View.VISIBLE);
                viewHolder.recordingPanel.setVisibility(View.VISIBLE);
                viewHolder.mergingPanel.setVisibility(View.GONE);
                viewHolder.toolbar.setVisibility(View.VISIBLE);
                // The progress bar appears only once recording starts.
                viewHolder.recordingBar.setVisibility(View.GONE);
                // LOLLIPOP is API 21, so the close button shows only from API 22 up.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.closeButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.closeButton.setVisibility(View.INVISIBLE);
                }

                viewHolder.recordButton.setImageDrawable(ContextCompat.getDrawable(RenrenApplication.getContext(), R.drawable.record_start1_icon));

                viewHolder.recordButton.setVisibility(View.VISIBLE);
                viewHolder.cancelButton.setVisibility(View.VISIBLE);
                // Progress views are cleared here, in Quit and in MergeSuccess, so the next
                // recording starts from zero.
                viewHolder.progressLine.reset();
                viewHolder.mergeProgressView.setDegree(0f);
                break;
            case Quit:
                if(contractListener != null){
                    contractListener.onQuitRecorder();
                }
                if (mergeDialog != null && mergeDialog.isShowing()) {
                    mergeDialog.dismiss();
                }
                if (publishDialog != null && publishDialog.isShowing()) {
                    publishDialog.dismiss();
                }
				viewHolder.recorderContainer.setVisibility(View.GONE);
                viewHolder.progressLine.reset();
                viewHolder.mergeProgressView.setDegree(0f);
                break;
            case Blank:
                // Blank fires the same pre-record callback as Pre_Recorder but hides the overlay.
                if(contractListener != null){
                    contractListener.onEnterPreRecorder();
                }
                if (mergeDialog != null && mergeDialog.isShowing()) {
                    mergeDialog.dismiss();
                }
                if (publishDialog != null && publishDialog.isShowing()) {
                    publishDialog.dismiss();
                }
                viewHolder.recorderContainer.setVisibility(View.GONE);
                break;
            case Merging:
                if (mergeDialog != null && mergeDialog.isShowing()) {
                    mergeDialog.dismiss();
                }
                if (publishDialog != null && publishDialog.isShowing()) {
                    publishDialog.dismiss();
                }
                viewHolder.recorderContainer.setVisibility(View.VISIBLE);
                // Merging swaps the recording panel for the merge panel and leaves the toolbar and
                // buttons alone.
                viewHolder.recordingPanel.setVisibility(View.GONE);
                viewHolder.mergingPanel.setVisibility(View.VISIBLE);
                break;
            case MergeSuccess:
                if (mergeDialog != null && mergeDialog.isShowing()) {
                    mergeDialog.dismiss();
                }
                viewHolder.recorderContainer.setVisibility(View.GONE);
                viewHolder.progressLine.reset();
                viewHolder.mergeProgressView.setDegree(0f);
                // MergeSuccess is set only by message 112, which comes after the saved video has
                // been set on the dialog.
                if (publishDialog != null && !publishDialog.isShowing()) {
                    publishDialog.show();
                }
                break;
            case MergeFail:
                if (mergeDialog != null && mergeDialog.isShowing()) {
                    mergeDialog.dismiss();
                }
                if (publishDialog != null && publishDialog.isShowing()) {
                    publishDialog.dismiss();
                }
                Methods.showToast("合成失败,请重试", true);
                break;
            default:
                break;
        }
    }

    public final void enterPreRecord() {
        uiState = LiveVideoShortVideoRecorderManager$UIState.Pre_Recorder;
        updateUI();
    }

    /** True while the recorder overlay is up: pre-record, recording or merging. */
    public final boolean isShortVideoRecording() {
        return uiState == LiveVideoShortVideoRecorderManager$UIState.Pre_Recorder
                || uiState == LiveVideoShortVideoRecorderManager$UIState.Recording
                || uiState == LiveVideoShortVideoRecorderManager$UIState.Merging;
    }

    /**
     * Same as enterPreRecord, offered as a separate entry point for use after a merge.
     */
    public final void enterPreRecordAfterMerge(){
        uiState = LiveVideoShortVideoRecorderManager$UIState.Pre_Recorder;
        updateUI();
    }

    @Override
    public final void onRecordSaved(String path, int videoWidth, int videoHeight) {
        // A discarded recording's file is deleted here; a kept one is passed to the handler's
        // thread, where the publish dialog receives it and message 112 follows.
        if (!discardRecording) {
            recorderHandler.post(new LiveVideoShortVideoRecorderManager$1(this, path, videoWidth, videoHeight));
        } else {
            FileUtils.deleteFile(path);
        }
    }
    @Override
    public final void onVideoSizeChanged(int videoWidth, int videoHeight) {
        // Forwards size changes only once a recorder exists.
        if(rawDataRecorder != null){
            rawDataRecorder.setVideoSize(videoWidth, videoHeight);
        }
    }
    @Override
    public final void onRecordError(int errcode) {
        Message msg = Message.obtain();
        msg.what = MSG_MERGE_PROGRESS;
        msg.arg1 = errcode;
        recorderHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        long now;
        String tip = "您的手速太快啦，请等等再点吧~";
        switch(v.getId()){
            case R.id.recorder_state:
                // Devices flagged by the LTE-model check get a toast and nothing else, and
                // discardRecording stays as it was.
                if(PhoneDeviceHelper.getInstance().isLteModel()){
                    Methods.showToast("您的机型暂不支持录屏~", true);
                    return;
                }
                // Cleared before the recorder check, so a new recording is not deleted because of
                // an earlier merge-dialog confirm.
                discardRecording = false;
                if (rawDataRecorder == null) {
                    return;
                }

                now = System.currentTimeMillis();
                if (now - lastClickTime < 1000) {
                    Methods.showToast(tip, true);
                    return;
                }
                lastClickTime = now;

                if (uiState == LiveVideoShortVideoRecorderManager$UIState.Pre_Recorder) {
                    if (FileUtils.hasEnoughSpace()) {
                        rawDataRecorder.reset();
                        uiState = LiveVideoShortVideoRecorderManager$UIState.Recording;
                        updateUI();
                    } else {
                        // 空间不足
                        Methods.showToast("您的存储空间不足，请先清理空间~", true);
                    }
                } else if (uiState == LiveVideoShortVideoRecorderManager$UIState.Recording) {
                    final long remainMillis = RECORD_DURATION_MS - countDownTimer.getElapsedMillis();
                    if (remainMillis <= MIN_RECORD_MS) {
                        recorderHandler.sendEmptyMessage(MSG_TOO_SHORT);
                        return;
                    }

                    countDownTimer.cancel();
                    Message message = Message.obtain();
                    message.what = MSG_MERGE_START;
                    if (recorderHandler != null) {
                        recorderHandler.sendMessageAtFrontOfQueue(message);
                    }
                }
                break;
            case R.id.recorder_cancel:
                // Same branches as abortRecording.
                if(uiState == LiveVideoShortVideoRecorderManager$UIState.Pre_Recorder){
                    uiState = LiveVideoShortVideoRecorderManager$UIState.Quit;
                    updateUI();
                }else if(uiState == LiveVideoShortVideoRecorderManager$UIState.Recording){
                    countDownTimer.cancel();
                    Message message = Message.obtain();
                    message.what = MSG_CANCEL_RECORD;
                    if (recorderHandler != null) {
                        recorderHandler.sendMessageAtFrontOfQueue(message);
                    }
                }
                break;
            case R.id.publish:
                // The publish button opens the merge dialog; confirming that dialog discards the
                // recording and returns to pre-record.
                if (mergeDialog != null && !mergeDialog.isShowing()){
                    mergeDialog.show();
                }
                break;
            case R.id.back:
                // Blank runs updateUI first, so the listener gets onEnterPreRecorder before
                // onCloseClicked.
                uiState = LiveVideoShortVideoRecorderManager$UIState.Blank;
                updateUI();
                if(contractListener != null){
                    contractListener.onCloseClicked();
                }
                break;
            default:
                break;
        }
    }
}
