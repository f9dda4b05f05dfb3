/*
 * Holds brick sizes: dp extras converted to pixels once when the class is loaded, and per-instance
 * widths and heights that the layout code fills in from the screen size.
 */
package com.meltavex.mini.android.live.activity;

import com.meltavex.mini.android.utils.Methods;

public class BrickInfo {

    private static int END = -2;
    //内层容量
    private static int secondaryCapacity = 45;
    //外层容量
    private static int primaryCapacity = 120;
    private static int unsetIndex = -1;
    //后台开关，默认开启
    private static int enabledValue = 1;
    //砖块出现动画的持续时间
    private static long animationDuration = 1000;

    //屏幕可以容纳5列
    private static int columnDivisor = 5;
    private static int stackSize = 6;

    /**
     * 纵向共30行，横向共6列
     */
    private static int rowCount = 30;
    private static int columnCount = 6;
    //奇数行的砖块数
    private static int sideColumnLimit = 5;

    //砖块总数上限
    private static int maxListSize = primaryCapacity + secondaryCapacity;

    //非首列砖块的额外宽度
    public static final int wideWidthExtra = Methods.dpToPx(16);
    //首列的左移量
    public static final int firstLeftOffset = Methods.dpToPx(14);
    //首列是正常宽度+自定义扩展
    public static final int firstWidthExtra = Methods.dpToPx(30);
    //砖块高度 = 单位高度 + heightExtra
    public static final int heightExtra = Methods.dpToPx(4);

    //首列宽度
    public int firstWidth = 0;
    //其余列宽度
    public int width = 0;
    /**
     * Stays -1 until the layout code sets it to a fifth of the screen width; unitHeight likewise
     * becomes a thirtieth of the usable height, rounded up.
     */
    public int unitWidth = -1;
    public int unitHeight = -1;

}
