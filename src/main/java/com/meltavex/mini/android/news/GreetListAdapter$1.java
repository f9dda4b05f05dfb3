/*
 * Long-press handler for one greet row. It shows a one-entry dialog whose item click is handled by
 * GreetListAdapter$1$1, which reads the adapter and item kept here.
 */
package com.meltavex.mini.android.news;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class GreetListAdapter$1 implements View.OnLongClickListener {
	GreetListAdapter$1(
			GreetListAdapter greetListAdapter,GreetListItem item) {
		super();
		adapter = greetListAdapter;
		this.item = item;
	}

	final GreetListAdapter adapter;
	final GreetListItem item;
	@Override
	public boolean onLongClick(View v) {
		String[] menus = new String[1];
		menus[0] = RenrenApplication.getContext().getResources().getString(2131756400);
		// Cancel on touch outside lets a tap beside the dialog close it without the item-click
		// handler running.
		new RenrenConceptDialog$Builder(
				adapter.mContext).setItems(menus,
				new GreetListAdapter$1$1(this))
				.setCanceledOnTouchOutside(true).create().show();
		// Returns true, so the long press is reported as consumed.
		return true;
	}
}
