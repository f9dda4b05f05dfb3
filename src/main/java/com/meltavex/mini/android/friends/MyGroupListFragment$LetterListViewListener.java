/*
 * Handles touches on the letter bar built by updateSectionIndex. A group symbol selects its group.
 * Any other letter scrolls to that section inside the adapter's special group, but only while that
 * group is expanded. Both paths show the overlay and push back the time it is hidden.
 */
package com.meltavex.mini.android.friends;

import android.widget.ExpandableListView;
import android.view.View;

class MyGroupListFragment$LetterListViewListener implements MyLetterListView$OnTouchingLetterChangedListener {
    private MyGroupListFragment fragment;

    private MyGroupListFragment$LetterListViewListener(MyGroupListFragment fragment) {
        this.fragment = fragment;
    }

    MyGroupListFragment$LetterListViewListener(MyGroupListFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onLetterChanged(int s) {
        int pos;
        String text = null;
        new StringBuilder("ontouch s = ").append(s);
        // These three symbols stand for group types 0, 1 and 3 in updateSectionIndex, and the
        // indexer's result is used as a group position.
        if (s == '@' || s == '$' || s == '&') {
            pos = this.fragment.sectionIndexer.getPositionForSection(s);
            this.fragment.listView.setSelectedGroup(pos);
            this.fragment.listView.bindGroupHeader(pos);
            text = String.valueOf((char) s);
            if (this.fragment.overlayView != null) {
                this.fragment.overlayView.setText(text.toUpperCase());
                this.fragment.overlayView.setVisibility(View.VISIBLE);
            }
        } else {
            int position = this.fragment.sectionIndexer.getPositionForSection(s);
            // When the section is unknown (-1) or the special group is collapsed, it returns
            // without showing the overlay or scheduling the hide.
            if (position != -1 && this.fragment.listView.isGroupExpanded(this.fragment.adapter.findSpecialGroupIndex())) {
                new StringBuilder("onTouchingLetterChanged setPosition = ").append(position);
                // Converts the child index inside the special group to the list's flat position
                // before scrolling.
                int expandablePos = this.fragment.listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(this.fragment.adapter.findSpecialGroupIndex(), position));
                this.fragment.listView.setSelectionFromTop(expandablePos, CommonFriendListLayoutHolder.firstNameGridSpacing);
                this.fragment.listView.updateFloatingHeader(expandablePos);
                ExpandableFriendGroupModel group = this.fragment.adapter.findSpecialGroup();
                // The overlay shows the initial of the child after position. Example: with 5
                // children, position 2 shows child 3, and position 4 fails 5 <= 4 and returns.
                if (group != null && position + 1 <= group.getChildCount() - 1) {
                    text = String.valueOf(group.getFriend(position + 1).initial);
                    if (this.fragment.overlayView != null) {
                        this.fragment.overlayView.setText(text.toUpperCase());
                        this.fragment.overlayView.setVisibility(View.VISIBLE);
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        // Cancelling first means that quick letter changes keep the overlay up until 500 ms after
        // the last one.
        this.fragment.handler.removeCallbacks(this.fragment.overlayThread);
        this.fragment.handler.postDelayed(this.fragment.overlayThread, 500);
    }
}
