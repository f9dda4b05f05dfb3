/*
 * View holder for one row of the vertical guard list, made by GuardianListAdapter when it inflates
 * a row and stored in that row's tag. The constructor looks up each child view once and the
 * adapter rebinds them on reuse. loadKnightAvatar sets the avatar's tag, which the image-load
 * listener checks.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;

public class GuardianListUtil$KnightHolder {
    private GuardianListUtil owner;
    public CommonHeadImageView avatar;
    public AutoAttachRecyclingImageView badgeImage;
    public TextView grabText;
    public View dividerView;
    public TextView nameText;
    public TextView priceText;
    public TextView rankIcon;

    public GuardianListUtil$KnightHolder(GuardianListUtil guardianListUtil, View view) {
        this.avatar = ((CommonHeadImageView) view.findViewById(2131298566));
        this.nameText = ((TextView) view.findViewById(2131299087));
        this.rankIcon = ((TextView) view.findViewById(2131299086));
        this.grabText = ((TextView) view.findViewById(2131299084));
        this.priceText = ((TextView) view.findViewById(2131299083));
        this.badgeImage = ((AutoAttachRecyclingImageView) view.findViewById(2131302744));
        this.dividerView = view.findViewById(2131298494);
    }
}
