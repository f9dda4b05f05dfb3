/*
 * Handles the reply to the profile fetch that fetchGroupInfo makes when the refresh broadcast has
 * no extras. BaseNearbyUserFragment.checkResponse sorts the reply into no error, other error or
 * network error and gives back the JSON object. On success the fragment's GroupInfo is refilled
 * and stored in GroupManager, the avatar is reloaded, and the matching Session row gets the new
 * main URL. Errors only show toasts, except 27100, which also leaves the screen.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.util.Pair;

import com.meltavex.mini.android.friends.nearby.BaseNearbyUserFragment;
import com.meltavex.mini.android.friends.nearby.BaseNearbyUserFragment$NoErrorResult;
import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

class LbsGroupInfoEditFragment$3 implements INetResponse {
    final LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$3(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
        // Non-object replies fall through silently.
        if (jsonValue instanceof JsonObject) {
            final Pair resultPair = BaseNearbyUserFragment.checkResponse(jsonValue, netRequest);
            final JsonObject jsonObject = (JsonObject)resultPair.second;
            switch ((BaseNearbyUserFragment$NoErrorResult)resultPair.first) {
                case NOERROR: {
                    System.out.println("json data:" + jsonObject.toJsonString());
                    this.fragment.groupInfo.parseGroupInfo(jsonObject);
                    GroupManager.INSTANCE.storeGroupInfo(this.fragment.groupInfo);
                    // loadCoverImage posts the load to the UI thread, so it can be called from
                    // this callback whatever thread the callback runs on.
                    this.fragment.loadCoverImage();
                    // The Session is looked up by sid equal to the group id; if the group has no
                    // session, nothing is saved.
                    final Session session = (Session)new Select().from(Session.class).where("sid = ?", this.fragment.groupInfo.groupId).executeSingle();
                    if (session != null) {
                        session.largeHeadUrl = this.fragment.groupInfo.groupMainUrl;
                        session.save();
                    }
                    break;
                }
                case OTHERERROR: {
                    final long errorCode = jsonObject.getNum("error_code");
                    final String errorMsg = jsonObject.getString("error_msg");
                    // Both branches show error_msg; only 27100 also closes the screen, through
                    // LbsGroupInfoEditFragment$3$1 on the UI thread.
                    if (errorCode == 27100L) {
                        Methods.showToast(errorMsg, false);
                        this.fragment.runOnUiThread(new LbsGroupInfoEditFragment$3$1(this));
                        return;
                    }
                    Methods.showToast(errorMsg, false);
                    return;
                }
                case NETWORKERROR: {
                    Methods.showToast(this.fragment.activity, 2131756355, false);
                    return;
                }
                default:
                    return;
            }
        }
    }
}
