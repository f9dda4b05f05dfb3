/*
 * Caches the child views of one sticker tag row; they are filled once when the adapter inflates
 * the row and found again later through the view's tag.
 */
package com.meltavex.mini.android.discover;

import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$TagViewHolder {
        TextView nameView;
        TextView countView;
        TextView descView;
        /**
         * Three slots, one per entry of TagHotModel.tagImages, which getView walks by the same
         * index.
         */
        AutoAttachRecyclingImageView[] thumbViews = new AutoAttachRecyclingImageView[3];
        private DiscoverTagHotGatherFragment$DiscoverTagHotAdapter adapter;

        private DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$TagViewHolder(DiscoverTagHotGatherFragment$DiscoverTagHotAdapter adapter) {}

        DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$TagViewHolder(DiscoverTagHotGatherFragment$DiscoverTagHotAdapter adapter,
                byte b) {
            this(adapter);
        }
    }
