/*
 * On the UI thread, stores the new head image URL in the profile model, caches the model only for
 * the user's own profile, and then refreshes the head image.
 */
package com.meltavex.mini.android.profile;

class UserFragment2$4$1 implements Runnable {
    private UserFragment2$4 owner;
    private String mainUrl;

    UserFragment2$4$1(UserFragment2$4 owner, String mainUrl) {
        this.owner = owner;
        this.mainUrl = mainUrl;
    }

    @Override
    public void run() {
        owner.fragment.profileModel.mainUrl = this.mainUrl;
        if (owner.fragment.isSelf) {
            ProfileDataHelper.setCachedModel(owner.fragment.profileModel);
        }
        UserFragment2.updateHeadImageFor(owner.fragment, false);
    }
}
