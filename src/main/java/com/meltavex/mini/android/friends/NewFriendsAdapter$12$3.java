/*
 * Runs when the accept response fails Methods.noError. It resets the button to its accept state,
 * with no toast.
 */
package com.meltavex.mini.android.friends;

class NewFriendsAdapter$12$3 implements Runnable {
    private NewFriendsAdapter$12 response;

    NewFriendsAdapter$12$3(NewFriendsAdapter$12 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.adapter.setButtonMode(false, this.response.item,
                this.response.textView);
    }
}
