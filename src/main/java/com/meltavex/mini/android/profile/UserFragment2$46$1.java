/*
 * Applies a cover reply on the UI thread. A good, non-null reply replaces the fragment's
 * CoverModel and picks one of two covers. When isTimeAfterUpdate is true it switches to the
 * animated cover and loads dynamicCover; otherwise it switches to the static cover and fills it
 * from the model. On the user's own profile the raw reply is cached as PROFILE_COVER.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$46$1 implements Runnable {
    private UserFragment2$46 owner;
    private JsonValue value;
    private INetRequest request;

    UserFragment2$46$1(UserFragment2$46 owner, JsonValue value, INetRequest request) {
        this.owner = owner;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        JsonObject json = (JsonObject) this.value;
        if (Methods.noError(this.request, json)) {
            if (json != null) {
                owner.fragment.coverModel = new CoverModel(json);
                // The model's isTimeAfterUpdate result alone decides between the animated and the
                // static cover.
                if (owner.fragment.coverModel.isTimeAfterUpdate()) {
                    owner.fragment.switchCoverView(true);
                    owner.fragment.loadGifProfile(owner.fragment.coverModel.dynamicCover);
                } else {
                    owner.fragment.switchCoverView(false);
                    owner.fragment.coverView.setCoverInfo(owner.fragment.coverModel);
                }
                owner.fragment.coverModel.toString();
                if (owner.fragment.isSelf) {
                    JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.PROFILE_COVER, String.valueOf(owner.fragment.profileModel.uid), json);
                }
            }
        } else if (json != null) {
            // A failed reply with a body stops the refresh animation and clears isRefreshing, as
            // the profile handler does, without showing a message; a failed reply without a body
            // changes nothing.
            if (owner.fragment.listView != null) {
                owner.fragment.listView.cancelRefreshAnimation();
            }
            owner.fragment.isRefreshing = false;
        }
    }
}
