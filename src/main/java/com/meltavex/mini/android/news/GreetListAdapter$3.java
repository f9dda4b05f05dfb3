/*
 * Background task that removes a user's greets. It deletes their stored rows through GreetDAO,
 * then passes the ids gathered earlier to ServiceProvider.readNewsByIds with no response handler,
 * so the request's result is not observed.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.dao.GreetDAO;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

class GreetListAdapter$3 implements Runnable {
	GreetListAdapter$3(
			GreetListAdapter greetListAdapter,GreetListItem item,String ids) {
		super();
		this.adapter = greetListAdapter;
		this.item = item;
		this.ids = ids;
	}

	private GreetListAdapter adapter;
	private GreetListItem item;
	private String ids;
	@Override
	public void run() {
		GreetDAO.deleteByUser(adapter.mContext, item.uid);
		ServiceProvider.readNewsByIds((INetResponse) null, ids);
		
	}
}
