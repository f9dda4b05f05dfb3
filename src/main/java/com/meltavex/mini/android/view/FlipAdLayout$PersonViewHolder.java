/*
 * Holds the child views of a 3904 person item. They are found once by resource id inside the item
 * wrapper and kept as the wrapper's tag, so later bindings reuse them. The avatar and action
 * button use the same ids as ViewHolder's image and action button.
 */
package com.meltavex.mini.android.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class FlipAdLayout$PersonViewHolder {
    AutoAttachRecyclingImageView avatarView;
    TextView nameView;
    TextView genderView;
    TextView onlineStateView;
    TextView infoView;
    TextView summaryView;
    Button actionButton;

    public FlipAdLayout$PersonViewHolder(View view) {
        this.avatarView = (AutoAttachRecyclingImageView) view.findViewById(2131298947);
        this.nameView = (TextView) view.findViewById(2131300260);
        this.genderView = (TextView) view.findViewById(2131300254);
        this.onlineStateView = (TextView) view.findViewById(2131300269);
        this.infoView = (TextView) view.findViewById(2131300253);
        this.summaryView = (TextView) view.findViewById(2131300270);
        this.actionButton = (Button) view.findViewById(2131298935);
    }
}
