/*
 * Caches the three child views of one topic row so the adapter can rebind a recycled row without
 * searching the layout again; the adapter fills the fields once at inflation and keeps the holder
 * in the view's tag.
 */
package com.meltavex.mini.android.discover;

import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$HotViewHolder {
        AutoAttachRecyclingImageView thumbView;
        TextView descView;
        TextView titleView;
        private DiscoverTagHotGatherFragment$DiscoverTagHotAdapter adapter;

        private DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$HotViewHolder(DiscoverTagHotGatherFragment$DiscoverTagHotAdapter adapter) {}

        DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$HotViewHolder(DiscoverTagHotGatherFragment$DiscoverTagHotAdapter adapter,
                byte b) {
            this(adapter);
        }
    }
