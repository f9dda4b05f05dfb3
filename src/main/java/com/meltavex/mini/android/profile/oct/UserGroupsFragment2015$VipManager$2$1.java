/*
 * UI-thread runnable that runs when the VIP info response has no error. It copies the response's
 * eight numeric fields into a new VipInfo and stores the underscore-joined string in
 * SettingManager, which VipManager$1 later parses back.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class UserGroupsFragment2015$VipManager$2$1 implements Runnable {
	private INetRequest request;
	private JsonObject response;
	private UserGroupsFragment2015$VipManager$2 callback;

	UserGroupsFragment2015$VipManager$2$1(UserGroupsFragment2015$VipManager$2 callback, INetRequest request, JsonObject response) {
		this.callback = callback;
		this.request = request;
		this.response = response;
	}

	@Override
	public void run() {
		// On an error response nothing is stored, and the previous VIP string stays in use.
		if(Methods.noError(this.request, this.response)) {
			// The byte constructor reaches the private no-arg one, so every field starts at 0
			// until it is set below.
			UserGroupsFragment2015$VipManager$VipInfo info = new UserGroupsFragment2015$VipManager$VipInfo((byte) 0);
			info.startGrowUpValue = (int) this.response.getNum("startGrowUpValue");
			info.level = (int) this.response.getNum("level");
			info.continueLoginDays = (int) this.response.getNum("continueLoginDays");
			info.vipStatus = (int) this.response.getNum("vipStatus");
			info.growUpValue = (int) this.response.getNum("growUpValue");
			info.endGrowUpValue = (int) this.response.getNum("endGrowUpValue");
			info.growUpSpeed = (int) this.response.getNum("growUpSpeed");
			info.outDays = (int) this.response.getNum("outDays");
			// toString writes the fields in a fixed order. For example, the values 0, 3, 5, 1,
			// 120, 200, 2, 0 in that order are stored as "0_3_5_1_120_200_2_0".
			SettingManager.getInstance().setVipInfo(info.toString());
		}

	}
}
