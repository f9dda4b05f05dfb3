/*
 * Caches a cell's rounded image in its tag, so recycled cells skip findViewById.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class LbsGroupInfoFragment$ViewHolder {
    RoundedImageView image;
}
