/*
 * Handles the server reply to the add-to-blacklist request. On result 1 it marks the profile as
 * blacklisted, downgrades a mutual relation to none, removes that friend from local storage, shows
 * a confirmation, and deletes any stored chat session keyed by the user's uid. Any other result
 * shows a failure string. Replies that fail the validity check are passed to the activity's error
 * handling instead.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.videochat.flashSession.FlashSessionDB;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

class Profile2016MenuHelper$11 implements INetResponse {
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$11(Profile2016MenuHelper profile2016MenuHelper) {
        this.helper = profile2016MenuHelper;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // A null or non-object reply is ignored, and this method shows no toast for it.
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (ServiceProvider.isResponseValid(jsonObject)) {
                // When noError rejects the reply, the method ends without a toast of its own.
                if (Methods.noError(iNetRequest, jsonObject)) {
                    if (jsonObject.getNum("result") == 1) {
                        // Sets the model and header block flags together so both
                        // views agree.
                        if (!(this.helper.profileFragment.profileModel == null)) {
                            this.helper.profileFragment.profileModel.blacklistState = 1;
                            this.helper.profileFragment.titleBarHelper.isBlacklisted = true;
                        }
                        // Only a mutual relation is downgraded, and only in that case is the local
                        // friend row deleted; a one-way follow keeps its status.
                        if (this.helper.profileFragment.relationStatus == RelationStatus.DOUBLE_WATCH) {
                            this.helper.profileFragment.relationStatus = RelationStatus.NO_WATCH;
                            this.helper.profileFragment.titleBarHelper.updateRelationView();
                            this.helper.profileFragment.refreshView();
                            this.helper.removeFriendLocal();
                        }
                        Methods.showToast(this.helper.getString(2131756956), false);
                        // drop the chat session with this user
                        Session session = (Session) new Select().from(Session.class).where("sid = ?", this.helper.profileModel.uid).executeSingle();
                        // If no session is stored for this uid, the chat table is left unchanged.
                        if (session != null) {
                            FlashSessionDB.deleteSession(session);
                        }
                        return;
                    }
                    Methods.showToast(this.helper.getString(2131756955), false);
                }
            } else {
                this.helper.activity.handleResponseError(jsonObject);
            }
        }
    }
}
