package com.meltavex.mini.android.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The near-group banner gallery of the lbs group page (lbs_group_gallery in its header and footer).
 */
public class LbsGroupNearGroupGallery extends Gallery {

    public LbsGroupNearGroupGallery(Context context) {
        super(context);
    }

    public LbsGroupNearGroupGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LbsGroupNearGroupGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
