/*
 * Posted to the UI thread after a car list arrives; it redraws the list from the fragment's shared
 * carList and shows a toast when that list is still empty.
 */
package com.meltavex.mini.android.live.car.ui;

import com.meltavex.mini.android.utils.Methods;

class ProfileCarFragment$2 implements Runnable {
    private ProfileCarFragment fragment;

    ProfileCarFragment$2(ProfileCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.carAdapter.notifyDataSetChanged();
        if (this.fragment.carList.size() == 0) {
            Methods.showToast("暂无座驾", false);
        }
    }
}
