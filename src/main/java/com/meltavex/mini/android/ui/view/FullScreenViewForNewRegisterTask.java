/*
 * Builds and attaches a full-screen register-task overlay with two top images, confirm and cancel
 * texts and an optional bottom image. The setters only store options. show inflates a fresh
 * layout, applies each option that was set and adds the layout to the window's decor root
 * FrameLayout unless a guide overlay is already there. The root is tagged with this object so
 * FullScreenGuideView.hasGuideView also sees it, which keeps the two overlay kinds exclusive.
 * dismiss detaches the root, and isShowing reports whether it is attached and visible.
 */
package com.meltavex.mini.android.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class FullScreenViewForNewRegisterTask {
    private Activity mActivity;
    private AutoAttachRecyclingImageView leftImage;
    private AutoAttachRecyclingImageView rightImage;
    private AutoAttachRecyclingImageView extraImage;
    private int leftImageRes;
    private int rightImageRes;
    private int extraImageRes;
    private int backgroundColor;
    private LinearLayout.LayoutParams rightImageParams;
    private TextView confirmText;
    private TextView cancelText;
    private LinearLayout.LayoutParams imageParams;
    private String confirmLabel;
    private String cancelLabel;
    private LinearLayout rootLayout;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener extraListener;
    private boolean dismissOnClick = false;

    private FullScreenViewForNewRegisterTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * The arguments arrive as top, left, right, bottom, while setMargins takes left, top, right,
     * bottom; show uses these params to replace the right image's layout params.
     */
    private void setRightImageMargins(int top, int left, int right, int bottom) {
        this.rightImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.rightImageParams.setMargins(left, top, right, bottom);
    }

    private void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private void setStyle(int leftImageRes, int rightImageRes, int backgroundColorId) {
        this.leftImageRes = leftImageRes;
        this.rightImageRes = rightImageRes;
        // The colour is resolved here; show skips 0, so a resource that resolves to a fully
        // transparent 0 leaves the layout background unchanged.
        this.backgroundColor = this.mActivity.getResources().getColor(backgroundColorId);

    }

    private void setTexts(String confirmLabel, String cancelLabel) {
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
    }

    private boolean show() {
        if (mActivity == null) {
            return false;
        }
        // Each show inflates a new layout, so options take effect only if they are set before
        // show.
        rootLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.full_screen_guide_view_for_new_user_task, null);
        leftImage = (AutoAttachRecyclingImageView) rootLayout.findViewById(R.id.find_new_register_friend_task_top_left_image);
        rightImage = (AutoAttachRecyclingImageView) rootLayout.findViewById(R.id.find_new_register_friend_task_top_right_image);
        confirmText = (TextView) rootLayout.findViewById(R.id.find_new_register_friend_task_confirm);
        cancelText = (TextView) rootLayout.findViewById(R.id.find_new_register_friend_task_cancel);
        extraImage = (AutoAttachRecyclingImageView) rootLayout.findViewById(R.id.find_new_register_friend_task_bottom_img);
        // An option is applied only when set: null listeners, zero resource ids or colour and
        // empty labels keep the layout's defaults.
        if (this.cancelListener != null) {
            cancelText.setOnClickListener(this.cancelListener);
        }
        if (this.confirmListener != null) {
            confirmText.setOnClickListener(this.confirmListener);
        }
        if (this.leftImageRes != 0) {
            this.leftImage.setImageResource(this.leftImageRes);
        }
        if (this.rightImageRes != 0) {
            rightImage.setImageResource(this.rightImageRes);
        }
        if (this.backgroundColor != 0) {
            rootLayout.setBackgroundColor(this.backgroundColor);
        }
        if (!TextUtils.isEmpty(this.confirmLabel)) {
            confirmText.setText(this.confirmLabel);
        }
        if (!TextUtils.isEmpty(this.cancelLabel)) {
            cancelText.setText(this.cancelLabel);
        }
        if (this.rightImageParams != null) {
            rightImage.setLayoutParams(this.rightImageParams);
        }
        // The bottom image becomes visible only when setExtraImage supplied both a resource and a
        // listener.
        if (this.extraImageRes != 0 && this.extraListener != null) {
            extraImage.setVisibility(View.VISIBLE);
            extraImage.setOnClickListener(this.extraListener);
            extraImage.setImageResource(extraImageRes);
        }
        rootLayout.setOnClickListener(new FullScreenViewForNewRegisterTask$1(this));
        // Same decor-root target and duplicate check as FullScreenGuideView.show.
        View view = this.mActivity.getWindow().getDecorView().getRootView();
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            if (!FullScreenGuideView.hasGuideView(frameLayout)) {
                // The tag lets hasGuideView count this overlay, so a FullScreenGuideView will not
                // stack over it.
                rootLayout.setTag(this);
                frameLayout.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return true;
            }
        }
        // On failure the root is dropped, so isShowing returns false and dismiss returns early.
        rootLayout = null;
        return false;
    }

    private void setExtraImage(int extraImageRes, View.OnClickListener extraListener) {
        this.extraListener = extraListener;
        this.extraImageRes = extraImageRes;

    }

    public final void dismiss() {
        if (mActivity == null) {
            return;
        }
        if (rootLayout == null) {
            return;
        }
        ViewParent parent = rootLayout.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootLayout);
            }
        }
        // No dismiss listener is notified here, and clearing rootLayout makes a second call return
        // early.
        rootLayout.setOnClickListener(null);
        rootLayout = null;
    }

    /**
     * True only while the root exists, has a parent and is VISIBLE.
     */
    public final boolean isShowing() {
        if (rootLayout != null) {
            if (rootLayout.getParent() != null) {
                if (rootLayout.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }
        return false;
    }
}
