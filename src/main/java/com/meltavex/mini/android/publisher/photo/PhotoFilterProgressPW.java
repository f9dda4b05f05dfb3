package com.meltavex.mini.android.publisher.photo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The strength popup of a filter: the filter's name over a 0..100 bar, laid over the panel.
 */
public class PhotoFilterProgressPW extends PopupWindow {
    /**
     * The id the filter panel tells the strength bar apart by.
     */
    private static final int INTENSITY_BAR_ID = 2131300375;

    private final TextView titleView;
    private final SeekBar seekBar;

    public PhotoFilterProgressPW(Activity activity, int width, int height) {
        super(width, height);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.parseColor("#CC000000"));
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView);
        seekBar = new SeekBar(activity);
        seekBar.setId(INTENSITY_BAR_ID);
        seekBar.setMax(100);
        content.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setProgressListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }
}
