/*
 * Shows a confirmation preview of a live subscription before it is submitted. The preview holds
 * the title, a labeled info line, the user name with an icon chosen by isEnabled, and an image
 * loaded on a background thread. The data arrives as a LiveSubscribeContent parcelled into the
 * args Bundle under the key live_subscribe_content_key. onCreate sets the layout, then looks up
 * views, binds click handlers and finally binds the content, in that order. Confirm calls
 * OnConfirmLiveSubscribe and dismisses; cancel logs an event and dismisses.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import android.os.AsyncTask;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;

public class LiveSubscribePreDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "LiveSubscribePreDialog";

    private OnConfirmLiveSubscribe confirmListener;
    private Activity mActivity;
    private AutoAttachRecyclingImageView imageView;
    private Button cancelButton;
    private Button confirmButton;
    private TextView titleText;
    private TextView infoText;
    private TextView userNameText;



    private Bundle args;
    private View rootView;
    private LayoutInflater mInflater;
    /**
     * Set from args by bindContent and read by the background image task. It stays null when args
     * are missing or lack the key, and then nothing is filled in.
     */
    LiveSubscribeContent content;

    private LiveSubscribePreDialog(Activity mActivity, int themeResId, Bundle args) {
        super(mActivity, themeResId);
        this.mActivity = mActivity;
        this.args = args;
        RenrenApplication.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns before touching any view when args is null, and when content is null the layout's
     * own text stays. The icon to the right of the user name is chosen by content.isEnabled.
     */
    private void bindContent() {
        if (args == null) {
            return;
        }
        content = args.getParcelable("live_subscribe_content_key");
        if (content != null){
            LiveSubscribeUtils.setLabeledText(infoText, content.subtitle,
                    content.startText, content.endText, 21);
            titleText.setText(content.title);
            userNameText.setText(content.userName);

            if(content.isEnabled) {
                userNameText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        mActivity.getResources().getDrawable(2131233404),
                        null);
            } else {
                userNameText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        mActivity.getResources().getDrawable(2131233405),
                        null);
            }

            // doInBackground runs off the main thread so decoding does not block the UI.
            // onPostExecute runs on the main thread and sets the image only when a usable bitmap
            // came back.
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    return loadBitmap();
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    if (bitmap != null && !bitmap.isRecycled()){
                        imageView.setImageBitmap(bitmap);
                    }
                }

                // Returns null for an empty or null URL. decodeBitmap is called with 2048 and
                // 2048, and its result is passed to ImageUtil.loadBitmap; a null or recycled
                // bitmap at either step yields null. An OutOfMemoryError is caught so the dialog
                // still shows, just without the image.
                private Bitmap loadBitmap() {
                    if (TextUtils.isEmpty(content.imageUrl)) {
                        return null;
                    }

                    try {
                        Bitmap defaultBitmap = ImageUtil.decodeBitmap(content.imageUrl, 2048, 2048);
                        Bitmap rst = null;
                        if (defaultBitmap == null || defaultBitmap.isRecycled()) {
                            return null;
                        }
                        rst = ImageUtil.loadBitmap(content.imageUrl, defaultBitmap);

                        if (rst != null && !rst.isRecycled()) {
                            return rst;
                        } else {
                            return null;
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }.execute();
        }
    }

    /**
     * Run after initViews, since the buttons are null before it.
     */
    private void bindClickListeners(){
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Content reaches the dialog only through args, so a null args leaves its text and image
     * unset. Outside touches never close it, and a null dismissListener or confirmListener is
     * skipped.
     */
    public static void show(Activity mActivity,
                            boolean cancelable,
                            DialogInterface.OnDismissListener dismissListener,
                            OnConfirmLiveSubscribe confirmListener, Bundle args){

        LiveSubscribePreDialog dialog
                = LiveSubscribePreDialog.create(mActivity, R.style.dialogWindowAnim, args);

        dialog.setCanceledOnTouchOutside(false);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        if (confirmListener != null) {
            dialog.setConfirmListener(confirmListener);
        }
        dialog.show();
    }

    /**
     * Accepts null; a confirm tap then leaves the dialog open.
     */
    private void setConfirmListener(OnConfirmLiveSubscribe confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Re-renders from the content already held, without re-reading args, so it does nothing until
     * bindContent has set content. It repeats the text, icon and image steps used there.
     */
    private void refreshContent(){
        if (content == null) {
            return;
        }

        LiveSubscribeUtils.setLabeledText(infoText, content.subtitle,
                content.startText, content.endText, 21);
        titleText.setText(content.title);
        userNameText.setText(content.userName);

        if(content.isEnabled) {
            userNameText.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    mActivity.getResources().getDrawable(2131233404),
                    null);
        } else {
            userNameText.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    mActivity.getResources().getDrawable(2131233405),
                    null);
        }

        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return loadBitmap();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null && !bitmap.isRecycled()){
                    imageView.setImageBitmap(bitmap);
                }
            }

            private Bitmap loadBitmap() {
                if (TextUtils.isEmpty(content.imageUrl)) {
                    return null;
                }

                try {
                    Bitmap defaultBitmap = ImageUtil.decodeBitmap(content.imageUrl, 2048, 2048);
                    Bitmap rst = null;
                    if (defaultBitmap == null || defaultBitmap.isRecycled()) {
                        return null;
                    }
                    rst = ImageUtil.loadBitmap(content.imageUrl, defaultBitmap);

                    if (rst != null && !rst.isRecycled()) {
                        return rst;
                    } else {
                        return null;
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }.execute();
    }

    /**
     * Only constructs the dialog; views are built in onCreate when show first displays it.
     */
    private static LiveSubscribePreDialog create(Activity mActivity,
                                                 int themeResId, Bundle args) {
        LiveSubscribePreDialog mDlg = new LiveSubscribePreDialog(mActivity,
                R.style.dialogWindowAnim, args);
        return mDlg;
    }

    /**
     * Needs setContentView first, otherwise findViewById returns null and later calls on these
     * fields fail.
     */
    private void initViews() {
        findViewById(R.id.root_view);
        imageView = (AutoAttachRecyclingImageView)findViewById(R.id.feed_content_image_view);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        userNameText = (TextView) findViewById(R.id.danmu_content_text);
        titleText = (TextView) findViewById(R.id.tv_notice_title);
        infoText = (TextView) findViewById(R.id.tv_notice_info);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn: {
                // A tap that TokenMoneyUtil.isRapidClick flags is ignored, so a quick double tap
                // does not call the listener twice. Without a listener, the confirm tap does
                // nothing and the dialog stays open.
                if (!TokenMoneyUtil.isRapidClick()) {
                    if (confirmListener != null) {
                        // The listener runs before dismiss, so it sees the dialog still showing;
                        // dismiss then fires the dismiss listener given to show.
                        confirmListener.confirm();
                        dismiss();
                    }
                }
            }
                return;
            case R.id.cancel_btn:
                // Logs the cancel click before closing.
                OpLog.forKey("Dg").withSecondKey("Ad").withThirdKey("Ba").commit();
                dismiss();
                return;
            default:
                return;
        }
    }

    /**
     * 注意setContentView(R.layout.XXX)必须放在最前面，否则会报错
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_subscribe_content_review_dialog_view); // 将布局传递给Dialog
        initViews();
        bindClickListeners();
        // Last, because it writes into the views that initViews looked up.
        bindContent();
    }

    /**
     * Carries no data. It is called on the UI thread from onClick, right before the dialog is
     * dismissed.
     */
    public interface OnConfirmLiveSubscribe {
        void confirm();
    }
}
