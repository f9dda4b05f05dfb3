/*
 * Plain set of public view references for one tag list row, with no behavior of its own; code that
 * uses it assigns and reads the fields directly.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class LiveDiyTagHolder {
    public View topView;
    public View bottomView;
    public RoundedImageView avatarView;
    public RoundedImageView coverView;
    public TextView nameText;
    public TextView statusText;
    public TextView countText;
    public TextView descriptionText;
    public LinearLayout container;
}
