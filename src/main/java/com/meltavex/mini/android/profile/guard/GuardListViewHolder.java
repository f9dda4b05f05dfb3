/*
 * Caches one row's child views, found once by GuardListAdapter when the row is inflated and stored
 * on the row's tag. Reused rows skip findViewById, and bindItem writes into these fields.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class GuardListViewHolder {
    private GuardListFragment fragment;

    public GuardListViewHolder(GuardListFragment fragment) {
    }

    private View unusedView;
    AutoAttachRecyclingImageView avatarView;
    AutoAttachRecyclingImageView badgeView;
    Button actionButton;
    TextView statusView;
    TextView nameView;
    TextView timeView;
    View dividerView;
}
