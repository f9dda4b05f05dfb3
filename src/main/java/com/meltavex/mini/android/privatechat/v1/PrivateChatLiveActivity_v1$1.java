/*
 * Runnable that showProfile posts to the UI thread. It writes the profile's user name into
 * nameText and loads profile.largeUrl as the background, with the fixed number as both stub and
 * failure image. It then refreshes the consume-level badge and the head picture through the
 * activity's static access methods.
 */
package com.meltavex.mini.android.privatechat.v1;

import com.meltavex.mini.android.profile.ProfileModel;

class PrivateChatLiveActivity_v1$1 implements Runnable {
    private PrivateChatLiveActivity_v1 activity;
    private ProfileModel profile;

    PrivateChatLiveActivity_v1$1(PrivateChatLiveActivity_v1 activity, ProfileModel profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public void run() {
        activity.nameText.setText(profile.user_name);
        PrivateChatLiveActivity_v1.accessLoadBackground(activity, profile.largeUrl, 2131231207);
        PrivateChatLiveActivity_v1.accessUpdateProfileIcon(activity, profile);
    }
}
