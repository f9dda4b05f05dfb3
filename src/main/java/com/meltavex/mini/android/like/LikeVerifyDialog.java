/*
 * Shows a full-screen captcha dialog for like verification. The constructor finds the views, wires
 * the three buttons and requests a captcha image URL. The reply stores the URL in captchaUrl and
 * posts refreshCaptcha, which downloads the bitmap in an AsyncTask and shows it. Submitting sends
 * the typed text to the server: a result of 1 resets the LikeMonitor count and closes the dialog;
 * any other result clears the input, loads a new image and shows an error toast. The shared
 * loading flag lets only one download run at a time.
 */
package com.meltavex.mini.android.like;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

public class LikeVerifyDialog extends Dialog {
    EditText mEditText;
    private ImageView closeButton;
    private ImageView refreshButton;
    private Button submitButton;
    /**
     * Stays null until the fetchCaptchaUrl reply arrives; refreshCaptcha reads it each time it
     * downloads, so a refresh always uses the latest URL stored.
     */
    String captchaUrl;
    ImageView captchaImage;
    /**
     * Set by refreshCaptcha when a download starts and cleared in the task's onPostExecute; while
     * true, further refresh requests are dropped.
     */
    boolean loading = false;

    public LikeVerifyDialog(Context context) {
        super(context, 2131820763);
        setContentView(2131427749);
        Window window = getWindow();
        window.setLayout(-1, -1);
        window.setSoftInputMode(37);
        this.closeButton = (ImageView) findViewById(2131299303);
        this.mEditText = (EditText) findViewById(2131299304);
        this.captchaImage = (ImageView) findViewById(2131299305);
        this.refreshButton = (ImageView) findViewById(2131299307);
        this.submitButton = (Button) findViewById(2131299308);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LikeVerifyDialog.this.submitCaptcha();
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LikeVerifyDialog.this.dismissDialog();
            }
        });
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LikeVerifyDialog.this.refreshCaptcha();
            }
        });
        // Runs after the listeners are attached, so the first image appears without the user
        // tapping refresh.
        fetchCaptchaUrl();
    }

    private void submitCaptcha() {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so no request is sent
        // in those cases; text made only of spaces still gets sent.
        if (TextUtils.isEmpty(this.mEditText.getText())) {
            Methods.showToast("请输入验证码", false);
            return;
        }
        ServiceProvider.validateImageVerifyCode(this.mEditText.getText().toString(), new INetResponseWrapper() {
            @Override
            public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                // The numeric result is cast to int, and only the value 1 counts as a correct
                // code; every other value takes the retry path below.
                if (((int) jsonObject.getNum("result")) == 1) {
                    // Clearing the LikeMonitor count before closing the dialog ties a correct
                    // answer to that counter.
                    LikeMonitor.getInstance().resetCount();
                    LikeVerifyDialog.this.dismissDialog();
                    return;
                }
                // The text is cleared through a post to the field, so the UI change runs on the
                // view's thread rather than in the response callback.
                LikeVerifyDialog.this.mEditText.post(new Runnable() {
                    public void run() {
                        LikeVerifyDialog.this.mEditText.setText("");
                    }
                });
                // A wrong answer fetches a new image from the same stored URL, so the user cannot
                // retry against the old picture.
                LikeVerifyDialog.this.refreshCaptcha();
                Methods.showToast("验证码错误，请重新输入", false);
            }
        }, false);
    }

    private void fetchCaptchaUrl() {
        ServiceProvider.getImageVerifyCodeRequest(new INetResponseWrapper() {
            @Override
            public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                LikeVerifyDialog.this.captchaUrl = jsonObject.getString("url");
                // The refresh is posted to the image view, so the download starts from the view's
                // thread once the URL has been stored.
                LikeVerifyDialog.this.captchaImage.post(new Runnable() {
                    public void run() {
                        LikeVerifyDialog.this.refreshCaptcha();
                    }
                });
            }
        }, false);
    }

    private void init() {
        Window window = getWindow();
        window.setLayout(-1, -1);
        window.setSoftInputMode(37);
        this.closeButton = (ImageView) findViewById(2131299303);
        this.mEditText = (EditText) findViewById(2131299304);
        this.captchaImage = (ImageView) findViewById(2131299305);
        this.refreshButton = (ImageView) findViewById(2131299307);
        this.submitButton = (Button) findViewById(2131299308);
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LikeVerifyDialog.this.submitCaptcha();
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LikeVerifyDialog.this.dismissDialog();
            }
        });
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LikeVerifyDialog.this.refreshCaptcha();
            }
        });
    }

    /**
     * On the main thread, the keyboard is hidden and the dialog dismissed at once. From any other
     * thread, the same two steps are posted to closeButton's queue. The keyboard is hidden before
     * dismiss in both paths.
     */
    public final void dismissDialog() {
        if (Methods.isOnMainThread()) {
            Methods.hideKeyboard(this.mEditText);
            dismiss();
            return;
        }
        this.closeButton.post(new Runnable() {
            public void run() {
                Methods.hideKeyboard(LikeVerifyDialog.this.mEditText);
                LikeVerifyDialog.this.dismiss();
            }
        });
    }

    public final void refreshCaptcha() {
        // Skip if a captcha download is already in progress
        if (!this.loading) {
            // The flag is raised before the task is built, so a second tap during a download hits
            // the guard above and does nothing.
            this.loading = true;
            AsyncTask refreshTask = new AsyncTask() {
                private Bitmap loadCaptchaBitmap() {
                    return NewsfeedUtils.downloadBitmap(LikeVerifyDialog.this.captchaUrl);
                }

                @Override
                protected Object doInBackground(Object[] objArr) {
                    // The params array is ignored; the only input is captchaUrl, read on the
                    // background thread when the task runs.
                    return NewsfeedUtils.downloadBitmap(LikeVerifyDialog.this.captchaUrl);
                }

                private void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    LikeVerifyDialog.this.captchaImage.setImageBitmap(bitmap);
                    LikeVerifyDialog.this.loading = false;
                }

                @Override
                protected void onPostExecute(Object obj) {
                    Bitmap bitmap = (Bitmap) obj;
                    super.onPostExecute(bitmap);
                    LikeVerifyDialog.this.captchaImage.setImageBitmap(bitmap);
                    LikeVerifyDialog.this.loading = false;
                }
            };
            // An empty array is passed because doInBackground takes no arguments.
            Void[] voidArr = new Void[0];
            refreshTask.execute(voidArr);
        }
    }
}
