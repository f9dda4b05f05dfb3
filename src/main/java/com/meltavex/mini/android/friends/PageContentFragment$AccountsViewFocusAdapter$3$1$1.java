/*
 * Posted to the UI thread after a watch request returns APPLY_WATCH. It rebinds the adapter to
 * followingList so the item's changed ahasRequestB flag is drawn.
 */
package com.meltavex.mini.android.friends;

class PageContentFragment$AccountsViewFocusAdapter$3$1$1 implements Runnable {

    private PageContentFragment$AccountsViewFocusAdapter$3$1 parent;

    PageContentFragment$AccountsViewFocusAdapter$3$1$1(PageContentFragment$AccountsViewFocusAdapter$3$1 callback) {
        this.parent = callback;
    }


    @Override
    public void run() {
        this.parent.parent.adapter.fragment.listAdapter.setItems(this.parent.parent.adapter.fragment.followingList);
    }
}
