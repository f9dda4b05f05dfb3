package com.meltavex.mini.android.video.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Hints of the short video editor: the first time a cell of a type is tapped, a hint pops up above
 * it (type 1 a text chart, which can be edited once placed; type 2 a song, whose part can be
 * chosen with a second tap). Each hint is shown once.
 */
public class VideoUtils {
    private static final String PREFS = "short_video_tips";

    private VideoUtils() {
    }

    private static String tipText(int type) {
        switch (type) {
            case 1:
                return "点击贴纸上的文字可以编辑";
            case 2:
                return "再次点击可以选择音乐片段";
            default:
                return null;
        }
    }

    /**
     * Shows the hint of type above anchor, once per type.
     */
    public static void showTip(View anchor, Context context, int type) {
        String text = tipText(type);
        if (anchor == null || context == null || text == null || anchor.getWindowToken() == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "tip_" + type;
        if (prefs.getBoolean(key, false)) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(padding / 2f);
        textView.setBackgroundDrawable(background);
        final PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAsDropDown(anchor, 0, -anchor.getHeight() - textView.getMeasuredHeight());
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }, 3000);
    }

    /**
     * A tap on a cell of type: shows its hint the first time.
     */
    public static void handleViewClick(View view, Context context, int type) {
        showTip(view, context, type);
    }
}
