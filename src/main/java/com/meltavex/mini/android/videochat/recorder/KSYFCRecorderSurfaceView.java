/*
 * GL surface view that ignores its parent's size and always measures to the full display size in
 * pixels. At construction it also shifts itself up by half the sum of the status bar height and a
 * dimension-resource offset.
 */
package com.meltavex.mini.android.videochat.recorder;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

public class KSYFCRecorderSurfaceView extends GLSurfaceView {

    private static final String TAG = "FCRecorderSurfaceView";

    private int mOffset;
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;

    public KSYFCRecorderSurfaceView(Context context) {
        super(context);
        init();
    }

    public KSYFCRecorderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 获取屏幕大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 获取状态栏高度，并计算偏移量
        statusBarHeight = Methods.getStatusBarHeight();
        mOffset = (int) getResources().getDimension(R.dimen.recorder_ssv_offset);
        // Integer division truncates: a 75 px status bar plus a 30 px offset gives 105, which
        // halves to 52, so translationY is -52.
        setTranslationY(- ((statusBarHeight + mOffset) / 2));

        String msg = String.format("init mScreenWidth = %d mScreenHeight = %d",
                screenWidth, screenHeight);
        msg = String.format("init mStatusBarHeight = %d mOffset = %d",
                statusBarHeight, mOffset);
    }

    /**
     * Uses the screen size read once in init; a later rotation or display change keeps the old
     * dimensions.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 强制使用全屏宽高
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY));
    }
}
