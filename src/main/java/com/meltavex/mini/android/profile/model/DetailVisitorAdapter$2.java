/*
 * Delete-button handler for one visitor cell. It hides the cell's button and badge, removes the
 * visitor from the adapter's items, appends its uid to the comma-separated deletedIds, and
 * refreshes the grid. Only after that does it record the visitor in deletedVisitors and notify the
 * optional listener.
 */
package com.meltavex.mini.android.profile.model;

import android.view.View;
import android.widget.ImageButton;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class DetailVisitorAdapter$2 implements View.OnClickListener {
    private DetailVisitorAdapter adapter;
    private ImageButton button;
    private AutoAttachRecyclingImageView photoView;
    private ProfileVisitor visitor;
    private Long uid;

    DetailVisitorAdapter$2(DetailVisitorAdapter adapter, ImageButton button,
            AutoAttachRecyclingImageView photoView, ProfileVisitor visitor,
            Long uid) {
        this.adapter = adapter;
        this.button = button;
        this.photoView = photoView;
        this.visitor = visitor;
        this.uid = uid;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.button.setVisibility(View.GONE);
        this.photoView.setVisibility(View.GONE);
        // ProfileVisitor defines no equals, so this removes the exact instance that was bound to
        // the cell.
        this.adapter.mItems.remove(this.visitor);
        // Example: "" becomes "42", and a second delete makes it "42,57", with no leading comma.
        if (this.adapter.deletedIds.length() == 0) {
            this.adapter.deletedIds = this.uid.toString();
        } else {
            this.adapter.deletedIds = this.adapter.deletedIds + "," + this.uid.toString();
        }
        this.adapter.notifyDataSetChanged();
        // The listener runs last, after the visitor is gone from mItems and recorded in both
        // deletedIds and deletedVisitors.
        this.adapter.deletedVisitors.add(this.visitor);
        if (this.adapter.deleteVisitorsListener != null) {
            this.adapter.deleteVisitorsListener.onVisitorDeleted(this.visitor);
        }
    }
}
