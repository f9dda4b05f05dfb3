/*
 * Base for a cover sticker: subclasses create the view, bind typed data and report text by index,
 * while getView inflates the view on its first call and reuses it afterwards.
 */
package com.meltavex.mini.android.video.edit.coversticker;

import android.view.LayoutInflater;
import android.view.View;

public abstract class CoverSticker {

    private View view;
    private static int TYPE_PRIMARY = 1;
    private static int TYPE_SECONDARY = 2;

    protected abstract View createView(LayoutInflater inflater);

    public abstract void bindData(int type, String data);

    public abstract String getText(int index);

    public final View getView(LayoutInflater inflater) {
        if (view == null) {
            view = createView(inflater);
        }
        return view;
    }

}
