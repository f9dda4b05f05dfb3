/*
 * Deletes every stored token row for the package named in a received broadcast's data URI.
 */
package com.meltavex.renren_account_manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meltavex.renren_account_manager.util.AuthUtil;

public class AppRemoveBroadcastReceiver extends BroadcastReceiver {
	
	private static final String TAG = "[RenrenAccountManager]AppRemoveBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Uri data = intent.getData();
		// For package:com.example.app this yields com.example.app; an empty result makes
		// removeTokensForPackage throw IllegalArgumentException, which is not caught here.
		String packageName = data.getSchemeSpecificPart();
		new StringBuilder("receive the broadcast of removing app(").append(packageName)
				.append(")");

		AuthUtil.removeTokensForPackage(context, packageName);
	}

}
