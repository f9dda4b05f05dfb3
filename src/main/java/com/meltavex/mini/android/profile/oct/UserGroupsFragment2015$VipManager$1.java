/*
 * Click listener for the VIP entrance. It logs the click and rebuilds a VipInfo from the string
 * kept in SettingManager. A lapsed non-member goes to the payment center; everyone else goes to
 * the member center.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class UserGroupsFragment2015$VipManager$1 implements View.OnClickListener {
	private UserGroupsFragment2015$VipManager manager;



	UserGroupsFragment2015$VipManager$1(UserGroupsFragment2015$VipManager manager) {
	
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		StatisticsLog.VIPENTRANCE.log().withValue("1").commit();
		UserGroupsFragment2015$VipManager$VipInfo info = UserGroupsFragment2015$VipManager$VipInfo.parse(SettingManager.getInstance().getVipInfo());
		// A stored string that does not split into eight parts yields null, and the click does
		// nothing beyond the log entry.
		if(info == null) {
			return;
		}

		// 会员已过期时进入支付中心，否则进入会员中心
		if(!info.isMember() && info.isLapsed()) {
			this.manager.openPaymentCenter();
			return;
		}

		this.manager.openMemberCenter();
	}
}
