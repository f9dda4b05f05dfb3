/*
 * Runnable that refreshes the profile header from the fragment's profileModel and the given JSON
 * response. It sets wallet visibility, the name and gender icon, the consume level, and the wealth
 * badge for shown live VIPs. It also copies the response's head URL into the model and into the
 * global Variables.head_url. It then pushes follow counts to VisitorIncSyncUtil, saves privacy
 * settings and builds the photo wall once.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.ProfilePhotoWallUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;
import android.view.View;

class UserGroupsFragment2015$10 implements Runnable {
    private UserGroupsFragment2015 fragment;
    private JsonObject object;

    UserGroupsFragment2015$10(UserGroupsFragment2015 fragment, JsonObject object) {
        this.fragment = fragment;
        this.object = object;
    }

    @Override
    public void run() {
        // 8 and 0 are View.GONE and View.VISIBLE, so the wallet is hidden exactly when
        // liveVipState is 1.
        this.fragment.walletLayout.setVisibility(this.fragment.profileModel.liveVipState == 1 ? 8 : 0);
        ProfileIconUtils.getInstance();
        ProfileIconUtils.setNameAndGenderIcon(this.fragment.userNameView, this.fragment.profileModel);
        ProfileIconUtils.getInstance().setConsumeLevelDefault(
                this.fragment.profileModel.consumeLevelModel, this.fragment.starLevelText);
        // The badge needs both VIP state 1 and liveVipShow; otherwise starLevelButton is left as
        // it was.
        if (this.fragment.profileModel.liveVipState == 1
                && this.fragment.profileModel.liveVipShow) {
            this.fragment.starLevelButton.setVisibility(View.VISIBLE);
            ProfileIconUtils.getInstance().setLevelBadge(
                    this.fragment.profileModel.wealthRank,
                    this.fragment.profileModel.wealthLevel,
                    this.fragment.starLevelButton);
        }
        this.fragment.profileModel.headUrl = this.object.getString("head_url");
        if (!this.fragment.profileModel.headUrl
                .equals(Variables.head_url)) {
            Variables.head_url = this.fragment.profileModel.headUrl;
        }
        VisitorIncSyncUtil.setGuanzhuNum(this.fragment.pubCount);
        VisitorIncSyncUtil.setFensirNum(this.fragment.subCount);
        LoginUtils.savePrivacy(this.fragment.profileModel);
        // The photo wall is created only while the field is null, so later refreshes reuse the
        // same instance.
        if (this.fragment.photoWallUtil == null) {
            this.fragment.photoWallUtil = new ProfilePhotoWallUtil(
                    this.fragment.getBaseActivity(), this.fragment.rootView, true,
                    this.fragment.profileModel.uid);
        }
    }
}
