/*
 * Supplies the filter that DynamicAnimManager creates on first use and loads props into.
 */
package com.meltavex.mini.android.live.giftanim;

import com.meltavex.mini.android.live.recorder.kit.ImgFaceunityFilter;

public interface DynamicAnimManager$IFilter {
    ImgFaceunityFilter createFilter();
}
