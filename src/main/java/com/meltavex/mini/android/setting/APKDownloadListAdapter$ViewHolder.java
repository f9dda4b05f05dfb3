/*
 * Holds the views of one download row so getView can rebind a recycled row without calling
 * findViewById again; it is stored as the row view's tag.
 */
package com.meltavex.mini.android.setting;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class APKDownloadListAdapter$ViewHolder {
    public TextView nameView;
    public TextView descView;
    public TextView authorView;
    public ProgressBar progressBar;
    public Button actionButton;
    public AutoAttachRecyclingImageView iconView;
}
