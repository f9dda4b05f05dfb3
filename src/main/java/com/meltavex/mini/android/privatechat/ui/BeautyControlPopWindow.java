package com.meltavex.mini.android.privatechat.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavex.mini.android.privatechat.BeautyParameters;

/**
 * Bottom panel of the private chat host screen with one slider per beauty setting (smoothing
 * level, whitening, ruddiness, sharpness, saturation and the filter). The sliders change the
 * BeautyParameters object they are given, the one the camera pipeline reads.
 */
public class BeautyControlPopWindow extends PopupWindow {
    private static final int LEVEL_MAX = 6;
    private static final int FILTER_MAX = 5;
    private final Context context;
    private final LinearLayout content;
    BeautyParameters settings;

    public BeautyControlPopWindow(Context context) {
        super(context);
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 24, 32, 24);
        content.setBackgroundColor(0xCC000000);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public final void setBeautySettings(BeautyParameters settings) {
        this.settings = settings;
        content.removeAllViews();
        if (settings == null) {
            return;
        }
        addSlider("磨皮", LEVEL_MAX, settings.level, new Setter() {
            @Override
            public void set(int value) {
                BeautyControlPopWindow.this.settings.setLevel(value);
            }
        });
        addSlider("美白", 100, (int) Math.round(settings.whitening * 100), new Setter() {
            @Override
            public void set(int value) {
                BeautyControlPopWindow.this.settings.setWhitening(value / 100.0d);
            }
        });
        addSlider("红润", 100, (int) Math.round(settings.ruddiness * 100), new Setter() {
            @Override
            public void set(int value) {
                BeautyControlPopWindow.this.settings.setRuddiness(value / 100.0d);
            }
        });
        addSlider("锐化", 100, (int) Math.round(settings.sharpness * 100), new Setter() {
            @Override
            public void set(int value) {
                BeautyControlPopWindow.this.settings.setSharpness(value / 100.0d);
            }
        });
        addSlider("饱和度", 100, (int) Math.round(settings.saturation * 100), new Setter() {
            @Override
            public void set(int value) {
                BeautyControlPopWindow.this.settings.setSaturation(value / 100.0d);
            }
        });
        addSlider("滤镜", FILTER_MAX, 0, new Setter() {
            @Override
            public void set(int value) {
                BeautyControlPopWindow.this.settings.setFilterByIndex(value);
            }
        });
    }

    interface Setter {
        void set(int value);
    }

    private void addSlider(String title, int max, int value, final Setter setter) {
        TextView label = new TextView(context);
        label.setText(title);
        label.setTextColor(Color.WHITE);
        content.addView(label);
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(max);
        seekBar.setProgress(Math.max(0, Math.min(max, value)));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    setter.set(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        content.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
