/*
 * Car-list listener that stores the returned car URLs on the fragment's profileModel. On failure
 * it does nothing, so any earlier carUrls value stays.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.live.car.listener.OnGetCarListSimpleListener;

import java.util.List;

class UserGroupsFragment2015$14 implements OnGetCarListSimpleListener {
    private UserGroupsFragment2015 fragment;

    UserGroupsFragment2015$14(UserGroupsFragment2015 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCarUrlList(List<String> carUrlList) {
        this.fragment.profileModel.carUrls = carUrlList;
    }

    @Override
    public final void onFailure() {
    }
}
