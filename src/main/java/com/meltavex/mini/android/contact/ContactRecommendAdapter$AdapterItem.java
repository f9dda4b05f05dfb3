/*
 * Per-row state for one recommended contact: the contact, the adapter to refresh, and a status
 * that getView maps to the button's look (0 follow, 1 disabled, 3 request sent). addFriend posts
 * status 1 and sends a request at once. Its response handler later sets 3 or 0 on the UI thread.
 * addFriendWithAction reaches the same outcomes through AddFriendAction and its listener.
 */
package com.meltavex.mini.android.contact;

import android.os.Handler;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.AddFriendAction;
import com.meltavex.mini.android.friends.IAddFriendActionListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;

class ContactRecommendAdapter$AdapterItem implements
        AddFriendState {
    final ContactRecommendAdapter adapter;
    Contact contact;
    public int status;
    /**
     * new Handler() binds to the looper of the thread that builds the item, so the runnable posted
     * in addFriend runs there.
     */
    private Handler handler;

    public ContactRecommendAdapter$AdapterItem(final ContactRecommendAdapter adapter,
            Contact contact) {
        this.adapter = adapter;
        status = 0;
        handler = new Handler();
        this.contact = contact;
    }

    private void addFriendWithAction(String name, String group) {
        IAddFriendActionListener listener = new ContactRecommendAdapter$AdapterItem$3(this);

        new AddFriendAction(listener, adapter.fragment.getHostActivity())
                .sendAddFriendRequest(contact.uid,
                        name,
                        593, null,
                        5, group,
                        null);
    }

    public final void addFriend(String reason, String group) {
        // The pending status is posted rather than set, so the refresh runs in a later message
        // while the request below goes out right away.
        handler.post(new ContactRecommendAdapter$AdapterItem$1(this));

        String name = adapter.resources.getString(
                R.string.request_notice_message, Variables.user_name);
        INetResponse response = new ContactRecommendAdapter$AdapterItem$2(this);
        // With uid 0 the request is addressed by the contact's first phone number, which requires
        // phones to hold at least one entry. Both paths report to the same response handler.
        if (contact.uid != 0) {
            boolean pushEnabled = Variables.isPushEnabled;
            ServiceProvider.addFriendRequest(contact.uid, name, response,
                    false,
                    593, 5, null,
                    null);
        } else {
            ServiceProvider.requestQuasiFriend(contact.phones.get(0).number,
                    response, false);
        }
    }
}
