/*
 * Handles the photo-upload reminder reply. It reads the reminder position and photo count, then
 * stores either the click and no-click values or the period in SettingManager, depending on the
 * position. It saves the photo count and broadcasts the position in both cases.
 */
package com.meltavex.mini.android.news;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class DelayRequestHelper$4 implements INetResponse {
	@Override
	public final void onResponse(final INetRequest netRequest,
			final JsonValue jsonValue) {
		if (jsonValue instanceof JsonObject) {
			final JsonObject jsonObject = (JsonObject) jsonValue;
			if (Methods.noError(netRequest, jsonObject)) {
				final int n = (int) jsonObject.getNum("position");
				final int n2 = (int) jsonObject.getNum("photo_count");
				// Position 0 stores only the click and no-click values. Any other position stores
				// only the period, so the two settings it skips keep their earlier values.
				if (n == 0) {
					final int n3 = (int) jsonObject
							.getNum("photo_upload_remind_click");
					final int n4 = (int) jsonObject
							.getNum("photo_upload_remind_noclick");
					SettingManager.getInstance().setPhotoUploadRemindClick(n3);
					SettingManager.getInstance().setPhotoUploadRemindNoClick(n4);
				} else {
					final int n5 = (int) jsonObject.getNum("period_time");
					SettingManager.getInstance().setPhotoUploadRemindPeriod(n5);
				}
				// The photo count and the broadcast below run for every position once the error
				// check passes.
				SettingManager.getInstance().setPhotoCount(n2);
				final Intent intent = new Intent();
				intent.putExtra("show_remind_position", n);
				intent.setAction("show_photo_upload_remind_mengceng");
				RenrenApplication.getContext().sendBroadcast(intent);
			}
		}
	}
}
