/*
 * Full-screen captcha dialog. It shows the image at codeUrl, lets the user refresh it or type an
 * answer, and passes a non-empty answer to okButtonClickListener before closing. Images load
 * through CaptchaLoadRunnable and CaptchaLoadTask, and isLoadingCaptcha keeps a new load from
 * starting while one is in flight.
 */
package com.meltavex.mini.android.live;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.utils.Methods;

public class StarDustVerifyDialog extends Dialog {
    ImageView captchaImage;
    String codeUrl;
    EditText mEditText;
    OnOkButtonClickListener okButtonClickListener;
    private Button submitButton;
    private Button closeButton;
    private TextView refreshText;

    public StarDustVerifyDialog(Context context, String str) {
        super(context, 2131820763);
        setContentView(2131427646);
        this.codeUrl = str;
        init();
        // The first load is posted to the image view rather than run directly, so it starts from
        // that view's message queue.
        refreshCaptcha();
    }

    private void init() {
        Window window = getWindow();
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        window.setLayout(-1, -1);
        window.setSoftInputMode(37);
        this.mEditText = (EditText) findViewById(2131299304);
        this.captchaImage = (ImageView) findViewById(2131299305);
        this.refreshText = (TextView) findViewById(2131299307);
        this.submitButton = (Button) findViewById(2131299308);
        this.closeButton = (Button) findViewById(2131299302);
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.refreshText.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * An empty field shows a toast asking for the code and leaves the dialog open. Otherwise the
     * text goes to the listener with flag 1, and the dialog closes even when no listener is set.
     */
    void submitCode() {
        if (TextUtils.isEmpty(this.mEditText.getText())) {
            Methods.showToast("请输入验证码", false);
            return;
        }
        if (this.okButtonClickListener != null) {
            this.okButtonClickListener.onSubmit(1, this.mEditText.getText().toString());
        }
        closeDialog();
    }

    private void refreshCaptcha() {
        this.captchaImage.post(new CaptchaLoadRunnable(this));
    }

    /**
     * View work must run on the main thread, so callers on other threads post the same steps to
     * the edit text's queue.
     */
    public final void closeDialog() {
        if (Methods.isOnMainThread()) {
            Methods.hideKeyboard(this.mEditText);
            dismiss();
            return;
        }
        this.mEditText.post(new DismissKeyboardRunnable(this));
    }

    /**
     * Set while a download runs and cleared in CaptchaLoadTask.onPostExecute. Repeated refresh
     * taps are ignored in between.
     */
    boolean isLoadingCaptcha = false;
    public final void loadCaptcha() {
        if (this.isLoadingCaptcha) {
            return;
        }
        this.isLoadingCaptcha = true;
        new CaptchaLoadTask(this).execute();
    }

    public final void setOkButtonClickListener(OnOkButtonClickListener okButtonClickListener) {
        this.okButtonClickListener = okButtonClickListener;
    }

    public interface OnOkButtonClickListener {
        void onSubmit(int i, String str);
    }
}
