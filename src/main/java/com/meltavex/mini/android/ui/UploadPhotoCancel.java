/*
 * Handles taps on photo upload notifications, chosen by the "from" and "nf_id" extras. On success
 * it cancels the notification, shows UserFragment for Variables.user_id, resets the success count
 * and closes. On failure it runs the upload-failure handling and resets the failure count.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.R;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.base.PhotoUploadLogic;
import com.meltavex.mini.android.profile.UserFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

public class UploadPhotoCancel extends BaseActivity {
	private NotificationManager notificationManager;
	// Created on the first upload-failure notice and reused after that.
	private PhotoUploadLogic photoUploadLogic;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned result, whatever its code, closes this activity.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_photo_cancel);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Intent in = getIntent();
		// Without an nf_id extra, or with another "from" value, neither branch runs and the
		// activity stays open.
		int nfId = in.getIntExtra("nf_id", -1);
		String from = in.getStringExtra("from");
		if (nfId != -1 && from.equals("uploadSucceed")) {
			notificationManager.cancel(nfId);
			UserFragment.show(this, Variables.user_id, Variables.user_name);
			synchronized (Variables.uploadLock) {
				Variables.uploadSucceedCount = 0;
			}
			finish();
		} else if (nfId != -1 && from.equals("uploadFail")) {
			if (photoUploadLogic == null) {
				photoUploadLogic = new PhotoUploadLogic(this, 0, "");
			}
			photoUploadLogic.handleUploadFail(101);
			synchronized (Variables.uploadLock) {
				Variables.uploadFailCount = 0;
			}

		}

	}

}
