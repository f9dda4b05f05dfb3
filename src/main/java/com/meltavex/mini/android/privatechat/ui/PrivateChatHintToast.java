package com.meltavex.mini.android.privatechat.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.utils.DisplayUtil;

/**
 * The hint toast of paid video chat: white text on a dark rounded card in the middle of the
 * screen. An interrupting hint (the call ends) is shown at the top instead, so it stays readable
 * while the room closes behind it.
 */
public class PrivateChatHintToast {

    private PrivateChatHintToast() {
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static Toast makeText(Context context, String text, int duration, boolean interruption) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TextView textView = new TextView(appContext);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dipToPx(12.0f);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DisplayUtil.dipToPx(6.0f));
        textView.setBackgroundDrawable(background);
        Toast toast = new Toast(appContext);
        toast.setView(textView);
        toast.setDuration(duration);
        if (interruption) {
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DisplayUtil.dipToPx(80.0f));
        } else {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;
    }
}
