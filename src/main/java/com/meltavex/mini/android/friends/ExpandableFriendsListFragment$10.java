/*
 * Background thread that replaces the stored friend list with a given list and then records the
 * sync time. The fragment stamps updateTime in saveFriends before starting this thread, and the
 * thread reads that field only after the insert.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;

import java.util.ArrayList;
import java.util.List;

class ExpandableFriendsListFragment$10 extends Thread
{
	private ExpandableFriendsListFragment fragment;
	private List friends;

	ExpandableFriendsListFragment$10(ExpandableFriendsListFragment owner, List friendItems)
	{
		this.fragment = owner;
		this.friends = friendItems;
	}

	@Override
	public void run()
	{
		try
		{
			FriendsDAO friendsDao = (FriendsDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS);
			friendsDao.clearFriendsList(this.fragment.activity);
			// A snapshot keeps the insert independent of later changes to the fragment's list,
			// such as the clear in $27.
			ArrayList friendCopy = new ArrayList(this.friends);
			if (friendCopy.size() > 0)
				friendsDao.insertFriends(friendCopy, this.fragment.activity);
			// This runs only when the DAO lookup succeeded; a NotFoundDAOException prints its
			// stack trace and no update time is stored.
			this.fragment.savePullUpdateTime(ExpandableFriendsListFragment.friendSyncType, this.fragment.updateTime);
			return;
		}
		catch (NotFoundDAOException e)
		{
			e.printStackTrace();
		}
	}
}
