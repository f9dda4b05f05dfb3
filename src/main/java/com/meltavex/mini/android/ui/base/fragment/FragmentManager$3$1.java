/*
 * Runnable posted by the pop animation listener to finish tearing down the popped fragment,
 * calling onDestroyView, onDetach and onDestroy in that order.
 */
package com.meltavex.mini.android.ui.base.fragment;

class FragmentManager$3$1 implements Runnable {
    private FragmentManager$3 listener;

    FragmentManager$3$1(FragmentManager$3 fragmentManager$3) {
        this.listener = fragmentManager$3;
    }

    @Override
    public void run() {
        this.listener.previousFragment.onDestroyView();
        this.listener.previousFragment.onDetach();
        this.listener.previousFragment.onDestroy();
    }
}
