package com.meltavex.mini.android.news;

/**
 * 特别关注推送：可以打开的新鲜事类型
 */
public class SpecialAttentionFeedPushConstant {
    private static final int[] SUPPORTED_TYPES = {
            102, 2003, 103, 2004, 104, 2009, 107, 2042, 110, 2041, 502, 601, 701, 709
    };

    public static boolean isSupportedType(int type) {
        for (int supported : SUPPORTED_TYPES) {
            if (supported == type) {
                return true;
            }
        }
        return false;
    }
}
