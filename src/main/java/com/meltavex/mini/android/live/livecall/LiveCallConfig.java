/*
 * Computes where a small preview window sits over a SurfaceView whose video is scaled to fill it.
 * The window takes fixed fractions of the visible video area. When either video dimension is zero,
 * the fractions apply to the surface itself.
 */
package com.meltavex.mini.android.live.livecall;

import android.view.SurfaceView;

public class LiveCallConfig {
    private static final String TAG = LiveCallConfig.class.getSimpleName();

    // * 默认预览窗
    private static                  float LEFT_RATIO  = 0.72f;
    /**
     * Left 0.72 plus width 0.28 makes 1.0, so the window's right edge meets the video's right
     * edge. Top 0.64 plus height 0.26 puts its bottom at 0.90.
     */
    private static					float TOP_RATIO = 0.64f;
    private static					float WIDTH_RATIO = 0.28f;
    private static					float HEIGHT_RATIO = 0.26f;

    private static                  int   DEFAULT_INTERVAL    = 15;
    private static                  int   DEFAULT_MAX_SIZE    = 400;

    public static class LiveCallWinRect {
        public int left;
        public int top;
        public int width;
        public int height;
    }

    public static LiveCallWinRect getWinRect(SurfaceView surfaceView, int srcWidth, int srcHeight) {

        String.format("getWinRect surfaceWidth = %d surfaceHeight = %d videoWidth = %d videoHeight = %d"
                , surfaceView.getWidth(),surfaceView.getHeight(),srcWidth,srcHeight);

        LiveCallWinRect winRect = new LiveCallWinRect();
        if(srcWidth==0 || srcHeight ==0){
        	winRect.left      = (int) (surfaceView.getWidth()  * LEFT_RATIO);
            winRect.top       = (int) (surfaceView.getHeight() * TOP_RATIO);
            winRect.width     = (int) (surfaceView.getWidth()  * WIDTH_RATIO);
            winRect.height    = (int) (surfaceView.getHeight() * HEIGHT_RATIO);
            return winRect;
        }

        // 预览宽高比是否大于视频宽高比
        boolean isHengJ = (surfaceView.getWidth() / (float) surfaceView.getHeight()) > (srcWidth / (float) srcHeight);
        // 视频按比例缩放铺满预览, 超出部分居中裁剪, 预览窗按缩放后的尺寸定位
        if (isHengJ) {
            // Take a 1000x1000 surface and a 1000x2000 video: the scaled height is 2000 and half
            // the 1000 pixels of overflow is cut off. Top is then 1280 - 500 = 780, height 520,
            // left 720 and width 280.
            int hps_height = (int) (srcHeight * (surfaceView.getWidth() / (float) srcWidth));
            winRect.left      = (int) (surfaceView.getWidth()   * LEFT_RATIO);
            winRect.top       = (int) (hps_height * TOP_RATIO) - (hps_height - surfaceView.getHeight()) / 2;
            winRect.width     = (int) (surfaceView.getWidth()   * WIDTH_RATIO);
            winRect.height    = (int) (hps_height * HEIGHT_RATIO);
        } else {
            // In the mirror case the video is scaled to the surface height and its overflowing
            // width is centred.
            int hps_width = (int) (srcWidth * (surfaceView.getHeight() / (float) srcHeight));
            winRect.left      = (int) (hps_width  * LEFT_RATIO) - (hps_width - surfaceView.getWidth()) / 2;
            winRect.top       = (int) (surfaceView.getHeight()    * TOP_RATIO);
            winRect.width     = (int) (hps_width  * WIDTH_RATIO);
            winRect.height    = (int) (surfaceView.getHeight()    * HEIGHT_RATIO);
        }

        return winRect;
    }
}
