/*
 * Holds the geometry for group avatars of one to five heads: per-count size factors, per-head bite
 * angles, and functions that turn a count, head index and square side into that head's top-left
 * offset. Tables are indexed by count minus one. Out-of-range lookups give null for tables and
 * (0,0) for positions. In each scale pair, the first value is the head diameter as a fraction of
 * the side and the second is the spacing as a fraction of that diameter. Each layout centres the
 * group's bounding box in the square.
 */
package com.meltavex.mini.android.chat.view;

public class ChatGroupHeadLayout {
    private static String TAG = ChatGroupHeadLayout.class.getSimpleName();

    /**
     * Row n-1 serves n heads. With three heads and a side of 100, heads are 45 px wide with 36 px
     * spacing.
     */
    private static final float headScales[][] = {
                { 0.9f, 0.9f },
                { 0.5f, 0.65f },
                { 0.45f, 0.8f },
                { 0.45f, 0.91f },
                { 0.38f, 0.8f } };

    /**
     * 头像旋转角度
     */
    private static final float headAngles[][] = {
                { 360 },
                { 45, 360 },
                { 120, 0, -120 },
                { 90, 180, -90, 0 },
                { 144, 72, 0, -72, -144 }, };

    /**
     * Equals the row count of both tables. Callers cap list sizes to this value before any lookup.
     */
    private static final int maxHeadCount = 5;

    public static int getMaxHeadCount() {
        return maxHeadCount;
    }

    public static float[] getHeadAngles(int totalCount) {
        if (totalCount <= 0 || totalCount > headAngles.length) {
            return null;
        } else {
            return headAngles[totalCount - 1];
        }
    }

    public static float[] getHeadScales(int totalCount) {
        if (totalCount <= 0 || totalCount > headScales.length) {
            return null;
        } else {
            return headScales[totalCount - 1];
        }
    }

    /**
     * 返回头像所在的坐标，头像的总数目，它的所在位置，背景边界长度
     */
    public static float[] getHeadPosition(int totalCount, int index, float defSize, float[] scales) {
        // An index with no case in the chosen layout also yields (0,0).
        switch (totalCount) {
            case 1:
                return getCenteredOffset(defSize, scales);
            case 2:
                return getDuoPosition(index, defSize, scales);
            case 3:
                return getTriplePosition(index, defSize, scales);
            case 4:
                return getQuadPosition(index, defSize, scales);
            case 5:
                return getPentagonPosition(index, defSize, scales);
            default:
                break;
        }
        return new float[] {
                    0, 0 };
    }

    /**
     * 单个头像居中时的偏移
     */
    private static float[] getCenteredOffset(float size, float[] scales) {
        // With a side of 100 and a factor of 0.9, the head is 90 px and sits at (5, 5).
        float diameter = size * scales[0];
        float offset = (size - diameter) / 2;
        return new float[] {
                offset,
                offset };
    }

    private static float[] getDuoPosition(int index, float defSize, float[] scales) {
        // With a side of 100 and factors {0.5, 0.65}: width 50, space 32.5, available 8.75. Heads
        // go at (8.75, 8.75) and (41.25, 41.25), a diagonal pair spanning 8.75 to 91.25.
        float width = defSize * scales[0];
        float space = width * scales[1]; // 间距

        float available = (defSize - width - space)
                / 2;

        switch (index) {
            case 0:
                return new float[] { 0 + available, 0 + available };
            case 1:
                return new float[] {
                            0 + available + space,
                            0 + available + space };
            default:
                return new float[] { 0, 0 };
        }
    }

    private static float[] getTriplePosition(int index, float defSize, float[] scales) {
        // With a side of 100 and factors {0.45, 0.8}: width 45, space 36, left_x 15.22, right_x
        // 56.78, side 55, topAvaliable 9.5. The top head lands at (27.5, 9.5) and the bottom pair
        // at (6.72, 45.5) and (48.28, 45.5).
        float width = defSize * scales[0];
        float space = width * scales[1]; // 间距
        float height = 1.0f * space; // 三角形的高
        float left_x = space - height / 1.73205f; // 左下头像的X坐标
        float right_x = space * 2 - left_x; // 右下头像的X坐标
        float side = defSize - width; // 边距
        float topAvaliable = (side - height) / 2; // 顶边距
        // Negative here (-8.5 in the example), because the x values are measured from the left of
        // a triangle 2*space wide.
        float sideAvailable = side / 2 - space;

        switch (index) {
            case 0:
                return new float[] {
                            space + sideAvailable,
                            topAvaliable };
            case 1:
                return new float[] {
                            left_x + sideAvailable,
                            height + topAvaliable };
            case 2:
                return new float[] {
                            right_x + sideAvailable,
                            height + topAvaliable };
            default:
                return new float[] { 0, 0 };
        }
    }

    private static float[] getQuadPosition(int index, float defSize, float[] scales) {
        // Slots run clockwise from the top-left. With a side of 100 and factors {0.45, 0.91},
        // available is 7.025 and space is 40.95, giving corners at 7.025 and 47.975.
        float width = defSize * scales[0];
        float space = width * scales[1]; // 间距

        float available = (defSize - width - space)
                / 2;

        switch (index) {
            case 0:
                return new float[] { 0 + available, 0 + available };
            case 1:
                return new float[] {
                            0 + available + space,
                            0 + available };
            case 2:
                return new float[] {
                            0 + available + space,
                            0 + available + space };
            case 3:
                return new float[] {
                            0 + available,
                            0 + available + space };
            default:
                return new float[] { 0, 0 };
        }
    }

    private static float[] getPentagonPosition(int index, float defSize, float[] scales) {
        float width = defSize * scales[0];
        // The negative spacing flips the sine and cosine terms. With a side of 100 and factors
        // {0.38, 0.8}, space is -30.4. Slots come out top (31, 3.5), left (2.26, 24.5),
        // bottom-left (13.13, 58.5), bottom-right (48.87, 58.5), right (59.74, 24.5).
        float space = -width * scales[1]; // 间距

        // 角度（弧度）: 19°, 18°, 54°
        float x_1 = (float) (space * Math.cos(0.3316125578789226));
        float y_1 = (float) (space * Math.sin(0.3141592653589793));
        float x_2 = (float) (space * Math.cos(0.9424777960769379));
        float y_2 = (float) (-space * Math.sin(0.9424777960769379));
        float x_3 = (float) (-space * Math.cos(0.9424777960769379));
        float y_3 = (float) (-space * Math.sin(0.9424777960769379));
        float x_4 = (float) (-space * Math.cos(0.3316125578789226));
        float y_4 = (float) (space * Math.sin(0.3141592653589793));

        float width_1 = defSize - width; // 边长
        // This margin makes the top gap (height_1 + space) equal the bottom gap: 33.9 - 30.4 = 3.5
        // on both sides in the example.
        float height_1 = (width_1 - y_2 - space) / 2; // 高
        float topAvaliable = height_1; // 顶边距

        float sideAvailable = (defSize - width) / 2;
        switch (index) {
            case 0:
                return new float[] {
                            sideAvailable + 0,
                            topAvaliable + space };
            case 1:
                return new float[] {
                            sideAvailable + x_1,
                            topAvaliable + y_1 };
            case 2:
                return new float[] {
                            sideAvailable + x_2,
                            topAvaliable + y_2 };
            case 3:
                return new float[] {
                            sideAvailable + x_3,
                            topAvaliable + y_3 };
            case 4:
                return new float[] {
                            sideAvailable + x_4,
                            topAvaliable + y_4 };
        }

        return new float[] { 0, 0 };
    }
}
