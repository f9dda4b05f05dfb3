/*
 * Posted to the UI thread after the viewer's own watch succeeds. It rebinds the adapter to
 * followingList so the item's new relationship value of 3 is drawn.
 */
package com.meltavex.mini.android.friends;

class PageContentFragment$AccountsViewFocusAdapter$3$1$2 implements Runnable {

    private PageContentFragment$AccountsViewFocusAdapter$3$1 parent;

    PageContentFragment$AccountsViewFocusAdapter$3$1$2(PageContentFragment$AccountsViewFocusAdapter$3$1 callback) {
        this.parent = callback;
    }


    @Override
    public void run() {
        this.parent.parent.adapter.fragment.listAdapter.setItems(this.parent.parent.adapter.fragment.followingList);
    }
}
