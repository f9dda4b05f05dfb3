/*
 * Holds the views of one grid cell, found once when the cell is inflated and stored as its tag, so
 * getView can reuse them when the cell is recycled.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class PhotoStampOrTagGatherFragment$StampGatherAdapter$ViewHolder {
        AutoAttachRecyclingImageView photoImage;
        AutoAttachRecyclingImageView secondImage;
        TextView likeCountText;
        ImageView likeIcon;
        LinearLayout likeLayout;
        private PhotoStampOrTagGatherFragment$StampGatherAdapter adapter;

        private PhotoStampOrTagGatherFragment$StampGatherAdapter$ViewHolder(
                PhotoStampOrTagGatherFragment$StampGatherAdapter adapter) {
        }

        /**
         * Called by the adapter with (byte) 0; the byte is not read and the call only delegates.
         */
        PhotoStampOrTagGatherFragment$StampGatherAdapter$ViewHolder(
                PhotoStampOrTagGatherFragment$StampGatherAdapter adapter, byte b) {
            this(adapter);
        }
	};
