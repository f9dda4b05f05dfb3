/*
 * Runnable that hands friendList to the @-suggestion adapter.
 */
package com.meltavex.mini.android.ui.publisher;

class AtLogic$2 implements Runnable {
    private AtLogic logic;

    @Override
    public void run() {
        logic.dynamicAtAdapter.setFriends(logic.friendList);
    }
}
