/*
 * Response handler for loading group info. BaseNearbyUserFragment.checkResponse splits a JSON
 * object into a result kind and a JSON body. On success the body is parsed into groupInfo, stored
 * in GroupManager, and copied into the fragment's load type and admin flag before access$10300 and
 * access$10400 run. On a network or other error it shows a toast and calls access$10500. Whatever
 * the outcome, it posts LbsGroupInfoFragment$11$2 to the UI thread.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.util.Pair;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.nearby.BaseNearbyUserFragment;
import com.meltavex.mini.android.friends.nearby.BaseNearbyUserFragment$NoErrorResult;
import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class LbsGroupInfoFragment$11 implements INetResponse {
	final LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$11(LbsGroupInfoFragment lbsGroupInfoFragment) {
		this.fragment = lbsGroupInfoFragment;
	}

	@Override
	public final void onResponse(INetRequest paramiNetRequest,
			JsonValue response) {
		if ((response instanceof JsonObject)) {
			JsonObject json;
			Pair pair = BaseNearbyUserFragment.checkResponse(response,paramiNetRequest);
			json = (JsonObject) pair.second;
			switch ((BaseNearbyUserFragment$NoErrorResult)pair.first) {
				case NOERROR:
					fragment.groupInfo.parseGroupInfo(json);
					GroupManager.INSTANCE.storeGroupInfo(fragment.groupInfo);
					// defaultLoadType and adminFlag are copied only after parseGroupInfo, so they
					// reflect the fresh response rather than earlier values.
					fragment.defaultLoadType = fragment.groupInfo.loadType;
					fragment.adminFlag = fragment.groupInfo.identity;
					LbsGroupInfoFragment.access$10300(fragment);
					LbsGroupInfoFragment.access$10400(fragment);
					break;
				case NETWORKERROR:
					Methods.showToast(fragment.activity, R.string.network_exception, false);
					LbsGroupInfoFragment.access$10500(fragment);
					break;
				case OTHERERROR:
					long code = json.getNum("error_code");
					String errMessage = json.getString("error_msg");
					// Code 27100 also posts LbsGroupInfoFragment$11$1, which leaves the screen;
					// every other code only shows the message.
					if (code == 27100) {
						Methods.showToast(errMessage, false);
						this.fragment.runOnUiThread(new LbsGroupInfoFragment$11$1(this));
						LbsGroupInfoFragment.access$10500(fragment);
					} else {
						Methods.showToast(errMessage, false);
						LbsGroupInfoFragment.access$10500(fragment);
					}
					break;
				default:
					break;
			}
			
		}
		// This is reached for non-object responses too, so the refresh and loading state are
		// cleared even when nothing was parsed.
		fragment.runOnUiThread(new LbsGroupInfoFragment$11$2(this));
	}
}
