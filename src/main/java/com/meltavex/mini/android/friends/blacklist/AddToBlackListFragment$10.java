/*
 * Scrolls the selected strip to the grid's right edge. refreshSelectedBar posts it 10 ms after
 * resizing the grid, so the scroll uses the new width.
 */
package com.meltavex.mini.android.friends.blacklist;

class AddToBlackListFragment$10 implements Runnable {
    private AddToBlackListFragment fragment;

    AddToBlackListFragment$10(AddToBlackListFragment addToBlackListFragment) {
        this.fragment = addToBlackListFragment;
    }

    @Override
    public void run() {
        this.fragment.selectedScroll.smoothScrollTo(this.fragment.selectedGrid.getRight(), 0);
    }
}
