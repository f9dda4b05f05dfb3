/*
 * Click handler for a row's follow button. It logs one add-friend statistics event tagged with the
 * contact's uid, then asks the row item to send its friend request.
 */
package com.meltavex.mini.android.contact;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;

class ContactRecommendAdapter$1 implements
        android.view.View.OnClickListener {
    private ContactRecommendAdapter$AdapterItem item;
    private ContactRecommendAdapter adapter;

    ContactRecommendAdapter$1(ContactRecommendAdapter adapter,ContactRecommendAdapter$AdapterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        StatisticsLog.ADD_FRIEND
                .log()
                .withCount(1)
                .withType(7)
                .withUserId(String.valueOf(item.contact.uid))
                .commit();

        // Offline, only the statistics event is recorded; the item's status and button stay as
        // they were, so the user can tap again.
        if (Methods.isNetworkAvailable()) {
            item.addFriend(null, null);
        }
    }

}
