package com.meltavex.mini.android.video.tag;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

/**
 * The share panel of a short-video tag page: one row of targets (WeChat, Moments, Weibo, QQ). A
 * tap closes the panel and hands the tag to the share screen, which shares straight to the
 * chosen target.
 */
public class ShortVideoTagThirdSharePW extends PopupWindow {
    private final Activity activity;
    private final int tagId;
    private final String tagName;

    public ShortVideoTagThirdSharePW(Activity activity, int tagId, String tagName, int width, int height) {
        super(width, height);
        this.activity = activity;
        this.tagId = tagId;
        this.tagName = tagName;
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.WHITE);
        int padding = Methods.dpToPx(16);
        row.setPadding(0, padding, 0, padding);
        // share_type 1 shares to a WeChat chat; the others go by share_to.
        addTarget(row, "微信", 1, null);
        addTarget(row, "朋友圈", 8, "pyq");
        addTarget(row, "微博", 8, "wb_web");
        addTarget(row, "QQ", 8, "qq");
        setContentView(row);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for an outside touch to dismiss the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addTarget(LinearLayout row, String label, final int shareType, final String shareTo) {
        TextView view = new TextView(activity);
        view.setText(label);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                share(shareType, shareTo);
            }
        });
        row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    }

    private void share(int shareType, String shareTo) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "short_video_tag");
        bundle.putInt("share_type", shareType);
        bundle.putString("title", "#" + tagName + "#");
        bundle.putString("description", "#" + tagName + "#");
        bundle.putLong("source_id", tagId);
        bundle.putLong("onwerid", Variables.user_id);
        if (shareTo != null) {
            bundle.putString("share_to", shareTo);
        }
        WXEntryActivity.show(activity, bundle);
    }
}
