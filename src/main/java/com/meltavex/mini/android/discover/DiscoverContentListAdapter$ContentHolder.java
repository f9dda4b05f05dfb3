/*
 * Row view holder: it inflates the item layout once, keeps references to its child views and
 * applies the adapter's shared layout parameters, so getView can rebind a recycled row without new
 * lookups. It reads mInflater and the three LayoutParams fields from the adapter, so the adapter
 * constructor must have run first.
 */
package com.meltavex.mini.android.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.binder.RenrenFrameLayout;
import com.meltavex.mini.android.view.IconImageView;

public class DiscoverContentListAdapter$ContentHolder {
    public TextView contentView;
    private DiscoverContentListAdapter adapter;
    private LinearLayout linearContainer;
    public ImageView likeIconView;
    public DiscoverContentHeadView headView;
    public AutoAttachRecyclingImageView mediaView;
    private RenrenFrameLayout frameContainer;
    public IconImageView iconView;
    public TextView nameView;
    public View rootView;

    public DiscoverContentListAdapter$ContentHolder(DiscoverContentListAdapter discoverContentListAdapter) {
        this.adapter = discoverContentListAdapter;
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied; the containers get their sizing from the adapter's parameters below.
        this.rootView = this.adapter.mInflater.inflate(2131427504, null);
        this.linearContainer = (LinearLayout) this.rootView.findViewById(2131297583);
        this.headView = (DiscoverContentHeadView) this.rootView.findViewById(2131299251);
        this.frameContainer = (RenrenFrameLayout) this.rootView.findViewById(2131297244);
        this.iconView = (IconImageView) this.rootView.findViewById(2131299256);
        this.nameView = (TextView) this.rootView.findViewById(2131299253);
        this.likeIconView = (ImageView) this.rootView.findViewById(2131299254);
        this.mediaView = (AutoAttachRecyclingImageView) this.rootView.findViewById(2131297245);
        this.contentView = (TextView) this.rootView.findViewById(2131297587);
        // Holders built from the same adapter fields share these LayoutParams objects, so changing
        // one at runtime resizes all of those rows.
        this.linearContainer.setLayoutParams(this.adapter.linearLayoutParams);
        this.frameContainer.setLayoutParams(this.adapter.frameLayoutParams);
        this.headView.setLayoutParams(this.adapter.headViewParams);
    }
}
