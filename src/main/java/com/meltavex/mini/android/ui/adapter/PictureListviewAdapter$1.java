/*
 * Tap handler for one cell in the picture grid; bindItemClicks creates one per cell with that
 * cell's post. A tap pushes the detail fragment onto the adapter's activity, with a bundle holding
 * the post (serialized under the detail key) and a "from" value of "mypicture".
 */
package com.meltavex.mini.android.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.ui.CampusNoteDetailFragement;

class PictureListviewAdapter$1 implements View.OnClickListener {

	private PictureListviewAdapter adapter;

	private PostItem item;

	PictureListviewAdapter$1(PictureListviewAdapter pictureListviewAdapter,
			PostItem postItem) {
		this.adapter = pictureListviewAdapter;
		this.item = postItem;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("value_transfer_to_post_detail",
				this.item);
		bundle.putString("from", "mypicture");
		this.adapter.activity.pushFragment(
				CampusNoteDetailFragement.class,
				bundle, null);
	}
}
