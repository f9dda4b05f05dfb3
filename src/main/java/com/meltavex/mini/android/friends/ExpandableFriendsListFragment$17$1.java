/*
 * Database request that saves the followed public accounts from $17 in one Model.transactionSave
 * call, with nothing done on the UI thread afterwards.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

import java.util.ArrayList;

class ExpandableFriendsListFragment$17$1 extends SampleDBUIRequest
{
    private ExpandableFriendsListFragment$17 owner;
    private ArrayList accounts;

    ExpandableFriendsListFragment$17$1(ExpandableFriendsListFragment$17 response, ArrayList accountList)
    {
        accounts = accountList;
    }

    @Override
    public void dbOperation()
    {
        // The list already has isFollow set, so the stored rows match what group 3 shows.
        Model.transactionSave(accounts);
    }

    @Override
    public void onDbOperationFinishInUI()
    {
    }
}
