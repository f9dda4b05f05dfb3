/*
 * Listener that addFriendWithAction passes to AddFriendAction. Only success and failure affect the
 * row: each posts a runnable to the host activity's UI thread that sets status 3 or status 0. The
 * requested, cancelled and removed callbacks do nothing.
 */
package com.meltavex.mini.android.contact;

import com.meltavex.mini.android.friends.IAddFriendActionListener;

class ContactRecommendAdapter$AdapterItem$3 implements
        IAddFriendActionListener {

    final ContactRecommendAdapter$AdapterItem item;

    ContactRecommendAdapter$AdapterItem$3(ContactRecommendAdapter$AdapterItem item) {
        this.item = item;

    }

    @Override
    public final void onAddFriendRequested() {
    }

    @Override
    public final void onAddFriendCancelled() {
    }

    @Override
    public final void onAddFriendSucceeded() {
        item.adapter.fragment.getHostActivity().runOnUiThread(new ContactRecommendAdapter$AdapterItem$3$1(this));
    }

    @Override
    public final void onAddFriendFailed() {
        item.adapter.fragment.getHostActivity().runOnUiThread(new ContactRecommendAdapter$AdapterItem$3$2(this));
    }

    @Override
    public final void onAddFriendRemoved() {
    }
}
