package com.meltavex.mini.android.profile.oct;

/**
 * Shows a freshly loaded profile: header, title bar, grid, gift bubble, and the name and head
 * photo of the car entry.
 */
class UserGroupsFragment2016$11 implements Runnable {
    private UserGroupsFragment2016 fragment;

    UserGroupsFragment2016$11(UserGroupsFragment2016 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.rootView == null || this.fragment.gridViewManager == null) {
            return;
        }
        if (this.fragment.headerManager != null) {
            this.fragment.headerManager.setProfileModel(this.fragment.profileModel);
            this.fragment.headerManager.reload();
        }
        new UserGroupsFragment2016$3(this.fragment).run();
        this.fragment.updateGiftBubble();
        if (this.fragment.headName != null) {
            this.fragment.headName.setText(this.fragment.profileModel.user_name);
        }
        if (this.fragment.headImage != null) {
            this.fragment.headImage.loadImage(this.fragment.profileModel.headUrl);
        }
    }
}
