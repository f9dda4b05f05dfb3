/*
 * Copies totalEarnings into the total label on the UI thread. A null or empty value leaves
 * whatever text the label already had.
 */
package com.meltavex.mini.android.reward;

import android.text.TextUtils;

class MyProfitFragment$4$1 implements Runnable {
    private MyProfitFragment$4 owner;

    MyProfitFragment$4$1(MyProfitFragment$4 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!TextUtils.isEmpty(this.owner.fragment.totalEarnings)) {
            this.owner.fragment.totalText.setText(this.owner.fragment.totalEarnings);
        }
    }
}
