/*
 * distanceOrNone returns -1 on each of its paths, including the case where any coordinate is the
 * 255000000 sentinel or zero.
 */
package com.meltavex.mini.android.lbs;

public class LbsUtils {
    public static long distanceOrNone(long lat1, long lon1, long lat2,
            long lon2) {
        if (lat1 == 255000000 || lon1 == 255000000 || lat2 == 255000000
                || lon2 == 255000000) {
            return -1;
        }

        if (lat1 == 0 || lon1 == 0 || lat2 == 0 || lon2 == 0) {
            return -1;
        }

        return -1;
    }

    private static int defaultCode = 20401;
}
