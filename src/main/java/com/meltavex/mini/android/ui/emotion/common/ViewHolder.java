/*
 * Holds the views of one store row, so EmotionListAdapter looks them up once at inflation and
 * reads them from the row's tag after that. EmotionListAdapter fills every field up to
 * lastDividerLayout and leaves the last four unset.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class ViewHolder {
    public View itemView;
    public AutoAttachRecyclingImageView thumbImage;
    public TextView nameText;
    public ImageView vipIcon;
    public TextView descText;
    public TextView downloadButton;
    public LinearLayout progressLayout;
    public FrameLayout progressContainer;
    public ImageView progressBar;
    public LinearLayout openLayout;
    public LinearLayout dividerLayout;
    public LinearLayout lastDividerLayout;
    // Used by the like-package rows (LikePkgAdapter), which share this holder.
    public ImageView bigTagImage;
    public LinearLayout downloadLayout;
    public LinearLayout authorLayout;
    public LinearLayout downloadCountLayout;
}
