package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.live.car.listener.OnGetCarListSimpleListener;

import java.util.List;

/**
 * Keeps the user's car images on the model; a failure leaves the previous list.
 */
class UserGroupsFragment2016$8 implements OnGetCarListSimpleListener {
    private UserGroupsFragment2016 fragment;

    UserGroupsFragment2016$8(UserGroupsFragment2016 fragment) {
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
