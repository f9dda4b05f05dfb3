/*
 * Holds the single manager instance, created when this holder class is first initialised, which
 * happens on first access to its field as in getInstance.
 */
package com.meltavex.mini.android.friends;

 class MyFriendsDataManager$FriendsDataManagerInstanceHolder {
        public static MyFriendsDataManager instance = new MyFriendsDataManager();

    private MyFriendsDataManager$FriendsDataManagerInstanceHolder() {
    }
}
