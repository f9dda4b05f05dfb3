/*
 * Holds the views of an expandable friends list layout. They are looked up once from an inflated
 * view group, and other classes in the package use them through package-private fields.
 */
package com.meltavex.mini.android.friends;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ExpandableFriendsListLayoutHolder
{
    RelativeLayout rootLayout;
    LinearLayout contentLayout;
    GridView gridView;
    TextView emptyTextView;
    LinearLayout headerLayout;
    TextView headerTitleView;
    TextView headerSubtitleView;
    RelativeLayout.LayoutParams headerLayoutParams;
    RelativeLayout.LayoutParams titleLayoutParams;
    ImageView imageView;
    LinearLayout mTitleLayout;
    ExpandableFirstNameAdapter firstNameAdapter;
    MyLetterListView letterListView;
    private ImageView arrowImageView;

    /**
     * Must run before any looked-up field is read, since those fields are null until then. Each
     * view is found by its resource id within contentView.
     */
    final void findViews(ViewGroup contentView)
    {
        this.rootLayout = ((RelativeLayout)contentView.findViewById(2131297868));
        this.headerLayout = ((LinearLayout)contentView.findViewById(2131297866));
        this.headerTitleView = ((TextView)contentView.findViewById(2131298162));
        this.headerSubtitleView = ((TextView)contentView.findViewById(2131298161));
        contentView.findViewById(2131298163);
        this.mTitleLayout = ((LinearLayout)contentView.findViewById(2131297865));
        this.contentLayout = ((LinearLayout)contentView.findViewById(2131302279));
        this.imageView = ((ImageView)contentView.findViewById(2131298158));
        this.gridView = ((GridView)contentView.findViewById(2131298360));
        this.emptyTextView = ((TextView)contentView.findViewById(2131302127));
        this.letterListView = ((MyLetterListView)contentView.findViewById(2131297867));
        // These casts only succeed while the header and title layouts sit directly inside a
        // RelativeLayout. Otherwise they throw ClassCastException.
        this.headerLayoutParams = ((RelativeLayout.LayoutParams)this.headerLayout.getLayoutParams());
        this.titleLayoutParams = ((RelativeLayout.LayoutParams)this.mTitleLayout.getLayoutParams());
    }
}
