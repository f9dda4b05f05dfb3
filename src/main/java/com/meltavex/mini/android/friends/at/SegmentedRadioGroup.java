package com.meltavex.mini.android.friends.at;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The tab bar of the @-friend picker: a row of radio buttons of which one is checked at a time.
 * AtFriendsFragment listens to it through RadioGroup.OnCheckedChangeListener.
 */
public class SegmentedRadioGroup extends RadioGroup {

    public SegmentedRadioGroup(Context context) {
        super(context);
    }

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
