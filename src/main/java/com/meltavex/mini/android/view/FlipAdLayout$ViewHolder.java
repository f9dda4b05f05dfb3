/*
 * Holds the child views of items of every type except 3904. They are found once by resource id and
 * stored as the item wrapper's tag, so rebinding skips the lookups. findViewById returns null for
 * an id the inflated layout lacks, so such a field stays null.
 */
package com.meltavex.mini.android.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.base.AudioComponentView;

class FlipAdLayout$ViewHolder {
    TextView titleView;
    AudioComponentView audioView;
    LinearLayout subtitleContainer;
    AutoAttachRecyclingImageView imageView;
    TextView subtitleView;
    TextView descriptionView;
    Button actionButton;
    TextView addressView;
    TextView tagView;

    public FlipAdLayout$ViewHolder(View view) {
        this.imageView = (AutoAttachRecyclingImageView) view.findViewById(2131298947);
        this.titleView = (TextView) view.findViewById(2131298949);
        this.subtitleView = (TextView) view.findViewById(2131298948);
        this.descriptionView = (TextView) view.findViewById(2131298936);
        this.actionButton = (Button) view.findViewById(2131298935);
        this.addressView = (TextView) view.findViewById(2131296319);
        this.tagView = (TextView) view.findViewById(2131296337);
        this.audioView = (AudioComponentView) view.findViewById(2131302750);
        // The 3902 / 3906 binding shows and hides this container instead of subtitleView.
        this.subtitleContainer = (LinearLayout) view.findViewById(2131298906);
    }
}
