/*
 * Click handler for one greet row that opens GreetDetailFragment for that user, using the uid and
 * name captured when the row was bound.
 */
package com.meltavex.mini.android.news;

import android.view.View;

class GreetListAdapter$2 implements View.OnClickListener {
	private GreetListAdapter adapter;
	private GreetListItem item;

	GreetListAdapter$2(
			GreetListAdapter greetListAdapter,GreetListItem item) {
		super();
		this.adapter = greetListAdapter;
		this.item =item;
	}

	@Override
	public void onClick(View v) {
		GreetDetailFragment.start(this.adapter.mContext, item.uid, item.userName);
	}
}
