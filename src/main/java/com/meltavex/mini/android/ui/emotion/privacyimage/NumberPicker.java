package com.meltavex.mini.android.ui.emotion.privacyimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Picks how many seconds a private image stays visible, from 1 to MAX_SECONDS. While it turns,
 * the scroll listener hears the index of the value under the wheel (the value less one) and the
 * given text view shows the value.
 */
public class NumberPicker extends android.widget.NumberPicker {
    private static final int MAX_SECONDS = 10;

    public interface OnScrolling {
        void onScrolling(int index);
    }

    private TextView timeText;
    private OnScrolling onScrolling;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(1);
        setMaxValue(MAX_SECONDS);
        setValue(MAX_SECONDS / 2);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                if (timeText != null) {
                    timeText.setText(newVal + "s");
                }
                if (onScrolling != null) {
                    onScrolling.onScrolling(newVal - 1);
                }
            }
        });
    }

    public void setTxtTime(TextView timeText) {
        this.timeText = timeText;
    }

    public void setOnScrollListener(OnScrolling onScrolling) {
        this.onScrolling = onScrolling;
    }
}
