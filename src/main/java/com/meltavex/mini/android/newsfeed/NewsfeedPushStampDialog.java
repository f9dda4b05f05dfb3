/*
 * A centred, full-width dialog that shows one rounded image with a close button. The view tree is
 * inflated in the constructor through initView, so loadImage, setImageRes and the setters work
 * before show(), and onCreate installs that same tree as the content. A click on the image or the
 * close button first dismisses the dialog, then forwards to the matching listener if one is set.
 */
package com.meltavex.mini.android.newsfeed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.Methods;

public class NewsfeedPushStampDialog extends Dialog implements
        android.view.View.OnClickListener {
    RoundedImageView image;
    ImageView closeButton;
    private Context mContext;
    View.OnClickListener imageClickListener;
    private View.OnClickListener closeListener;

    private View contentView;

    public NewsfeedPushStampDialog(Context context, int defStyle) {
        // The dialog always uses the translucent style; defStyle is ignored.
        super(context, R.style.TranslucentDialog);
        mContext = context;
        // The views are built before the window is configured, so they exist as soon as the
        // constructor returns.
        initView();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Full width combined with centre gravity places the dialog across the screen at its
        // vertical middle.
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        window.setAttributes(params);
    }

    void loadImage(String url, ImageLoadingListener listener) {
        if (image.getVisibility() != View.VISIBLE) {
            image.setVisibility(View.VISIBLE);
        }
        LoadOptions loadOptions = new LoadOptions();
        // The image is requested at 260 x 333 dp converted to pixels, and the stub drawable is
        // shown while it loads.
        loadOptions.setSize(Methods.dpToPx(260), Methods.dpToPx(333));
        loadOptions.stubImage = R.drawable.common_default_image;
        if (url.startsWith("assets://phototag")) {
            image.setBackgroundResource(R.drawable.head);
        }
        image.loadImage(url, loadOptions, listener);
    }

    void setCloseVisible(boolean isVisible) {
        closeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        // Inflated without a parent and kept in contentView until onCreate calls setContentView.
        contentView = View.inflate(mContext, R.layout.img_view_dialog, null);
        image = (RoundedImageView) contentView.findViewById(R.id.img);
        image.setOnClickListener(this);
        closeButton = (ImageView) contentView.findViewById(R.id.close);
        closeButton.setOnClickListener(this);
    }

    void setImageRes(int imgRes) {
        if (image.getVisibility() != View.VISIBLE) {
            image.setVisibility(View.VISIBLE);
        }
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(imgRes);
    }

    void setImageClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so one set earlier stays in place.
        if (listener != null) {
            imageClickListener = listener;
        }
    }

    private void setCloseListener(View.OnClickListener listener) {
        // Setting a close listener also makes the close button visible, overriding an earlier
        // setCloseVisible(false).
        if (closeButton.getVisibility() != View.VISIBLE) {
            closeButton.setVisibility(View.VISIBLE);
        }
        closeListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the listener runs, so every click closes it, whether or
        // not a listener is set.
        dismiss();
        switch (view.getId()) {
            case R.id.img:
                if (imageClickListener != null) {
                    imageClickListener.onClick(view);
                }
                break;
            case R.id.close:
                if (closeListener != null) {
                    closeListener.onClick(view);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

}
