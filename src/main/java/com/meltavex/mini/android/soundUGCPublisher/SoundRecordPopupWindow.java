package com.meltavex.mini.android.soundUGCPublisher;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.music.ugc.audio.SoundRecorder;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Bottom popup that records a voice signature with a line of text. The record button starts and
 * stops a recording; "publish" uploads a new recording and reports its URL, length, size and rate
 * with the text, or reports the text with the voice already set (setVoiceInfo) when nothing new
 * was recorded. "cancel" drops a new recording.
 */
public class SoundRecordPopupWindow {
    private final Activity activity;
    private PopupWindow popupWindow;
    private EditText contentEdit;
    private TextView durationText;
    private Button recordButton;
    private SoundRecordPopupWindow$SoundRecordOperationListener listener;

    private String content;
    private String voiceUrl;
    private int voiceLength;
    private int voiceRate;
    private int duration;
    /** A finished new recording, not uploaded yet. */
    private String recordedPath;
    private int recordedLength;
    private volatile boolean publishing;

    private final SoundRecorder.SoundRecordListerner recordListener = new SoundRecorder.SoundRecordListerner() {
        @Override
        public void onProgress(int volume, final int length) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordedLength = length;
                    showDuration(length);
                }
            });
        }

        @Override
        public void onRecordStop(final String filePath) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordedPath = filePath;
                    if (recordButton != null) {
                        recordButton.setText("重新录制");
                    }
                    if (filePath == null) {
                        Methods.showToast("录音失败", false);
                    }
                }
            });
        }
    };

    public SoundRecordPopupWindow(Activity activity) {
        this.activity = activity;
    }

    public final void setOnRecordListener(SoundRecordPopupWindow$SoundRecordOperationListener listener) {
        this.listener = listener;
    }

    public final void setContent(String content) {
        this.content = content;
        if (contentEdit != null) {
            contentEdit.setText(content);
        }
    }

    /**
     * The voice signature already set, kept when no new recording is made.
     */
    public final void setVoiceInfo(String voiceUrl, int voiceLength, int voiceRate) {
        this.voiceUrl = voiceUrl;
        this.voiceLength = voiceLength;
        this.voiceRate = voiceRate;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
        showDuration(duration);
    }

    public final boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public final boolean isPublishing() {
        return publishing;
    }

    public final void show() {
        show(0);
    }

    /**
     * Opens the recorder; a positive duration shows the length of the voice already set.
     */
    public final void show(int duration) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(createContentView(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        recordedPath = null;
        recordedLength = 0;
        this.duration = duration > 0 ? duration : this.duration;
        contentEdit.setText(content);
        recordButton.setText("开始录音");
        showDuration(this.duration);
        if (!isPopupShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public final void dismiss() {
        if (SoundRecorder.getInstance().isRecording()) {
            SoundRecorder.getInstance().stopRecording();
        }
        SoundRecorder.getInstance().removeListener(recordListener);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private View createContentView() {
        int padding = Methods.dpToPx(12);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        contentEdit = new EditText(activity);
        contentEdit.setHint("说点什么");
        root.addView(contentEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        durationText = new TextView(activity);
        durationText.setTextColor(Color.DKGRAY);
        durationText.setGravity(Gravity.CENTER);
        root.addView(durationText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancelButton = new Button(activity);
        cancelButton.setText("取消");
        recordButton = new Button(activity);
        recordButton.setText("开始录音");
        Button publishButton = new Button(activity);
        publishButton.setText("发布");
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        buttons.addView(cancelButton, weight);
        buttons.addView(recordButton, new LinearLayout.LayoutParams(weight));
        buttons.addView(publishButton, new LinearLayout.LayoutParams(weight));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRecording();
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        return root;
    }

    private void showDuration(int seconds) {
        if (durationText != null) {
            durationText.setText(seconds > 0 ? seconds + "\"" : "");
        }
    }

    private void toggleRecording() {
        SoundRecorder recorder = SoundRecorder.getInstance();
        if (recorder.isRecording()) {
            recorder.stopRecording();
            recordButton.setText("正在保存");
            return;
        }
        if (recordedPath != null) {
            recorder.deleteFile(recordedPath);
            recordedPath = null;
        }
        recordedLength = 0;
        recorder.addListener(recordListener);
        recorder.startRecording();
        recordButton.setText("停止录音");
    }

    private void cancel() {
        if (SoundRecorder.getInstance().isRecording()) {
            SoundRecorder.getInstance().stopRecording();
        }
        if (recordedPath != null) {
            SoundRecorder.getInstance().deleteFile(recordedPath);
            recordedPath = null;
        }
        dismiss();
        if (listener != null) {
            listener.onRecordCanceled();
        }
    }

    private void publish() {
        if (publishing) {
            return;
        }
        if (SoundRecorder.getInstance().isRecording()) {
            Methods.showToast("请先停止录音", false);
            return;
        }
        final String text = contentEdit.getText().toString().trim();
        content = text;
        if (recordedPath == null) {
            if (TextUtils.isEmpty(voiceUrl)) {
                Methods.showToast("请先录音", false);
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onRecordFinished(true, text, voiceUrl, voiceLength, 0L, voiceRate);
            }
            return;
        }
        final byte[] bytes = Methods.readFile(recordedPath);
        if (bytes == null || bytes.length == 0) {
            Methods.showToast("录音失败", false);
            return;
        }
        publishing = true;
        final int length = recordedLength;
        final int rate = SoundRecorder.getInstance().getSampleRate();
        ServiceProvider.uploadFile(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                publishing = false;
                String url = null;
                if (value instanceof JsonObject && Methods.noError(request, (JsonObject) value)) {
                    url = ((JsonObject) value).getString("voice_url");
                    if (TextUtils.isEmpty(url)) {
                        url = ((JsonObject) value).getString("url");
                    }
                }
                boolean success = !TextUtils.isEmpty(url);
                if (success) {
                    voiceUrl = url;
                    voiceLength = length;
                    voiceRate = rate;
                }
                if (listener != null) {
                    listener.onRecordFinished(success, text, url, length, bytes.length, rate);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
        }, bytes, "voice");
    }
}
