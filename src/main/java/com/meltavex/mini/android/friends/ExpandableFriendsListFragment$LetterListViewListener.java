/*
 * Listener for the side letter bar. A touched section scrolls the list and shows the large overlay
 * letter, which OverlayThread hides half a second after the last shown letter. The markers '$',
 * '@' and '&' jump to a whole group; every other char jumps to the first friend under that letter
 * inside the adapter's special group.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableFriendsListFragment$LetterListViewListener
        implements MyLetterListView$OnTouchingLetterChangedListener
{
    private ExpandableFriendsListFragment fragment;

    private ExpandableFriendsListFragment$LetterListViewListener(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    ExpandableFriendsListFragment$LetterListViewListener(ExpandableFriendsListFragment owner, byte unused)
    {
        this(owner);
    }

    @Override
    public final void onLetterChanged(int section)
    {
        new StringBuilder("ontouch s = ").append(section);
        String label;
        // '$'、'@'、'&' 对应分组，其余为好友首字母
        if (section != '$' && section != '@' && section != '&')
        {
            int position = fragment.sectionIndexer.getPositionForSection(section);
            // -1 means no friend has that letter, so the list stays put and no overlay shows.
            if (position == -1)
                return;
            // Children can be selected only while the special group is open.
            if (!fragment.listView.isGroupExpanded(fragment.adapter.findSpecialGroupIndex()))
                return;
            new StringBuilder("onTouchingLetterChanged setPosition = ").append(position);
            int flatListPosition = fragment.listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(fragment.adapter.findSpecialGroupIndex(), position));
            // The selected row is placed firstNameGridSpacing pixels below the top, and the
            // floating header is updated for the same row.
            fragment.listView.setSelectionFromTop(flatListPosition, CommonFriendListLayoutHolder.firstNameGridSpacing);
            fragment.listView.updateFloatingHeader(flatListPosition);
            ExpandableFriendGroupModel groupModel = fragment.adapter.findSpecialGroup();
            if (groupModel == null)
                return;
            // The overlay label comes from the child after the selected one. With 10 children,
            // position 9 becomes 10, past the last index 9, so the method returns before showing
            // the overlay or rescheduling its hide.
            position++;
            if (position > groupModel.getChildCount() - 1)
                return;
            label = String.valueOf(groupModel.getFriend(position).initial);
            if (fragment.overlayText != null)
            {
                fragment.overlayText.setText(label.toUpperCase());
                fragment.overlayText.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            int groupPosition = fragment.sectionIndexer.getPositionForSection(section);
            fragment.listView.setSelectedGroup(groupPosition);
            fragment.listView.bindGroupHeader(groupPosition);
            label = String.valueOf((char) section);
            if (fragment.overlayText != null)
            {
                fragment.overlayText.setText(label.toUpperCase());
                fragment.overlayText.setVisibility(View.VISIBLE);
            }
        }
        // Removing the pending hide first means rapid touches keep the overlay up until 500 ms
        // after the last one.
        fragment.handler.removeCallbacks(fragment.overlayThread);
        fragment.handler.postDelayed(fragment.overlayThread, 500L);
    }
}
