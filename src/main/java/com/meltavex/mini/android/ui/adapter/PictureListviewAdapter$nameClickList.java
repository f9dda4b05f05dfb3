/*
 * Tap handler for the author name in a picture cell; it holds the adapter and that cell's post.
 */
package com.meltavex.mini.android.ui.adapter;

import android.view.View;

import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.profile.UserFragment;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.utils.Variables;

class PictureListviewAdapter$nameClickList implements View.OnClickListener {

	private PictureListviewAdapter adapter;

	private PostItem item;

	public PictureListviewAdapter$nameClickList(
			PictureListviewAdapter pictureListviewAdapter,
			PostItem postItem) {
		this.adapter = pictureListviewAdapter;
		this.item = postItem;
	}

	@Override
	public void onClick(View v) {
		if (item != null) {
			// If the signed-in user owns the post, their own profile opens with the stored id and
			// name; any other owner opens the groups screen for that owner's id and real name. A
			// null post does nothing.
			if (item.getOwnerRealId() == Variables.user_id) {
				UserFragment.show(adapter.activity,
						Variables.user_id, Variables.user_name);
			} else {
				UserGroupsFragmentMini.start(adapter.activity, item
						.getOwnerRealId(), item.getOwnerRealName(), null);
			}
		}
	}
}
