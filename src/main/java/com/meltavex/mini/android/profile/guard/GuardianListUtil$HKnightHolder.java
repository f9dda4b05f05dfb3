/*
 * View holder for one top slot, kept in the slot view's tag by HKnightAdapter. Its constructor
 * computes the slot sizes from the portrait screen width and looks up the slot's child views once.
 * The adapter then reads these public fields on every bind.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class GuardianListUtil$HKnightHolder {
    private GuardianListUtil owner;
    public CommonHeadImageView avatar;
    public RelativeLayout itemLayout;
    public int itemMargin;
    public int itemWidth;
    public TextView nameText;
    public TextView rankIcon;
    public int minItemWidth;
    public TextView titleText;
    public TextView grabText;
    public FrameLayout avatarFrame;
    public AutoAttachRecyclingImageView headImage;
    public View rightDivider;
    public TextView priceText;
    public TextView grabHint;
    public View grabContainer;
    public int viewWidth;

    public GuardianListUtil$HKnightHolder(GuardianListUtil guardianlistutil, View view) {
        // viewWidth serves types 1 and 3, and itemWidth with itemMargin serves the default type.
        // Below minItemWidth the adapter shrinks the avatar and texts. For example, 1080 px at 3
        // px per dp gives viewWidth (1080 − 60) / 4 = 255 px.
        this.viewWidth = (Variables.screenWidthForPortrait - Methods.dpToPx(20)) / 4;
        this.itemWidth = (Variables.screenWidthForPortrait - Methods.dpToPx(75)) / 4;
        this.itemMargin = Methods.dpToPx(15);
        this.minItemWidth = Methods.spToPx(70);
        this.avatar = (CommonHeadImageView) view.findViewById(2131298566);
        this.nameText = (TextView) view.findViewById(2131299087);
        this.rankIcon = (TextView) view.findViewById(2131298504);
        this.titleText = (TextView) view.findViewById(2131299081);
        this.grabText = (TextView) view.findViewById(2131302796);
        this.priceText = (TextView) view.findViewById(2131302349);
        this.grabHint = (TextView) view.findViewById(2131301080);
        this.itemLayout = (RelativeLayout) view.findViewById(2131299742);
        this.avatarFrame = (FrameLayout) view.findViewById(2131298573);
        this.headImage = (AutoAttachRecyclingImageView) view.findViewById(2131298700);
        // The divider and grab container are looked up only for types 1 and 3, so for other types
        // both fields stay null.
        if (guardianlistutil.pageType == 1 || guardianlistutil.pageType == 3) {
            this.rightDivider = view.findViewById(2131298499);
            this.grabContainer = view.findViewById(2131298496);
        }
    }
}
