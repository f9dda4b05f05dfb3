/*
 * Handles the pick from the long-press menu built in GreetListAdapter$1. It reads the ids of every
 * greet from the pressed row's user, deletes them on a background thread through
 * GreetListAdapter$3, and reports the row to the adapter's listener.
 */
package com.meltavex.mini.android.news;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.dao.GreetDAO;

class GreetListAdapter$1$1 implements
		AdapterView.OnItemClickListener {

	GreetListAdapter$1$1(
			GreetListAdapter$1 greetListAdapter$1) {
		super();
		this.adapter$1 = greetListAdapter$1;
	}

	private GreetListAdapter$1 adapter$1;

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (adapter$1.item != null) {
			final GreetListItem greet = adapter$1.item;
			final String targetId = String.valueOf(adapter$1.item.uid);
			final String ids = GreetDAO.getIdsByUser(
					adapter$1.adapter.mContext, targetId);

			// The listener is called right after the thread starts, without waiting for it, so
			// delGreetListener must already be set when a menu item is picked.
			new Thread(new GreetListAdapter$3(this.adapter$1.adapter,
					greet, ids)).start();
			// 通知监听者该项已删除
			adapter$1.adapter.delGreetListener.onItemDeleted(adapter$1.item);

		}
	}
}
