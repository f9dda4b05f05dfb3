/*
 * Holds the four views of a section separator row: the letter title, the show/hide arrow, the grid
 * of names and the toggle area. bindSeparator in CommonFriendListAdapter writes through it.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class CommonFriendListAdapter$ViewHolderSeprator {
    ImageView arrowView;
    GridView gridView;
    TextView titleView;
    LinearLayout toggleView;
    private CommonFriendListAdapter adapter;
    
    
    public CommonFriendListAdapter$ViewHolderSeprator(CommonFriendListAdapter commonFriendListAdapter) {
    }

    /**
     * Must run on the separator row before bindSeparator reads these fields. Ids missing from the
     * layout leave a field null.
     */
    public final void init(View view) {
        this.titleView = (TextView) view.findViewById(R.id.group_separator_left);
        this.arrowView = (ImageView) view.findViewById(R.id.title_show_and_hide);
        this.gridView = (GridView) view.findViewById(R.id.title_grid_line);
        this.toggleView = (LinearLayout) view.findViewById(R.id.group_view);
    }
}
