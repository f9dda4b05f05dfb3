/*
 * Holds the looked-up views of one two-cell gift row so getView can reuse them: a left and a right
 * container, each with its own gift controller, plus a background image and a separator layout and
 * image.
 */
package com.meltavex.mini.android.profile;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ProfileReceivePrivateGiftAdapter$GiftListLineViewHolder {
    private ProfileReceivePrivateGiftAdapter adapter;
    public ImageView backgroundImage;
    public ViewGroup leftContainer;
    public ProfileReceivePrivateGiftViewCtrl leftGiftCtrl;
    public ViewGroup rightContainer;
    public ProfileReceivePrivateGiftViewCtrl rightGiftCtrl;
    public LinearLayout separatorLayout;
    public ImageView separatorImage;

    public ProfileReceivePrivateGiftAdapter$GiftListLineViewHolder(ProfileReceivePrivateGiftAdapter profileReceivePrivateGiftAdapter) {
    }
}
