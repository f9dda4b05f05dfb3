/*
 * Holds one brick's view, grid position, target top margin, image key and shown flag, shared
 * between the layout code and the update code.
 */
package com.meltavex.mini.android.live.activity;

import android.widget.ImageView;

public class BrickConfig {

    //是否已经显示
    public boolean isAdded = false;

    //奇数行起点不偏移，偶数行起点左移半块砖
    public boolean oddRow = true;

    //行，0是最上面的行
    public int row = -1;
    //列
    public int column = -1;
    public int leftMargin;
    /**
     * 砖块最终的上边距，出现动画的终点
     */
    public int topMargin = 0;

    public ImageView brickView;

    //砖块生效图片
    public String imageKey = "01";

    //是否属于内层的砖块
    public final boolean isInner() {
        // Inner bounds: odd rows 3–15 with columns 1–3 give 7 × 3 = 21 bricks, and even rows 4–14
        // with columns 1–4 give 6 × 4 = 24, 45 in all.
        if (oddRow) {
            if (row >= 3 && row <= 15 && column > 0 && column <= 3) {
                return true;
            }
        } else if (row >= 4 && row <= 14 && column > 0 && column <= 4) {
            return true;
        }
        return false;
    }

}
