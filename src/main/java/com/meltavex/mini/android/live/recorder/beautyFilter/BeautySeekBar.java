/*
 * Ties one beauty parameter to the shared seek bar and value label of a BeautyView. Subclasses
 * decide how the value is read from settings, applied to the filter and saved. The constructor
 * loads the saved progress and applies it right away. Each user drag then stores, saves and
 * reapplies the new progress.
 */
package com.meltavex.mini.android.live.recorder.beautyFilter;

import android.widget.SeekBar;

/**
 * 美颜SeekBar配置
 */

abstract class BeautySeekBar implements SeekBar.OnSeekBarChangeListener {
    private BeautyView owner;
    int progress;

    BeautySeekBar(BeautyView owner) {
        this.owner = owner;
        this.progress = readSavedValue();
        applyAndRefresh();
    }

    private void updateDisplay() {
        owner.valueText.setText(String.valueOf(progress));
        owner.seekBar.setProgress(progress);
    }

    /**
     * Returns this, so a caller can pass the refreshed slider straight to
     * setOnSeekBarChangeListener.
     */
    final BeautySeekBar applyAndRefresh() {
        applyValue();
        updateDisplay();
        return this;
    }

    //获取当前seekBar的值
    protected double getValue() {
        // Default scale turns progress into a ratio; for example, 50 gives 0.5.
        return progress / 100.0f;
    }

    /**
     * 获取seekBar的进度
     */
    protected abstract int readSavedValue();


    /**
     * 将当前进度应用到美颜滤镜
     */
    protected abstract void applyValue();

    /**
     * SeekBar变化后的回调，保存更改后的值
     */
    public abstract void saveValue(int value);


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // updateDisplay calls setProgress, which fires this callback with fromUser false.
        // Returning here keeps that call from saving and reapplying again.
        if (!fromUser) {
            return;
        }
        this.progress = progress;
        saveValue(progress);
        applyAndRefresh();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
