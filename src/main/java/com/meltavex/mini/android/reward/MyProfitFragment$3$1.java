/*
 * Dismisses the fragment's progress dialog on the UI thread before the reward reply is applied.
 */
package com.meltavex.mini.android.reward;

class MyProfitFragment$3$1 implements Runnable {
    private MyProfitFragment$3 owner;

    MyProfitFragment$3$1(MyProfitFragment$3 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.fragment.hideProgress();
    }
}
