/*
 * Click handler that opens a dialog titled with the clear_my_geo string. The positive button runs
 * $3$2 to clear the location, and the negative button runs $3$1, which does nothing. A new dialog
 * is built on each click.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class NearbyUsersFragment$3 implements View.OnClickListener {
    final NearbyUsersFragment fragment;

    NearbyUsersFragment$3(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public void onClick(View view) {
        new RenrenConceptDialog$Builder(this.fragment.getHostActivity()).setTitle(R.string.clear_my_geo).setPositiveButton(R.string.error_page_confirm, new NearbyUsersFragment$3$2(this)).setNegativeButton(R.string.one_key_reply_edit, new NearbyUsersFragment$3$1(this)).create().show();
    }
}
