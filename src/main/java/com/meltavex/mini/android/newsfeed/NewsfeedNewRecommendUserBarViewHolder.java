/*
 * Holds the child views of a recommended-user bar row. Each is looked up once from the given root,
 * so callers can fill the avatar, badge, texts and arrow without repeating findViewById.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class NewsfeedNewRecommendUserBarViewHolder {
    public View rootView;
    public RoundedImageView avatarView;
    public ImageView badgeView;
    public TextView nameView;
    public TextView infoView;
    public TextView descView;
    public TextView actionView;
    public ImageView arrowView;

    public NewsfeedNewRecommendUserBarViewHolder(View rootView) {
        this.rootView = rootView;
        bindViews();
    }

    // 绑定view
    private void bindViews() {
        // Each cast expects these view types at these ids, and an id absent from rootView leaves
        // its field null.
        avatarView = (RoundedImageView) this.rootView
                .findViewById(R.id.icon_bar_head_icon);
        badgeView = (ImageView) this.rootView
                .findViewById(R.id.icon_bar_badge);
        nameView = (TextView) this.rootView
                .findViewById(R.id.icon_bar_name);
        infoView = (TextView) this.rootView
                .findViewById(R.id.icon_bar_info);
        descView = (TextView) this.rootView
                .findViewById(R.id.icon_bar_desc);
        actionView = (TextView) this.rootView
                .findViewById(R.id.icon_bar_action);
        arrowView = (ImageView) this.rootView
                .findViewById(R.id.icon_bar_arrow);
    }
}
