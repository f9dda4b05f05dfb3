package com.meltavex.mini.android.privatechat.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.utils.DisplayUtil;

/**
 * The hint dialog of paid video chat: a white card of the given height with a title, a content
 * line (hidden until the text listener shows it) and two buttons side by side at the bottom. All
 * the views sit in a FrameLayout, so the listeners place them through FrameLayout.LayoutParams
 * margins.
 */
public class PrivateChatHintDialog extends Dialog {

    /** Sets the texts and click listeners of the two buttons. */
    public interface SetTwoBttonClickListener {
        void onSetButtons(Button confirmButton, Button cancelButton, PrivateChatHintDialog dialog);
    }

    /** Sets the title and content texts. */
    public interface OnDealTextListener {
        void onDealText(TextView titleView, TextView contentView);
    }

    private final int height;
    private final SetTwoBttonClickListener buttonListener;
    private final OnDealTextListener textListener;

    public PrivateChatHintDialog(Context context, int height, SetTwoBttonClickListener buttonListener,
                                 OnDealTextListener textListener) {
        super(context);
        this.height = height;
        this.buttonListener = buttonListener;
        this.textListener = textListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int width = DisplayUtil.dipToPx(270.0f);
        FrameLayout root = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DisplayUtil.dipToPx(8.0f));
        root.setBackgroundDrawable(background);

        TextView titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        TextView contentView = new TextView(context);
        contentView.setTextSize(13);
        contentView.setTextColor(Color.parseColor("#FF666666"));
        contentView.setGravity(Gravity.CENTER);
        contentView.setVisibility(TextView.GONE);
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        int buttonWidth = width / 2 - DisplayUtil.dipToPx(20.0f);
        int buttonHeight = DisplayUtil.dipToPx(36.0f);
        Button confirmButton = new Button(context);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setBackgroundColor(Color.parseColor("#FFFF2F60"));
        FrameLayout.LayoutParams confirmParams = new FrameLayout.LayoutParams(buttonWidth, buttonHeight,
                Gravity.TOP | Gravity.LEFT);
        confirmParams.leftMargin = DisplayUtil.dipToPx(12.0f);
        root.addView(confirmButton, confirmParams);

        Button cancelButton = new Button(context);
        cancelButton.setTextColor(Color.parseColor("#FF333333"));
        cancelButton.setBackgroundColor(Color.parseColor("#FFE5E5E5"));
        FrameLayout.LayoutParams cancelParams = new FrameLayout.LayoutParams(buttonWidth, buttonHeight,
                Gravity.TOP | Gravity.RIGHT);
        cancelParams.rightMargin = DisplayUtil.dipToPx(12.0f);
        root.addView(cancelButton, cancelParams);

        if (textListener != null) {
            textListener.onDealText(titleView, contentView);
        }
        if (buttonListener != null) {
            buttonListener.onSetButtons(confirmButton, cancelButton, this);
        }
        setContentView(root, new ViewGroup.LayoutParams(width, height));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width, height);
        }
    }
}
