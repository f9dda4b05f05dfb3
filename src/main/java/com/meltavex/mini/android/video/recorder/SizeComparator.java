/*
 * Orders camera sizes by height alone, smallest first; sizes of equal height compare equal, so
 * Collections.sort keeps their original order.
 */
package com.meltavex.mini.android.video.recorder;

import android.hardware.Camera.Size;

import java.util.Comparator;

class SizeComparator implements Comparator<Size> {

    SizeComparator() {
    }

    @Override
    public int compare(Size lhs, Size rhs) {
        if (lhs.height < rhs.height) {
            return -1;
        }
        if (lhs.height > rhs.height) {
            return 1;
        }
        return 0;
    }
}
