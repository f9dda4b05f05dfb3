/*
 * Converts dp to pixels with the view's display density, rounding to the nearest pixel: 10 dp at
 * density 1.5 gives 15.
 */
package com.meltavex.mini.android.shortvideo.util;

import android.view.View;

/**
 * 坐标转换工具类
 * 
 */
public class CanvasUtils {

    /**
     * dp值转换成像素值
     */

    public static int dpToPx(View view, float dp) {
        final float scale = view.getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

}
