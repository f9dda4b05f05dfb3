/*
 * Sends an add-friend request and, when the reply carries error code 10006 plus a captcha address,
 * runs a captcha dialog until the request is confirmed or dropped. sendAddFriendRequest keeps the
 * uid, message and type. It passes the reply to handleErrorResponse, which either opens the dialog
 * on the UI thread or, if the user asked for a fresh image, only reloads it. loadImage downloads
 * and decodes the captcha in the download callback, then posts the bitmap to showLoadedImage on
 * the UI thread. The view fields always point at the current dialog's layout, and cancel recycles
 * the bitmap and closes that dialog.
 */
package com.meltavex.mini.android.friends;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.HttpManager;

import java.io.File;

public class AddFriendAction {
    private String TAG;
    AlertDialog dialog;
    ProgressBar progressBar;
    ImageView imageView;
    FrameLayout retryLayout;
    EditText mEditText;
    /**
     * Target, message and type of the last request, kept so the captcha confirm button and the
     * image refresh can send the same request again.
     */
    long uid;
    String content;
    int fromType;
    Activity mActivity;
    IAddFriendActionListener listener;
    String imageUrl;
    /**
     * True while a captcha refresh is in flight. It tells handleErrorResponse to reload the image
     * in the open dialog instead of opening a second one. It is cleared once the new image shows
     * or the open dialog is cancelled.
     */
    boolean retryPending = false;
    private static int MSG_DISMISS_DIALOG = 100;
    /**
     * Once a MSG_DISMISS_DIALOG message reaches the handler, showRetryDialog cancels instead of
     * showing; nothing here sets the flag back to true.
     */
    boolean shouldShowDialog = true;
    private Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            if (message.what == AddFriendAction.MSG_DISMISS_DIALOG) {
                AddFriendAction.this.shouldShowDialog = false;
            }
        }
    };

    /**
     * With a null activity the constructor returns early and leaves both listener and mActivity
     * null.
     */
    public AddFriendAction(IAddFriendActionListener listener, Activity activity) {
        if (activity == null) {
            return;
        }
        this.listener = listener;
        this.mActivity = activity;
    }

    /**
     * Recycles the previous captcha bitmap before showing the new one, then swaps the spinner for
     * the image and lets the image area be tapped again.
     */
    private void showLoadedImage(Bitmap bmp) {
        recycleImage();
        this.imageView.setImageBitmap(bmp);
        switchLoadingView();
        this.retryPending = false;
        this.retryLayout.setClickable(true);
    }

    /**
     * Runs on the UI thread from handleErrorResponse. It rebinds progressBar, imageView, mEditText
     * and retryLayout to a fresh layout, so later image loads and toggles act on this dialog.
     */
    private void showRetryDialog() {
        LinearLayout view;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mActivity).setTitle(RenrenApplication.getContext().getResources().getString(R.string.increase_verification));
        LayoutInflater layoutInflater = (LayoutInflater) this.mActivity.getSystemService("layout_inflater");
        view = (LinearLayout) layoutInflater.inflate(R.layout.set_friend_captcha, (ViewGroup) null);
        this.progressBar = (ProgressBar) view.findViewById(R.id.findfriend_search_textview);
        this.progressBar.setVisibility(View.VISIBLE);
        this.imageView = (ImageView) view.findViewById(R.id.captcha_imageview);
        this.imageView.setVisibility(View.GONE);
        this.imageView.setImageBitmap(null);
        this.mEditText = (EditText) view.findViewById(R.id.edtCaptchaText);
        this.retryLayout = (FrameLayout) view.findViewById(R.id.image_fram_layout);
        // Tapping the image asks for a new captcha. Clicks stay off until showLoadedImage turns
        // them back on, so repeated taps cannot stack extra requests.
        this.retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                AddFriendAction.this.retryPending = true;
                AddFriendAction.this.retryLayout.setClickable(false);
                AddFriendAction.this.retryAddFriend();
            }
        });
        // Loading starts before the dialog is built; the spinner stays up until a decoded bitmap
        // arrives.
        loadImage();
        this.dialog = builder.setView(view).setNegativeButton(RenrenApplication.getContext().getResources().getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                AddFriendAction.this.cancel();
            }
        }).setPositiveButton(RenrenApplication.getContext().getResources().getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                // Sends again with the typed code, with sourceType -1 and null class and head URL.
                // The dialog closes right away, whatever the server then answers.
                String code = AddFriendAction.this.mEditText.getText().toString();
                AddFriendAction.this.sendAddFriendRequest(AddFriendAction.this.uid, AddFriendAction.this.content, AddFriendAction.this.fromType, code, -1, null, null);
                AddFriendAction.this.cancel();
            }
        }).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override // android.content.DialogInterface.OnCancelListener
            public void onCancel(DialogInterface dialogInterface) {
                AddFriendAction.this.cancel();
            }
        }).create();
        // Back is consumed and sent through cancel, so the bitmap is recycled and the dialog
        // reference dropped.
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override // android.content.DialogInterface.OnKeyListener
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AddFriendAction.this.cancel();
                    return true;
                }
                return false;
            }
        });
        // If the dismiss message came first, the built dialog is never shown and its image is
        // recycled at once.
        if (this.shouldShowDialog) {
            this.dialog.show();
        } else {
            cancel();
        }
    }

    /**
     * Downloads imageUrl to a temp file path made from that URL and decodes it uncropped. If the
     * file is null or decoding gives no bitmap, nothing happens and the spinner keeps showing.
     */
    final void loadImage() {
        HttpManager.createDownloadRequest(this.imageUrl, RecyclingUtils.createTempFilePath(this.imageUrl), new FileHttpResponseHandler() {
            @Override
            public final void onResult(Object obj) {
                File file = (File) obj;
                if (file != null) {
                    final ImageLoaderUtils.BitmapCache decodeFromFile = ImageLoaderUtils.decodeFromFile(file.getAbsolutePath(), null, ImageLoaderUtils.CropType.CROP_NOTHING);
                    if (decodeFromFile == null || decodeFromFile.bitmap == null) {
                        return;
                    }
                    AddFriendAction.this.mActivity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            AddFriendAction.this.showLoadedImage(decodeFromFile.bitmap);
                        }
                    });
                }
            }

            private void loadCachedBitmap(File file) {
                if (file != null) {
                    final ImageLoaderUtils.BitmapCache decodeFromFile = ImageLoaderUtils.decodeFromFile(file.getAbsolutePath(), null, ImageLoaderUtils.CropType.CROP_NOTHING);
                    if (decodeFromFile == null || decodeFromFile.bitmap == null) {
                        return;
                    }
                    AddFriendAction.this.mActivity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            AddFriendAction.this.showLoadedImage(decodeFromFile.bitmap);
                        }
                    });
                }
            }
        });
    }

    /**
     * Toggles whichever of spinner and image is visible. showLoadedImage moves spinner to image,
     * and retryAddFriend moves image to spinner. When neither is visible, nothing changes.
     */
    final void switchLoadingView() {
        if (this.progressBar != null && this.progressBar.getVisibility() == View.VISIBLE) {
            this.progressBar.setVisibility(View.GONE);
            this.imageView.setVisibility(View.VISIBLE);
        } else if (this.imageView != null && this.imageView.getVisibility() == View.VISIBLE) {
            this.imageView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends again without a code. The expected 10006 reply carries a new captcha address, which
     * handleErrorResponse loads into the open dialog because retryPending is set.
     */
    private void retryAddFriend() {
        switchLoadingView();
        sendAddFriendRequest(this.uid, this.content, this.fromType, null, -1, null, null);
    }

    /**
     * Recycles the image on every call. It dismisses the dialog, drops the reference and clears
     * retryPending only when a dialog is showing.
     */
    final void cancel() {
        recycleImage();
        if (this.dialog == null || !this.dialog.isShowing()) {
            return;
        }
        this.dialog.dismiss();
        this.dialog = null;
        this.retryPending = false;
    }

    /**
     * Returns true for a captcha demand (code 10006 and a non-null captchaUrl), which tells the
     * caller to stop. The caller passes the reply's error_msg text here as captchaUrl. Example: a
     * 10006 reply with retryPending false opens a dialog; the same reply after an image tap only
     * reloads the image.
     */
    private boolean handleErrorResponse(long errorCode, String captchaUrl) {
        if (errorCode == 10006 && captchaUrl != null) {
            this.imageUrl = captchaUrl;
            if (this.retryPending) {
                loadImage();
                return true;
            }
            this.mActivity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    AddFriendAction.this.showRetryDialog();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Builds the same captcha layout and tap wiring as showRetryDialog and starts the image load,
     * but returns the view without putting it in a dialog.
     */
    private View getView() {
        LinearLayout view;
        LayoutInflater layoutInflater = (LayoutInflater) this.mActivity.getSystemService("layout_inflater");
        view = (LinearLayout) layoutInflater.inflate(R.layout.set_friend_captcha, (ViewGroup) null);
        this.progressBar = (ProgressBar) view.findViewById(R.id.findfriend_search_textview);
        this.progressBar.setVisibility(View.VISIBLE);
        this.imageView = (ImageView) view.findViewById(R.id.captcha_imageview);
        this.imageView.setVisibility(View.GONE);
        this.imageView.setImageBitmap(null);
        this.mEditText = (EditText) view.findViewById(R.id.edtCaptchaText);
        this.retryLayout = (FrameLayout) view.findViewById(R.id.image_fram_layout);
        this.retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                AddFriendAction.this.retryPending = true;
                AddFriendAction.this.retryLayout.setClickable(false);
                AddFriendAction.this.retryAddFriend();
            }
        });
        loadImage();
        return view;
    }

    /**
     * Expects the image's drawable to be null or a BitmapDrawable. The view is cleared before
     * recycling, so it never draws a recycled bitmap.
     */
    final void recycleImage() {
        if (this.imageView == null) {
            return;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.imageView.getDrawable();
        if (bitmapDrawable == null) {
            return;
        }
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            this.imageView.setImageBitmap(null);
            bitmap.recycle();
        }
    }

    /**
     * Records uid, message and type for captcha retries, then sends the request. code is null on a
     * first try or a refresh, and holds the typed captcha on confirm.
     */
    public final void sendAddFriendRequest(long uid, String addMessage, int type, String code, int sourceType, String className, String headUrl) {
        this.uid = uid;
        this.content = addMessage;
        this.fromType = type;
        boolean MSFPushing = Variables.isPushEnabled;
        ServiceProvider.addFriendRequest(uid, addMessage, new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(final INetRequest request, JsonValue jsonValue) {
                // Null replies and replies that are not JSON objects are dropped without calling
                // the listener.
                if (jsonValue == null || (jsonValue != null && !(jsonValue instanceof JsonObject))) {
                } else {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    int errorCode = (int) jsonObject.getNum("error_code");
                    String errorMsg = jsonObject.getString("error_msg");
                    // A captcha demand comes first, and the listener hears nothing yet, since the
                    // dialog will send the request again.
                    if (AddFriendAction.this.handleErrorResponse(errorCode, errorMsg)) {
                        return;
                    }
                    if (Methods.noError(request, jsonObject)) {
                        // A result of 1 is success and any other value is failure. On success the
                        // listener is told first, then the dialog is closed on the UI thread.
                        int result = (int) jsonObject.getNum("result");
                        if (result != 1) {
                            AddFriendAction.this.listener.onAddFriendFailed();
                        } else {
                            AddFriendAction.this.listener.onAddFriendSucceeded();
                            AddFriendAction.this.mActivity.runOnUiThread(new Runnable() {
                                @Override // java.lang.Runnable
                                public void run() {
                                    AddFriendAction.this.cancel();
                                }
                            });
                        }
                    } else {
                        AddFriendAction.this.listener.onAddFriendFailed();
                    }
                }
            }
        }, false, type, sourceType, className, code);
    }
}
