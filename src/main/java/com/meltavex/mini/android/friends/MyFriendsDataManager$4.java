/*
 * Replaces the stored friend table inside a database request: it clears the table, then inserts a
 * copy of the list given at construction if that copy is not empty. A NotFoundDAOException is
 * printed and dropped; if it comes from the clear, nothing is inserted.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

import java.util.ArrayList;
import java.util.List;

class MyFriendsDataManager$4 extends NoArgDBRequest {
	private MyFriendsDataManager manager;
	private List friends;

	MyFriendsDataManager$4(MyFriendsDataManager manager, List list) {
		this.manager = manager;
		this.friends = list;
	}

	@Override
	public final void dbOperation() {
		try {
			manager.getFriendsDAO().clearFriendsList(manager.getContext());
			// The copy is taken when this request runs, not when it is queued by saveFriendsToDb.
			List list = new ArrayList(friends);
	        if (list.size() > 0) {
	            manager.getFriendsDAO().insertFriends(list, manager.getContext());
	        }
		} catch (NotFoundDAOException e) {
			e.printStackTrace();
		}
	
	}
}
