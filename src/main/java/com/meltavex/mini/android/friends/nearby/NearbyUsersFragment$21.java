/*
 * Item handler for the options dialog that dismisses the dialog and runs the menuListeners entry
 * at the clicked position.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;
import android.widget.AdapterView;

class NearbyUsersFragment$21 implements AdapterView.OnItemClickListener {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$21(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        this.fragment.dialog.dismiss();
        // Position 3 always runs but never becomes the checked item. Positions 0 to 2 run only
        // when they differ from menuIndex, which is updated and re-checked first, so picking the
        // current item again does nothing. Positions above 3 are ignored.
        if (position == 3) {
            this.fragment.menuListeners[position].onClick(view);
        } else if (this.fragment.menuIndex != position && position < 3) {
            this.fragment.menuIndex = position;
            this.fragment.dialog.setCheckedItem(this.fragment.menuIndex);
            this.fragment.menuListeners[position].onClick(view);
            this.fragment.dialog.dismiss();
        }
    }
}
