/*
 * Holds the views of one nearby-user row. The ViewMapping annotations tie the class to a row
 * layout and each field to a view id, and the list adapter fills an instance through
 * ViewMapUtil.bindHolder.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(value = R.layout.view_list_item_recommend_friend)
public class FindOtherSchoolFriendsFragment$NearbyUserItemHolder {
    @ViewMapping(value = R.id.num_recommend)
    public CheckBox checkBox;
    @ViewMapping(value = R.id.recommend_pic)
    public AutoAttachRecyclingImageView headImage;
    @ViewMapping(value = R.id.recommend_name)
    public TextView name;
    @ViewMapping(value = R.id.recommend_sex)
    public ImageView gender;
    @ViewMapping(value = R.id.recommend_distance)
    public TextView distance;
    @ViewMapping(value = R.id.recommend_school)
    public TextView school;
    @ViewMapping(value = R.id.recommend_grade)
    public TextView grade;
    @ViewMapping(value = R.id.recommend_hometown)
    public TextView hometown;
    @ViewMapping(value = R.id.recommend_constellation)
    public TextView constellation;
    @ViewMapping(value = R.id.recommend_friend)
    public TextView commonFriends;
    @ViewMapping(value = R.id.tag_linear_layout)
    public LinearLayout mLayout;
    @ViewMapping(value = R.id.divider)
    public View divider;
        
    /**
     * Layout params shared by every tag the adapter adds to this row; the adapter gives them a
     * right margin of 10.
     */
    public LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Tag height is taken from the fragment's static placeholderDrawable when the holder is
     * created, so that drawable must already be set by then.
     */
    public RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, FindOtherSchoolFriendsFragment.placeholderDrawable.getIntrinsicHeight());
    
    /**
     * Running width estimate in pixels; the adapter resets it and adds to it while laying out
     * tags, to decide when the row is full.
     */
    public int contentWidth;
}
