/*
 * Listener for one fragment transition animation. When the animation ends it starts the incoming
 * fragment's enter animation and, for a pop, posts the rest of the outgoing fragment's teardown to
 * the main handler.
 */
package com.meltavex.mini.android.ui.base.fragment;

class FragmentManager$3 implements FragmentManager$AnimationRunningListener {
    private FragmentManager manager;
    private BaseFragment currentFragment;

    /**
     * Package-visible so the posted teardown runnable can read it.
     */
    final BaseFragment previousFragment;
    private FragmentManager$OpType opType;

    FragmentManager$3(FragmentManager fragmentManager, BaseFragment baseFragment, BaseFragment baseFragment2, FragmentManager$OpType opType) {
        this.manager = fragmentManager;
        this.currentFragment = baseFragment;
        this.previousFragment = baseFragment2;
        this.opType = opType;
    }

    @Override
    public final void onAnimationEnd() {
        // Only an incoming fragment whose state is 2, 3 or 4 gets its enter animation started.
        if (this.currentFragment.state >= 2 && this.currentFragment.state < 5) {
            this.currentFragment.startEnterAnimation();
        }
        // Because state is an int, this needs the popped fragment's state to be exactly 5; in any
        // other state it is not destroyed here.
        if (this.previousFragment != null && this.opType == FragmentManager$OpType.POP && this.previousFragment.state >= 5 && this.previousFragment.state < 6) {
            this.manager.mActivity.getMainHandler().post(new FragmentManager$3$1(this));
        }
    }

    @Override
    public final void onStart() {
    }
}
