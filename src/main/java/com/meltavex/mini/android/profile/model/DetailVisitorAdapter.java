/*
 * Grid adapter for profile visitors with two bind paths from the base class. bindItem serves
 * normal display: tapping a cell opens the visitor's profile, and a badge shows VIP or star
 * status. onBindItemButton serves delete mode: the cell itself is not clickable, and its button
 * removes the visitor. setLargeSpacing and setNormalSpacing toggle the inherited deleteMode flag
 * and rebuild the base metrics, and getColumnCount's value depends on that flag.
 */
package com.meltavex.mini.android.profile.model;

import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.ProfileAbstractGridAdapter;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.utils.DateFormat;

import java.util.ArrayList;
import android.view.View;

/**
 * Visitor grid. In delete mode each cell has a button that records removed visitors in deletedVisitors
 * and their uids in deletedIds.
 */
public class DetailVisitorAdapter extends ProfileAbstractGridAdapter {
    /**
     * Optional; when null, deletions are still tracked but nobody is notified.
     */
    public DetailVisitorAdapter$DeleteVisitorsListener deleteVisitorsListener;

    public ArrayList<ProfileVisitor> deletedVisitors = new ArrayList<>();

    /**
     * Comma-separated uids of deleted visitors; it starts empty so that the first uid is written
     * without a separator.
     */
    public String deletedIds = "";

    public DetailVisitorAdapter(BaseActivity activity, long ownerId) {
        super(activity, ownerId);
    }

    @Override // com.meltavex.mini.android.profile.ProfileAbstractGridAdapter
    public final void onBindItemButton(Object item, LinearLayout container, AutoAttachRecyclingImageView head,
            AutoAttachRecyclingImageView anotherHead, TextView text, TextView text1, ImageButton button) {
        ProfileVisitor profileVisitor = (ProfileVisitor) item;
        Long uid = profileVisitor.uid;
        String name = profileVisitor.name;
        String headUrl = profileVisitor.headUrl;
        long time = profileVisitor.time;
        long flag = profileVisitor.starFlag;
        text.setText(name);
        // Clears any profile-opening listener bindItem may have set on this container, so in
        // delete mode tapping the cell does nothing.
        container.setOnClickListener(null);
        String shortFriendlyTime = DateFormat.getShortFriendlyTime(time);
        text1.setVisibility(View.VISIBLE);
        text1.setText(shortFriendlyTime);

        loadHeadImage(head, headUrl, profileVisitor.avatarUrl);
        // Here only starFlag == 1 shows the badge; vip is not consulted and no image is set.
        if (flag == 1) {
            anotherHead.setVisibility(View.VISIBLE);
        } else {
            anotherHead.setVisibility(View.GONE);
        }
        // A fresh handler per bind captures this cell's views and visitor, so a reused cell
        // deletes the visitor it currently shows.
        button.setOnClickListener(new DetailVisitorAdapter$2(this, button, anotherHead, profileVisitor, uid));

    }

    @Override // com.meltavex.mini.android.profile.ProfileAbstractGridAdapter
    public final void bindItem(Object item, LinearLayout container, AutoAttachRecyclingImageView head,
            AutoAttachRecyclingImageView anotherHead, TextView text, TextView text1) {
        ProfileVisitor profileVisitor = (ProfileVisitor) item;
        long uid = profileVisitor.uid;
        final String name = profileVisitor.name;
        long time = profileVisitor.time;
        final String headUrl = profileVisitor.headUrl;
        long starFlag = profileVisitor.starFlag;

        text.setText(name);
        String shortFriendlyTime = DateFormat.getShortFriendlyTime(time);
        text1.setVisibility(View.VISIBLE);
        text1.setText(shortFriendlyTime);
        container.setOnClickListener(new DetailVisitorAdapter$1(this, uid, name, headUrl));
        loadHeadImage(head, headUrl, profileVisitor.avatarUrl);
        // VIP takes priority over the star flag, so a visitor with both shows the VIP image.
        if (profileVisitor.vip) {
            anotherHead.setVisibility(View.VISIBLE);
            anotherHead.setImageResource(2131231279);
        } else if (starFlag == 1) {
            anotherHead.setVisibility(View.VISIBLE);
            anotherHead.setImageResource(2131231263);
        } else {
            anotherHead.setVisibility(View.GONE);
        }

    }

    @Override // com.meltavex.mini.android.profile.ProfileAbstractGridAdapter
    public final int getColumnCount() {
        // Converts a dip value to pixels: 15 in delete mode, 8 otherwise; at density 1.5 that is
        // 22.5 and 12, truncated to 22 and 12.
        return (int) TypedValue
                .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        this.deleteMode ? 15 : 8,
                        RenrenApplication.getContext().getResources().getDisplayMetrics());
    }

    public final void setDeleteVisitorsListener(
            DetailVisitorAdapter$DeleteVisitorsListener deleteVisitorsListener) {
        this.deleteVisitorsListener = deleteVisitorsListener;
    }

    public final void setLargeSpacing() {
        // Sets deleteMode before refreshing, so getColumnCount returns the 15 dip value from here
        // on.
        this.deleteMode = true;
        super.refreshMetrics();
    }

    public final void setNormalSpacing() {
        // Returns to the 8 dip value and reinitializes the base metrics rather than refreshing
        // them.
        this.deleteMode = false;
        super.initMetrics();
    }
}
