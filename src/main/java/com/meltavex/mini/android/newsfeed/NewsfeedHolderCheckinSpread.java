/*
 * Caches the child views of one spread feed item, so binding code can set them without repeated
 * lookups. The constructor resolves everything from the given root view once. The check-in header
 * fields are filled only for type 8026, the code createEvent maps to NewsfeedCheckinSpread, and
 * stay null otherwise.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class NewsfeedHolderCheckinSpread {
    private View rootView;

    public LinearLayout checkinLayout;

    public ImageView checkinIcon;

    public TextView checkinTitle;

    public TextView checkinAddress;

    // 主体
    public LinearLayout contentLayout;

    public AutoAttachRecyclingImageView photoView;

    public TextView titleText;

    public TextView subtitleText;

    public TextView timeText;

    public Button actionButton;
    
    private ImageView iconView;

    /**
     * type decides which parts are looked up: the content, photo, titles, period text and button
     * are looked up for every type.
     */
    public NewsfeedHolderCheckinSpread(View rootView, int type) {
        this.rootView = rootView;
        if (type == 8026) {
            checkinLayout = (LinearLayout) this.rootView.findViewById(R.id.newsfeed_list_item_spread_checkin_ll);
            checkinLayout.findViewById(R.id.newsfeed_list_item_spread_checkin_icon);
            checkinTitle = (TextView) checkinLayout.findViewById(R.id.newsfeed_list_item_spread_checkin_summary_title_tv);
            checkinAddress = (TextView) checkinLayout.findViewById(R.id.newsfeed_list_item_spread_checkin_summary_subtitle_tv);
            // checkinIcon comes from the summary icon inside checkinLayout.
            checkinIcon = (ImageView) checkinLayout.findViewById(R.id.newsfeed_list_item_spread_checkin_summary_icon);
        }

        // Looked up from rootView, not checkinLayout, so these lookups run even when the check-in
        // part is skipped.
        contentLayout = (LinearLayout) this.rootView.findViewById(R.id.newsfeed_list_item_spread_content_ll);
        photoView = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.newsfeed_list_item_spread_article_img);
        titleText = (TextView) this.rootView.findViewById(R.id.newsfeed_list_item_spread_article_summary_title_tv);
        subtitleText = (TextView) this.rootView.findViewById(R.id.newsfeed_list_item_spread_article_summary_subtitle_tv);
        timeText = (TextView) this.rootView.findViewById(R.id.newsfeed_list_item_spread_promotion_period_tv);
        actionButton = (Button) this.rootView.findViewById(R.id.newsfeed_list_item_spread_action_button);
    }
}
