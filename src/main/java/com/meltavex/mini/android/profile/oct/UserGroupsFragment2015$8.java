/*
 * Broadcast receiver that reacts to a head image change for the signed-in user. It picks the new
 * avatar source from the intent, reloads the fragment's rounded avatar and saves the chosen URL
 * through the account DAO. It ignores a null intent, a broadcast for another uid, and a broadcast
 * that carries neither a local path nor a new URL.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class UserGroupsFragment2015$8 extends BroadcastReceiver {

	private UserGroupsFragment2015 fragment;



	UserGroupsFragment2015$8(UserGroupsFragment2015 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context arg0, Intent intent) {
		if (intent == null) {
			return;
		}
		// A missing uid extra defaults to 0, which fails the next check unless Variables.user_id
		// is also 0.
		Long uid = Long.valueOf(intent.getLongExtra("uid", 0));

		if (uid != Variables.user_id) {
			return;
		}

		String localPath = intent.getStringExtra("local_path");
		String newHeadUrl = intent.getStringExtra("new_head_url");

		// Either extra on its own is enough to continue; the broadcast is dropped only when both
		// are null or empty.
		if (TextUtils.isEmpty(localPath)&&TextUtils.isEmpty(newHeadUrl)) {
			return;
		}

		// head_url starts as the global value, so when the fragment shows another user's profile,
		// the DAO below saves that global value and not one from the broadcast.
		String head_url = Variables.head_url;
		if (this.fragment.profileModel.uid == Variables.user_id) {
		
			// A local path wins over a remote URL and is wrapped with the FILE scheme. For
			// example, if both extras are present the file form is used, and if only new_head_url
			// is present that URL is used.
			if(!TextUtils.isEmpty(localPath)){
				head_url = RecyclingUtils$Scheme.FILE.wrap(localPath);
			}else {
				head_url=newHeadUrl;
			}
			this.fragment.loadRoundedImage(fragment.avatarView, head_url, Methods.getDimensionPixel(2131165665));
		} else {
			this.fragment.loadRoundedImage(fragment.avatarView, this.fragment.profileModel.headUrl, Methods.getDimensionPixel(2131165665));
		}

		// If the DAO is not found, the exception is only printed; the avatar has already been
		// refreshed by this point.
		try {
			AccountDAO accountDAO = ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT));
			accountDAO.saveHeadUrl(fragment.getHostActivity(), head_url);
		} catch (NotFoundDAOException e) {
			e.printStackTrace();
		}

	}

}
