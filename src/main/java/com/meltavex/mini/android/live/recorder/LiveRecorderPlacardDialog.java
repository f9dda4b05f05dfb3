/*
 * Bottom-anchored dialog where the user edits and sends a notice of at most 20 characters. The
 * constructor inflates the layout and wires the length watcher and send handler. onCreate installs
 * that view, and onStart restores pendingContent so a sent or trimmed text reappears when the
 * dialog is shown again. The activity is held through a weak reference, and each use goes through
 * get().
 */
package com.meltavex.mini.android.live.recorder;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.lang.ref.WeakReference;

public class LiveRecorderPlacardDialog extends Dialog {
    long roomId;
    String pendingContent = null;
    WeakReference<Activity> activityRef;
    LiveGiftShowManager giftShowManager;
    EditText editText;
    private View dialogView;
    private TextView countView;
    String countText = null;
    private int limit;

    public LiveRecorderPlacardDialog(Activity activity, long roomId, LiveGiftShowManager giftShowManager) {
        super(activity, R.style.Fullscreen_Dialog);
        this.activityRef = new WeakReference<>(activity);
        this.giftShowManager = giftShowManager;
        this.roomId = roomId;
        init();
    }

    /**
     * s must be a decimal count string, since Integer.parseInt throws otherwise; 20 or more is
     * colored M6, anything less L.
     */
    final void updateCountView(String s) {
        this.countView.setText(s);
        if (Integer.parseInt(s) >= 20) {
            this.countView.setTextColor(this.activityRef.get().getResources().getColor(R.color.M6));
        } else {
            this.countView.setTextColor(this.activityRef.get().getResources().getColor(R.color.L));
        }
    }

    private void init() {
        this.dialogView = this.activityRef.get().getLayoutInflater().inflate(R.layout.live_recorder_placard_layout, null);
        this.countView = (TextView) this.dialogView.findViewById(R.id.placard_count);
        this.countView.setText("0");
        this.editText = (EditText) this.dialogView.findViewById(R.id.placard_edit);
        this.editText.addTextChangedListener(new LiveRecorderPlacardDialog$1(this));
        // Listeners are attached here, in the constructor, so they exist before onCreate sets this
        // view as the content.
        this.dialogView.findViewById(R.id.placard_cancel_or_send).setOnClickListener(new LiveRecorderPlacardDialog$2(this));
        this.activityRef.get().getWindow().setSoftInputMode(34);
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard first so it does not stay open after the dialog closes.
        Methods.hideKeyboard(this.editText);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.dialogView);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setting the text re-runs the length watcher, which recounts it; updateCountView then
        // shows the saved countText.
        if (this.editText != null && this.pendingContent != null) {
            this.editText.setText(this.pendingContent);
            updateCountView(this.countText);
        }
        getWindow().setSoftInputMode(5);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Applied after super.show(): full portrait screen width, 105 dp tall, docked at the
        // bottom.
        attributes.width = Variables.screenWidthForPortrait;
        attributes.height = DisplayUtil.dipToPx(105.0f);
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
    }
}
