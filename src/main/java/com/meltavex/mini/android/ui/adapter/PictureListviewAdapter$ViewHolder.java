/*
 * Holds the views of one grid row in the picture list, which shows up to two posts side by side.
 * Fields without a Right suffix belong to the left cell and the rest to the right cell.
 * PictureListviewAdapter.bindRow fills both cells and hides layoutRight when the row has only one
 * post. The class annotation ties the holder to the row layout, and each field annotation ties a
 * field to a child view id.
 */
package com.meltavex.mini.android.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(2130903098)
public class PictureListviewAdapter$ViewHolder {

	@ViewMapping(R.id.layout_left)
	RelativeLayout layoutLeft;

	@ViewMapping(R.id.layout_right)
	RelativeLayout layoutRight;

	@ViewMapping(2131296598)
	AutoAttachRecyclingImageView imgPicture;

	@ViewMapping(R.id.name)
	TextView txtName;

	@ViewMapping(R.id.post_desc)
	TextView postDesc;

	@ViewMapping(2131296606)
	TextView likeCount;

	@ViewMapping(2131296605)
	TextView commentCount_left;

	@ViewMapping(R.id.img_num)
	TextView img_num_left;

	@ViewMapping(R.id.img_zhiding)
	AutoAttachRecyclingImageView imgZhingdingLeft;

	@ViewMapping(R.id.img_jiajing)
	AutoAttachRecyclingImageView imgJiajingLeft;

	@ViewMapping(R.id.picture_img_right)
	AutoAttachRecyclingImageView imgPictureRight;

	@ViewMapping(R.id.name_right)
	TextView txtNameRight;

	@ViewMapping(R.id.post_desc_right)
	TextView postDescRight;

	@ViewMapping(R.id.like_count_right)
	TextView likeCountRight;

	@ViewMapping(R.id.comment_count_right)
	TextView commentCountRight;

	@ViewMapping(R.id.img_num_right)
	TextView img_num_right;

	@ViewMapping(R.id.img_zhiding_right)
	AutoAttachRecyclingImageView imgZhingdingRight;

	@ViewMapping(R.id.img_jiajing_right)
	AutoAttachRecyclingImageView imgJiajingRight;

}
