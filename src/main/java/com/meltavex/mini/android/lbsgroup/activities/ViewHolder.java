/*
 * Caches one grid cell's head image and name views; HeadAdapter stores it as the cell view's tag.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class ViewHolder
{
	AutoAttachRecyclingImageView headImage;
	TextView nameText;
}
