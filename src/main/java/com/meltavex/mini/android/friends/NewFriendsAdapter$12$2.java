/*
 * Runs when the server answers an accept with a result other than 1. It resets the button to its
 * clickable accept state through setButtonMode and shows a toast.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.utils.Methods;

class NewFriendsAdapter$12$2 implements Runnable {
    private NewFriendsAdapter$12 response;

    NewFriendsAdapter$12$2(NewFriendsAdapter$12 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.adapter.setButtonMode(false, this.response.item,
                this.response.textView);
        Methods
                .showToast(
                        2131756413,
                        false);
    }
}
