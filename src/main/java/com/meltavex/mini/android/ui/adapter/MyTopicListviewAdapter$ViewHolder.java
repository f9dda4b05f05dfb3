/*
 * Holds the views of one row in the topic list. The class annotation names the row layout and each
 * field annotation names a child view. MyTopicListviewAdapter gets an instance through
 * ViewMapUtil.getViewAndHolder and then sets text and visibility on these fields.
 */
package com.meltavex.mini.android.ui.adapter;

import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(2130903079)
public class MyTopicListviewAdapter$ViewHolder {

	@ViewMapping(R.id.post_title)
	TextView postTitle;

	@ViewMapping(R.id.section)
	TextView sectionId;

	@ViewMapping(R.id.post_time)
	TextView postTime;

	@ViewMapping(2131296501)
	TextView commentCount;

	@ViewMapping(2131296499)
	TextView likeCount;

	@ViewMapping(R.id.share_count)
	TextView shareCount;

	@ViewMapping(2131296502)
	AutoAttachRecyclingImageView pictureImg;
}
