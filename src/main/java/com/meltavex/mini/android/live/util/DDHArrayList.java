/*
 * ArrayList that can skip elements whose id was seen recently, checked against its own
 * DuplicateDetectHelper window.
 */
package com.meltavex.mini.android.live.util;

import java.util.ArrayList;

public class DDHArrayList<E> extends ArrayList<E>{
    private DuplicateDetectHelper duplicateDetector = new DuplicateDetectHelper();
    
    /**
     * Only this path consults the detector; the inherited add methods store elements without any
     * id check.
     */
    private void addUnique(E element, long id) {
        boolean isDuplicate = duplicateDetector.contains(id);
        if (!isDuplicate) {
            super.add(element);
            duplicateDetector.add(id);
        }
    }
}
