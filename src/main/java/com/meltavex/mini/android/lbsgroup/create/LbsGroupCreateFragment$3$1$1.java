/*
 * Delayed task, posted by $3$1 500 ms after a successful create, that clears the activity's
 * transition-running flag.
 */
package com.meltavex.mini.android.lbsgroup.create;

class LbsGroupCreateFragment$3$1$1 implements Runnable {
    private LbsGroupCreateFragment$3$1 outerTask;

    LbsGroupCreateFragment$3$1$1(LbsGroupCreateFragment$3$1 outerTask) {
        this.outerTask = outerTask;
    }

    @Override
    public void run() {
        this.outerTask.response.fragment.activity.setTransitionRunning(false);
    }
}
