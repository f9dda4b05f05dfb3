/*
 * Re-enables clicks on the fragment's refresh view; posted 500 ms after a network error response.
 */
package com.meltavex.mini.android.friends.nearby;

class NearbyUsersFragment$8$3 implements Runnable {
    private NearbyUsersFragment$8 outer;

    NearbyUsersFragment$8$3(NearbyUsersFragment$8 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.fragment.refreshView.setClickable(true);
    }

}
