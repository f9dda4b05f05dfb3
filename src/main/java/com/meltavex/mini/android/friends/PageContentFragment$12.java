/*
 * Hides the fragment's empty-or-error view when run; it only needs the fragment reference.
 */
package com.meltavex.mini.android.friends;

class EmptyViewHideRunnable implements Runnable {
    private PageContentFragment fragment;

    EmptyViewHideRunnable(PageContentFragment pageContentFragment) {
        this.fragment = pageContentFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.emptyErrorView.hide();
    }
}
