/*
 * Handles a broadcast whose "uids" extra lists ids separated by "|", and refreshes the local
 * record for each id. Ids that Utils.isPublicAccountId accepts are fetched with
 * ServiceProvider.getAccountById and saved as PublicAccount rows. Other ids are fetched with
 * ServiceProvider.getProfile and saved as Contact rows. Both response handlers pass the write to
 * DBEvent and ask for a transaction, so parsing happens in the network callback and saving happens
 * in the posted database request. The static pendingUids set allows only one profile request per
 * user id at a time, until its response is handled.
 */
package com.meltavex.mini.android.talk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.util.HashSet;
import java.util.Set;

public class QueryUnknownUserReceiver extends BroadcastReceiver {
	private String TAG = "QueryUnknownUserReceiver";
	/**
	 * Uids that have a profile request in flight. It is shared by all receiver instances and
	 * emptied by GetProfileInfoResponse once the contact is saved, or when the request fails
	 * or returns an error, so later broadcasts can request it again.
	 */
	public static Set<String> pendingUids = new HashSet<String>();;
	private static String uidSeparator = "\\|";
	private static String extraUidsKey = "uids";
	private static int bufferSize = 32 * 1024;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Methods.logInfo(TAG, "@onReceive() ");
		// An absent or empty extra ends the call before any request is made.
		if (TextUtils.isEmpty(intent.getStringExtra(extraUidsKey))) {
			return;
		}
		Methods.logInfo(TAG, "uids = " + intent.getStringExtra(extraUidsKey));
		// The separator is a regular expression, so the pipe is escaped; "123|456" splits into
		// "123" and "456".
		String[] uids = TextUtils.split(intent.getStringExtra(extraUidsKey),
				uidSeparator);
		for (String uid : uids) {
			// Public account lookups are not recorded in pendingUids, so each repeated broadcast
			// sends a new request.
			if (Utils.isPublicAccountId(uid)) {
				// public account
				ServiceProvider.getAccountById(
						new GetPublicAccountResponse(), uid);
			} else {
				// A uid already waiting for its profile is skipped. The uid is added before
				// Long.parseLong runs, so a non-numeric uid throws NumberFormatException, ends the
				// loop and stays in the set.
				if (!pendingUids.contains(uid)) {
					pendingUids.add(uid);
					ServiceProvider.getProfile(
							Long.parseLong(uid), 88641145667584L,
							new GetProfileInfoResponse(uid), false, 1);
				}
			}

		}
	}

	/**
	 * Parses a public account reply and writes it through DBEvent. Replies that are not objects,
	 * or that Methods.noError rejects, are dropped without a write.
	 */
	public static class GetPublicAccountResponse implements INetResponse {
		@Override
		public void onResponse(INetRequest req, final JsonValue jval) {
			if (jval == null || !(jval instanceof JsonObject)) {
				return;
			}
			JsonObject json = (JsonObject) jval;
			if (!Methods.noError(req, json, false)) {
				return;
			}
			final JsonObject jsonObject = json;
			DBEvent.post(new NoArgDBRequest() {
				@Override
				public void dbOperation() {
					// The numeric id is turned into a string to match the account_id column. An
					// existing row is updated in place, otherwise a new row is created with that
					// id, and every listed field is overwritten from the reply.
					String accountId = String.valueOf(jsonObject.getNum("id"));
					PublicAccount account = Model
							.load(PublicAccount.class, "account_id = ?",
									accountId);
					if (account == null) {
						account = new PublicAccount();
						account.accountId = accountId;
					}
					account.accountName = jsonObject.getString("name");
					account.headUrl = jsonObject.getString("head_url");
					account.mainUrl = jsonObject.getString("main_url");
					account.desc = jsonObject.getString("desc");
					account.type = (int) jsonObject.getNum("type");
					account.followCount = jsonObject.getNum("followcounts");
					account.command = jsonObject.getString("command");
					account.save();
				}

				@Override
				public boolean needTransaction() {
					return true;
				}
			});
		}
	}

	/**
	 * Fills a Contact from a profile reply. On the failure paths, the uid given at construction is
	 * the one removed from pendingUids; the no-arg constructor leaves it null, so a failure then
	 * removes nothing.
	 */
	private static class GetProfileInfoResponse implements INetResponse {
		private final String uid;

		GetProfileInfoResponse() {
			this(null);
		}

		GetProfileInfoResponse(String uid) {
			this.uid = uid;
		}

		@Override
		public final void onResponse(final INetRequest req, final JsonValue jval) {
			if (jval == null || !(jval instanceof JsonObject)) {
				QueryUnknownUserReceiver.pendingUids.remove(uid);
				return;
			}
			JsonObject json = (JsonObject) jval;
			if (!Methods.noError(req, json, false)) {
				QueryUnknownUserReceiver.pendingUids.remove(uid);
				return;
			}
			DBEvent.post(new NoArgDBRequest() {

				@Override
				public void dbOperation() {
					JsonObject jsonObject = json;
					String user_id = String
							.valueOf(jsonObject.getNum("user_id"));
					// getOrCreate is keyed by the user_id from the reply and is also given the
					// name and head image.
					Contact contact = Contact.getOrCreate(user_id,
							jsonObject.getString("user_name"),
							jsonObject.getString("head_url"));
					contact.isMyGuard = (int) jsonObject.getNum("isMyGuard");
					JsonObject baseInfo = jsonObject.getJsonObject("userRedAndVipInfoResponse");
					contact.headFrameUrl = jsonObject.getString("headFrameUrl");
					// Fields under userRedAndVipInfoResponse are set only when that object exists;
					// otherwise their previous values stay.
					if (baseInfo != null) {
						contact.isStar = baseInfo.getNum("star_icon_flag") == 1;
						contact.isZhubo = baseInfo.getNum("red_host_flag") == 6;
						contact.vipIconUrl = baseInfo.getString("vip_icon_url_new");
					}
					boolean hasLiveVipInfo = jsonObject.containsKey("liveVipInfoList");
					// Only the first element of liveVipInfoList is read. Because this runs after
					// the block above, its newLogoWithMargin replaces any vipIconUrl set from
					// userRedAndVipInfoResponse.
					if (hasLiveVipInfo) {
						JsonArray liveVipInfoArray = jsonObject.getJsonArray("liveVipInfoList");
						JsonObject liveVipInfo = null;
						if (liveVipInfoArray != null) {
							if (liveVipInfoArray.size() > 0) {
								liveVipInfo = (JsonObject) liveVipInfoArray
										.get(0);
							}
						}
						if (liveVipInfo != null) {
							contact.liveVipState = (int) liveVipInfo.getNum("liveVipState");
							contact.vipIconUrl = liveVipInfo.getString("newLogoWithMargin");
						}
					}
					
					boolean hasUserRanking = jsonObject.containsKey("userStarLevelInfoMessage");					
					
					if (hasUserRanking) {						
						JsonObject userRankingInfo = jsonObject.getJsonObject("userStarLevelInfoMessage");						
						contact.consumeImageLevel =
								(int) userRankingInfo.getNum("imageLevel");
						contact.consumeImgUrl = userRankingInfo.getString("imgUrl");
						contact.consumeLevel = (int) userRankingInfo.getNum("level");
						contact.consumeLevelColor = userRankingInfo.getString("levelColor");
					}
					boolean hasUserWealthInfo = jsonObject.containsKey("userWealthLevelMessage");					
					
					if (hasUserWealthInfo) {						
						JsonObject userWealthInfo = jsonObject.getJsonObject("userWealthLevelMessage");						
						contact.wealthLevel = (int) userWealthInfo.getNum("wealthLevel");
						contact.wealthRank = (int) userWealthInfo.getNum("rank");
						contact.wealthUrl = userWealthInfo.getString("url");;
					}
					// These four fields are reset first, so a reply without
					// nobilityAndSaleResponse, or without one of its inner objects, clears values
					// saved from an earlier profile.
					contact.planetLogoUrl = "";
					contact.salesmanLogUrl = "";
					contact.planetType = 0;
					contact.salesmanType = 0;	
					
					//判断星球贵族logo，以及销售是否存在				
					if (jsonObject.containsKey("nobilityAndSaleResponse")) {	
											
						JsonObject nobilityAndSaleInfo = jsonObject.getJsonObject("nobilityAndSaleResponse");						
						if (nobilityAndSaleInfo.containsKey("planetNobilityUserInfo")) {
							contact.planetType = (int) nobilityAndSaleInfo.getJsonObject("planetNobilityUserInfo").getNum("type");
							contact.planetLogoUrl = nobilityAndSaleInfo.getJsonObject("planetNobilityUserInfo").getString("logo");
						}
						if (nobilityAndSaleInfo.containsKey("salesmanInfo")) {
							JsonObject salemanInfo = nobilityAndSaleInfo.getJsonObject("salesmanInfo");							
							contact.salesmanType =  (int) salemanInfo.getNum("type");
							contact.salesmanLogUrl =  salemanInfo.getString("logoUrl");
						}
					}				
											
					contact.save();

					// The entry is removed by the user_id in the reply, not by the constructor's
					// uid, so it is cleared only when both have the same string form, such as
					// "123".
					QueryUnknownUserReceiver.pendingUids.remove(user_id);
				}

				@Override
				public boolean needTransaction() {
					return true;
				}
			});
		}
	}
}
