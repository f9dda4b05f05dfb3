/*
 * Holds the child views of one group-feed activity row so an adapter can fill the header, counters
 * and cover image through public fields instead of searching the view tree on every bind. The
 * constructor looks up each child by resource id once, from the row view it is given.
 */
package com.meltavex.mini.android.lbsgroup.groupfeed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class GroupFeedActivityViewHolder {
    private TextView nameView;
    private LinearLayout extraLayout;
    private LinearLayout footerLayout;
    public LinearLayout headerLayout;
    public AutoAttachRecyclingImageView avatarImage;
    public TextView titleText;
    public TextView timeText;
    public TextView countText;
    public TextView commentText;
    public TextView likeText;
    public TextView shareText;
    public RelativeLayout infoLayout;
    public AutoAttachRecyclingImageView coverImage;

    /**
     * The view must be the inflated row layout; an id missing from it leaves the matching field
     * null, and a child of a different widget type makes that cast throw ClassCastException.
     */
    public GroupFeedActivityViewHolder(View view) {
        headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
        avatarImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.header_pic);
        titleText = (TextView) view.findViewById(R.id.header_content);
        view.findViewById(R.id.header_title);
        timeText = (TextView) view.findViewById(R.id.header_time);
        countText = (TextView) view.findViewById(R.id.count_text);
        commentText = (TextView) view.findViewById(R.id.comment_text);
        likeText = (TextView) view.findViewById(R.id.like_text);
        shareText = (TextView) view.findViewById(R.id.share_text);
        view.findViewById(R.id.extra_images_layout);
        view.findViewById(R.id.footer_layout);
        // The info container and the cover image come from the extra_image_layout and extra_image
        // ids, not from the header.
        infoLayout = (RelativeLayout) view.findViewById(R.id.extra_image_layout);
        coverImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.extra_image);
    }
}
