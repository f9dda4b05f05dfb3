/*
 * Caches the child views of a rich friend row so binding code can set them without repeated
 * lookups. init must run once on the freshly inflated row before any field is read.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.view.SelectorTextView;

public class PageContentFragment$FocusMembersItemHolder {
    public CommonHeadImageView avatarView;
    public TextView countText;
    public RoundedImageView badgeView;
    public TextView descriptionText;
    public TextView followButton;
    public TextView levelText;
    public TextView nameText;
    private AutoAttachRecyclingImageView recyclingImage;

    public int index;

    /**
     * Looks up each child by resource id. An id absent from the layout leaves its field null. The
     * follow button is cast to SelectorTextView but stored as a plain TextView.
     */
    public final void init(View convertView) {
        this.avatarView = (CommonHeadImageView) convertView.findViewById(2131297136);
        this.nameText = (TextView) convertView.findViewById(2131297138);
        this.badgeView = (RoundedImageView) convertView.findViewById(2131296494);
        convertView.findViewById(2131299603);
        this.levelText = (TextView) convertView.findViewById(2131297200);
        this.countText = (TextView) convertView.findViewById(2131296818);
        this.descriptionText = (TextView) convertView.findViewById(2131297134);
        this.followButton = (SelectorTextView) convertView.findViewById(2131296817);
    }
}
