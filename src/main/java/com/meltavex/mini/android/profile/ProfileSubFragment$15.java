/*
 * Handles the profile-info response. On success it parses the body into the profile model. For
 * another user's page with a header it then sets up honors, requests the car list and posts a
 * header rebind. Every successful response then starts the feed load. On error it refreshes the
 * title and posts a runnable that hides the header content.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.car.model.LiveCarModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileSubFragment$15 implements INetResponse {
    final ProfileSubFragment fragment;

    ProfileSubFragment$15(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            // parseModel receives the current model, which may be null, and its result replaces
            // it.
            this.fragment.profileModel = this.fragment.profileDataHelper.parseModel(jsonObject, this.fragment.profileModel);
            if (!this.fragment.isSelf && !this.fragment.isMyCollection && !this.fragment.isMassOrg && this.fragment.headerLayout != null) {
                // The stub helper is created once and reused, but the divider updater is set again
                // and honors reloaded on every response.
                if (this.fragment.viewStubUtils == null) {
                    this.fragment.viewStubUtils = new ProfileViewStubUtils(this.fragment.getHostActivity(), this.fragment.headerView, this.fragment.profileModel.uid);
                }
                this.fragment.viewStubUtils.setDividerUpdater(new ProfileSubFragment$15$2(this));
                this.fragment.viewStubUtils.loadHonors();
                // The car list is requested for the fragment's userId, not the uid just parsed.
                new LiveCarModel().getCarListSimple(false, this.fragment.userId, false, this.fragment.carListListener);
                RenrenApplication.getApplicationHandler().post(new ProfileSubFragment$15$3(this));
            }
            // Returning here skips the error path's title refresh and header hiding.
            this.fragment.loadFeedPage();
            return;
        }
        this.fragment.refreshTitle();
        RenrenApplication.getApplicationHandler().post(new ProfileSubFragment$15$1(this));
    }
}
