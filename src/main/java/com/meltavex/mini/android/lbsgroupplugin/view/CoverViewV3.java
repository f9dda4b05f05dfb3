package com.meltavex.mini.android.lbsgroupplugin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meltavex.mini.android.profile.CoverViewV2;

/**
 * 群资料页头部的封面，与个人主页的封面相同
 */
public class CoverViewV3 extends CoverViewV2 {

    public CoverViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverViewV3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
