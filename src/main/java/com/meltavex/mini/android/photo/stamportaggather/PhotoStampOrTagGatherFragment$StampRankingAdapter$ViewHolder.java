/*
 * Groups the view references for one ranking-list row, such as avatar, thumbnail, name, rank, like
 * and layout views. The fields are package-private, so code in this package sets and reads them
 * directly. The holder keeps no state beyond these references.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class PhotoStampOrTagGatherFragment$StampRankingAdapter$ViewHolder {
        AutoAttachRecyclingImageView avatarImage;
        AutoAttachRecyclingImageView thumbImage;
        TextView nameText;
        TextView timeText;
        TextView likeCountText;
        ImageView likeIcon;
        LinearLayout likeLayout;
        RelativeLayout contentLayout;
        LinearLayout bottomLayout;
        LinearLayout itemLayout;
        AutoAttachRecyclingImageView headView;
        TextView nameView;
        TextView rankView;
        AutoAttachRecyclingImageView photoView;
        TextView likeCountView;
        RelativeLayout infoLayout;
        private PhotoStampOrTagGatherFragment$StampRankingAdapter adapter;

        private PhotoStampOrTagGatherFragment$StampRankingAdapter$ViewHolder(
                PhotoStampOrTagGatherFragment$StampRankingAdapter adapter) {
        }

        /**
         * Called with (byte) 0; the byte is not read and the call only delegates to the private
         * constructor.
         */
        PhotoStampOrTagGatherFragment$StampRankingAdapter$ViewHolder(
                PhotoStampOrTagGatherFragment$StampRankingAdapter adapter, byte b) {
            this(adapter);
        }
	};
