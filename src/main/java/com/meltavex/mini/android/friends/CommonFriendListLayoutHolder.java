/*
 * Holds the views of a friend list screen and the pixel widths its letter widgets share. bindViews
 * must run before setAdapters, which uses the grid and list view that bindViews looks up.
 * bindViews also gives the list view a reference back to this holder so it can move the title
 * layout. The widths are read from dimension resources once, when the class loads; the two letter
 * widths get 2 pixels added.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.ui.base.BaseActivity;

public class CommonFriendListLayoutHolder {
    public static final int letterSideWidth = ((int) RenrenApplication.getContext().getResources().getDimension(2131165443)) + 2;
    public static final int firstNameGridSpacing = (int) RenrenApplication.getContext().getResources().getDimension(2131165442);
    public static final int letterListWidth = ((int) RenrenApplication.getContext().getResources().getDimension(2131165444)) + 2;
    public SelectedEditText selectedEditText;
    public SearchEditText searchBox;
    public RelativeLayout titleRelativeLayout;
    public LinearLayout headerLayout;
    public TextView firstNameHint;
    public GridView firstNameGrid;
    public ImageView headerImage;
    public RelativeLayout.LayoutParams titleLayoutParams;
    public CommonFirstNameAdapter firstNameAdapter;
    public MyLetterListView letterListView;
    public CommonFriendListView friendListView;
    public LinearLayout mTitleLayout;

    public final void setAdapters(BaseActivity activity, CommonFriendListAdapter adapter) {
        // The first-name adapter wraps the same adapter that the friend list uses.
        this.firstNameAdapter = new CommonFirstNameAdapter(activity, adapter);
        this.firstNameGrid.setAdapter(this.firstNameAdapter);
        this.friendListView.setAdapter(adapter);
    }

    public final void bindViews(View view) {
        this.titleRelativeLayout = (RelativeLayout) view.findViewById(2131297127);
        this.friendListView = (CommonFriendListView) view.findViewById(2131297128);
        this.mTitleLayout = (LinearLayout) view.findViewById(2131297125);
        this.headerLayout = (LinearLayout) view.findViewById(2131302279);
        this.headerImage = (ImageView) view.findViewById(2131298158);
        this.firstNameGrid = (GridView) view.findViewById(2131298360);
        this.firstNameHint = (TextView) view.findViewById(2131302127);
        this.letterListView = (MyLetterListView) view.findViewById(2131297126);
        // Kept so CommonFriendListView can change the title's top margin while scrolling; the cast
        // requires the title layout to sit in a RelativeLayout.
        this.titleLayoutParams = (RelativeLayout.LayoutParams) this.mTitleLayout.getLayoutParams();
        this.friendListView.setFriendsListLayoutHolder(this);
    }
}
