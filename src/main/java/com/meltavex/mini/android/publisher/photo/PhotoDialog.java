/*
 * Builds a dialog by inflating one layout in the constructor and holding references to its image,
 * text and button views. The four clickable views all report to onClick. PhotoDialog$Builder fills
 * these views and listener fields before the dialog is shown, and onCreate only installs the
 * prebuilt root view. Each click dismisses the dialog first and then calls the listener that
 * matches the view id. The window is centered and spans the full width.
 */
package com.meltavex.mini.android.publisher.photo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import android.view.Gravity;

public class PhotoDialog extends Dialog implements View.OnClickListener {
    /**
     * Fields without the private modifier are written directly by PhotoDialog$Builder.create().
     */
    Context mContext;
    Button leftButton;
    Button rightButton;
    ImageView closeImage;
    AutoAttachRecyclingImageView topImage;
    private AutoAttachRecyclingImageView footerImage;
    View.OnClickListener leftListener;
    View.OnClickListener rightListener;
    View.OnClickListener bottomListener;
    View.OnClickListener closeListener;
    private View rootView;
    private LinearLayout footerLayout;
    private TextView footerText;
    private Button bottomButton;
    TextView titleTextView;
    TextView contentTextView;

    /**
     * Views are inflated and wired here, not in onCreate, so the builder can configure them before
     * show().
     */
    public PhotoDialog(Context context, int i) {
        super(context, 2131820763);
        this.mContext = context;
        this.rootView = View.inflate(this.mContext, 2131428094, null);
        this.closeImage = (ImageView) this.rootView.findViewById(R.id.close_image);
        this.topImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.top_image);
        this.titleTextView = (TextView) this.rootView.findViewById(R.id.dialog_title);
        this.contentTextView = (TextView) this.rootView.findViewById(R.id.dialog_text);
        this.leftButton = (Button) this.rootView.findViewById(R.id.left_button_info);
        this.rightButton = (Button) this.rootView.findViewById(R.id.right_button_info);
        this.bottomButton = (Button) this.rootView.findViewById(R.id.bottom_button_info);
        this.footerLayout = (LinearLayout) this.rootView.findViewById(R.id.footer_layout);
        this.footerImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.floor_protect);
        this.footerText = (TextView) this.rootView.findViewById(R.id.public_summary);
        // All four clickable views share this dialog's onClick, which dispatches by view id.
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.closeImage.setOnClickListener(this);
        this.bottomButton.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // -1 is MATCH_PARENT, so the dialog window takes the full screen width.
        attributes.width = -1;
        window.setAttributes(attributes);
    }

    /**
     * Only changes the label; the button is shown only through setBottomOnly(true).
     */
    public final void setBottomText(CharSequence charSequence) {
        this.bottomButton.setText(charSequence);
    }

    /**
     * Shows the footer row and uses the same drawable as the placeholder and as the image shown if
     * loading fails.
     */
    private void setFooter(String imageUrl, String text) {
        if (this.footerLayout.getVisibility() != View.VISIBLE) {
            this.footerLayout.setVisibility(View.VISIBLE);
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = 2131231207;
        loadOptions.imageOnFail = 2131231207;
        this.footerImage.loadImage(imageUrl, loadOptions, (ImageLoadingListener) null);
        this.footerText.setText(text);
    }

    /**
     * A null listener is ignored, which keeps any listener already stored.
     */
    private void setBottomListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.bottomListener = onClickListener;
        }
    }

    /**
     * Makes the title visible and applies the style resource on every call, so a later call
     * replaces both the text and its appearance.
     */
    private void setTitleText(String title, int style) {
        if (this.titleTextView.getVisibility() != View.VISIBLE) {
            this.titleTextView.setVisibility(View.VISIBLE);
        }
        this.titleTextView.setText(title);
        this.titleTextView.setTextAppearance(this.mContext, style);
    }

    private void setContentText(String content, int style) {
        if (this.contentTextView.getVisibility() != View.VISIBLE) {
            this.contentTextView.setVisibility(View.VISIBLE);
        }
        this.contentTextView.setText(content);
        this.contentTextView.setTextAppearance(this.mContext, style);
    }

    /**
     * The text is always set, but style, background and listener are applied only with a non-null
     * listener.
     */
    private void setLeftButton(String text, int textStyle, int background, View.OnClickListener onClickListener) {
        this.leftButton.setText(text);
        if (onClickListener != null) {
            this.leftButton.setBackgroundResource(background);
            this.leftButton.setTextAppearance(this.mContext, textStyle);
            this.leftListener = onClickListener;
        }
    }

    /**
     * uri must not be null, because startsWith would throw NullPointerException on it.
     */
    private void loadTopImage(String uri, ImageLoadingListener imageLoadingListener) {
        if (this.topImage.getVisibility() != View.VISIBLE) {
            this.topImage.setVisibility(View.VISIBLE);
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setSize(Methods.dpToPx(260), Methods.dpToPx(210));
        loadOptions.stubImage = 2131231763;
        if (uri.startsWith("assets://phototag")) {
            this.topImage.setBackgroundResource(2131100237);
        }
        this.topImage.loadImage(uri, loadOptions, imageLoadingListener);
    }

    /**
     * Repeats the constructor's inflation and replaces the root view and every view reference, so
     * the new views show only if this runs before onCreate installs rootView.
     */
    private void initView() {
        this.rootView = View.inflate(this.mContext, 2131428094, null);
        this.closeImage = (ImageView) this.rootView.findViewById(R.id.close_image);
        this.topImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.top_image);
        this.titleTextView = (TextView) this.rootView.findViewById(R.id.dialog_title);
        this.contentTextView = (TextView) this.rootView.findViewById(R.id.dialog_text);
        this.leftButton = (Button) this.rootView.findViewById(R.id.left_button_info);
        this.rightButton = (Button) this.rootView.findViewById(R.id.right_button_info);
        this.bottomButton = (Button) this.rootView.findViewById(R.id.bottom_button_info);
        this.footerLayout = (LinearLayout) this.rootView.findViewById(R.id.footer_layout);
        this.footerImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.floor_protect);
        this.footerText = (TextView) this.rootView.findViewById(R.id.public_summary);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.closeImage.setOnClickListener(this);
        this.bottomButton.setOnClickListener(this);
    }

    /**
     * Center-crop fills the top image area with the drawable and trims its overflow.
     */
    private void setTopImageResource(int i) {
        if (this.topImage.getVisibility() != View.VISIBLE) {
            this.topImage.setVisibility(View.VISIBLE);
        }
        this.topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.topImage.setImageResource(i);
    }

    /**
     * Makes the close image visible as well as storing the listener.
     */
    private void setCloseListener(View.OnClickListener onClickListener) {
        if (this.closeImage.getVisibility() != View.VISIBLE) {
            this.closeImage.setVisibility(View.VISIBLE);
        }
        this.closeListener = onClickListener;
    }

    /**
     * false does nothing, so this never brings back hidden left or right buttons.
     */
    public final void setBottomOnly(boolean isBottomOnly) {
        if (isBottomOnly) {
            this.leftButton.setVisibility(View.GONE);
            this.rightButton.setVisibility(View.GONE);
            this.bottomButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike setLeftButton, a non-null listener also forces the right button visible.
     */
    private void setRightButton(String text, int textStyle, int background, View.OnClickListener onClickListener) {
        this.rightButton.setText(text);
        if (onClickListener != null) {
            if (this.rightButton.getVisibility() != View.VISIBLE) {
                this.rightButton.setVisibility(View.VISIBLE);
            }
            this.rightButton.setBackgroundResource(background);
            this.rightButton.setTextAppearance(this.mContext, textStyle);
            this.rightListener = onClickListener;
        }
    }

    private void setCloseVisible(boolean visible) {
        this.closeImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog is dismissed before the listener runs, so each tap on a known view closes it even
     * if no listener is set.
     */
    @Override
    public void onClick(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.bottom_button_info:
                if (this.bottomListener != null) {
                    this.bottomListener.onClick(view);
                    return;
                }
                return;
            case R.id.left_button_info:
                if (this.leftListener != null) {
                    this.leftListener.onClick(view);
                    return;
                }
                return;
            case R.id.right_button_info:
                if (this.rightListener != null) {
                    this.rightListener.onClick(view);
                    return;
                }
                return;
            case R.id.close_image:
                if (this.closeListener != null) {
                    this.closeListener.onClick(view);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Only installs the root view built in the constructor; nothing is inflated here.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.rootView);
    }
}
