/*
 * Orders File objects from least to most recently modified, for use by the clear task's sort. Any
 * non-File argument throws ClassCastException.
 */
package com.meltavex.mini.android.img.recycling;

import java.io.File;
import java.util.Comparator;

class AutoClearImageDiskCache$LastModifiedFileComparator implements Comparator<Object> {
    private AutoClearImageDiskCache$LastModifiedFileComparator() {
    }

    /**
     * Package-visible entry point that only delegates to the private constructor; the byte value
     * is ignored.
     */
    AutoClearImageDiskCache$LastModifiedFileComparator(byte marker) {
        this();
    }

    public int compare(Object o1, Object o2) {
        File e1 = (File) o1;
        File e2 = (File) o2;
        long diff = e1.lastModified() - e2.lastModified();

        // Returning the sign of the long difference avoids the truncation a cast to int could
        // cause.
        if (diff < 0l) {
            return -1;
        } else if (diff > 0l) {
            return 1;
        } else {
            return 0;
        }
    }
}
