/*
 * Builds share payloads for a third-party app, reports share results back to it by broadcast, and
 * fetches the app's display name and icon from a web API. setShareInfo stores the broadcast action
 * suffix, app name and icon URL in static fields. toShareBundle and the result senders read those
 * fields, so it must run before them. toShareBundle copies a caller's Bundle into an AppMsg node
 * tree and returns its XML along with a few plain keys. fetchAppInfo runs a signed HTTP GET on a
 * background task; on success the task overwrites the static name and icon URL and broadcasts
 * them.
 */
package com.meltavex.mini.android.thirdapp.share;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppInfo;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.Poi;

import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThirdAppShare {
	public static String appName;
	/**
	 * Every result broadcast uses this prefix with actionSuffix appended, so the receiving app
	 * must register for the combined action.
	 */
	private static String RECEIVER_ACTION = "android.intent.action.RENRENMESSAGERECEIVER";
	private static String MESSAGE_KEY = "messageKey";
	private static String APP_NAME = "appname";
	private static String APP_ICON = "appicon";
	private static String APP_ID = "appId";

	/********************* 发给Terminal ********************/

	/**
	 * 数据协议字段 true field
	 */
	private static final String TITLE = "title";
	private static final String DESCRIPTION = "des";
	private static final String URL = "url";

	/**
	 * true field
	 */
	private static final String TYPE = "type";
	private static final String ACTION = "action";
	private static final String CONTENT = "content";

	/**
	 * value may not exist field
	 */
	private static final String RES_HIGH_URL = "reshighurl";
	private static final String APP_URL = "appurl"; // url参数 string

	/**
	 * value may not exist field
	 */
	private static final String IMAGE_URL_KEY = "imageUrl";
	private static final String RES_LOW_URL = "reslowurl"; // 里面带 url标记 or
															// imageData标记
	private static final String THUMB_DATA = "thumbData"; // 缩略图 byte[]

	private static final String XML_KEY = "xml";

	/**
	 * Prefixes written in front of the resHighUrl value to mark it as a remote image URL ("2") or
	 * a local path ("1").
	 */
	private static String IMAGE_URL = "2";
	private static String LOCAL_PATH = "1";

	static String appIconUrl;// 应用图标的URL

	/**
	 * Written as the resLowUrl value when the thumbnail bytes travel in the bundle instead of a
	 * URL.
	 */
	private static String thumbDataMarker = "0"; // 缩略图--二进制数组标记

	/**********************
	 * Terminal 发过来 反馈分享结果的 协议数据字段
	 ********************/

	/**
	 * true field
	 */
	private static final String SUCCESS = "success";
	private static final String FAILED = "failed";
	private static final String CANCEL = "cancel";
	private static final String CODE = "code";

	private static final String SEND_TYPE = "sendType";
	private static final String SDK_VERSION = "sdkVersion";
	private static final String MESSAGE_TYPE = "messageType";

	/**
	 * value may not exist field
	 */
	private static final String EXT_INFO = "extinfo";

	/**
	 * Reads the caller's share fields, fills one AppMsg node per field, and returns a new Bundle
	 * holding the message key, send type, app id, optional name, icon or thumbnail, and the
	 * message XML under XML_KEY.
	 */
	public static Bundle toShareBundle(Bundle shareConfig) {

		Bundle data = new Bundle();
		data.putString(MESSAGE_KEY, shareConfig.getString(MESSAGE_KEY));
		data.putString(SEND_TYPE, shareConfig.getString(SEND_TYPE));
		data.putString(APP_ID, shareConfig.getString(APP_ID));

		AppMsg child_appmsg = new AppMsg();
		child_appmsg.appId = shareConfig.getString(APP_ID);
		child_appmsg.sdkVersion = shareConfig.getString(SDK_VERSION);

		// required fields
		child_appmsg.description = new XMPPNode(DESCRIPTION);
		child_appmsg.description.setValue(shareConfig.getString(DESCRIPTION));

		child_appmsg.url = new XMPPNode(URL);
		child_appmsg.url.setValue(shareConfig.getString(URL));

		child_appmsg.title = new XMPPNode(TITLE);
		child_appmsg.title.setValue(shareConfig.getString(TITLE));

		child_appmsg.type = new XMPPNode(TYPE);
		// The type node is filled from the MESSAGE_TYPE key, not from a key named TYPE.
		child_appmsg.type.setValue(shareConfig.getString(MESSAGE_TYPE));

		child_appmsg.action = new XMPPNode(ACTION);
		child_appmsg.action.setValue(shareConfig.getString(ACTION));

		child_appmsg.content = new XMPPNode(CONTENT);
		child_appmsg.content.setValue(shareConfig.getString(CONTENT));

		// value may not exist
		child_appmsg.extInfo = new XMPPNode(EXT_INFO);
		child_appmsg.extInfo.setValue(shareConfig.getString(EXT_INFO));

		child_appmsg.poi = new Poi();

		// value may not exist
		child_appmsg.resHighUrl = new XMPPNode(RES_HIGH_URL);
		if (!TextUtils.isEmpty(shareConfig.getString(IMAGE_URL_KEY))) {
			child_appmsg.resHighUrl.setValue(IMAGE_URL
					+ shareConfig.getString(IMAGE_URL_KEY));
		}

		// This check runs after the image URL check, so when both keys are set the local path
		// wins. For example, imageUrl "a" and reshighurl "b" leave the node holding "1b".
		if (!TextUtils.isEmpty(shareConfig.getString(RES_HIGH_URL))) {
			child_appmsg.resHighUrl.setValue(LOCAL_PATH
					+ shareConfig.getString(RES_HIGH_URL));
		}

		child_appmsg.appInfo = new AppInfo();
		child_appmsg.appInfo.appUrl = new XMPPNode(APP_URL);
		child_appmsg.appInfo.appUrl.setValue(shareConfig.getString(APP_URL));

		child_appmsg.appInfo.appName = new XMPPNode(APP_NAME);
		child_appmsg.appInfo.appName.setValue(appName);

		// With no app name, the XML gets a string resource as a fallback name and the bundle gets
		// no APP_NAME key.
		if (TextUtils.isEmpty(appName)) {
			child_appmsg.appInfo.appName.setValue(RenrenApplication.getContext()
					.getResources().getString(2131757199));
		} else{
			data.putString(APP_NAME,appName);
		}

		// value may not exist
		byte[] thumbData = shareConfig.getByteArray(THUMB_DATA);

		child_appmsg.resLowUrl = new XMPPNode(RES_LOW_URL);
		// Thumbnail bytes take precedence over the icon URL. The icon URL goes into the XML either
		// way when there is no thumbnail, but it is added to the bundle only if non-empty.
		if (thumbData != null) {
			data.putByteArray(THUMB_DATA, thumbData);
			child_appmsg.resLowUrl.setValue(thumbDataMarker);
		} else {
			child_appmsg.resLowUrl.setValue(appIconUrl);
			if(!TextUtils.isEmpty(appIconUrl)){
				data.putString(APP_ICON, appIconUrl);
			}
		}

		child_appmsg.refreshChildrenFromFields();
		data.putString(XML_KEY, child_appmsg.toXml());

		return data;
	}

	/**
	 * Holds pendingCount values, with the last element as the one the next cancel is compared
	 * against. Both senders remove from the end.
	 */
	public static ArrayList<Integer> pendingIndexes;

	public static int pendingCount = 0;
	private static String actionSuffix;
	private static ThirdAppShare.GetAppInfoTask appInfoTask;

	/**
	 * Clears the pending bundle and decrements pendingCount. It broadcasts only when the new count
	 * equals the last recorded index, then removes that index. Example: count 3 and indexes [2]
	 * gives count 2, a match, so the broadcast is sent and the list is left empty.
	 */
	public static void sendCancelBroadcast(Context context, String messageKey) {
		TerminalIAcitvity.pendingBundle = null;
		Intent msg = new Intent(RECEIVER_ACTION + actionSuffix);
		msg.putExtra(CODE, CANCEL);
		if (!TextUtils.isEmpty(messageKey)) {
			msg.putExtra(MESSAGE_KEY, messageKey);
		}
		// The decrement happens even when no broadcast follows.
		pendingCount--;
		if (pendingIndexes !=null && pendingIndexes.size() > 0) {
			if (pendingCount == pendingIndexes.get(pendingIndexes.size() - 1)) {
				context.sendBroadcast(msg);
				pendingIndexes.remove(pendingIndexes.size() - 1);
			}

		}
	}

	/**
	 * Unlike the cancel path, this always broadcasts and always removes the last pending index. It
	 * adds the current app name and icon URL when set.
	 */
	public static void sendSuccessBroadcast(Context context, Bundle data) {
		Intent msg = new Intent(RECEIVER_ACTION + actionSuffix);
		msg.putExtra(CODE, SUCCESS);
		String messageKey = data.getString(MESSAGE_KEY);
		if (!TextUtils.isEmpty(messageKey)) {
			msg.putExtra(MESSAGE_KEY, messageKey);
		}
		if (!TextUtils.isEmpty(appName))
			msg.putExtra(APP_NAME, appName);
		if (!TextUtils.isEmpty(appIconUrl))
			msg.putExtra(APP_ICON, appIconUrl);

		pendingCount--;

		TerminalIAcitvity.pendingBundle = null;
		context.sendBroadcast(msg);
		pendingIndexes.remove(pendingIndexes.size() - 1);

	}

	/**
	 * Sends a cancel through the application context without touching pendingCount, pendingIndexes
	 * or the pending bundle.
	 */
	public static void sendCancelToApp(String messageKey) {
		Intent msg = new Intent(RECEIVER_ACTION + actionSuffix);
		msg.putExtra(CODE, CANCEL);
		if (!TextUtils.isEmpty(messageKey)) {
			msg.putExtra(MESSAGE_KEY, messageKey);
		}
		RenrenApplication.getContext().sendBroadcast(msg);
	}

	/**
	 * Skips empty ids. The task receives the app id first and the current user id second;
	 * doInBackground reads them in that order.
	 */
	public static void fetchAppInfo(String appId) {
		if (TextUtils.isEmpty(appId)) {
			return;
		}
		appInfoTask = new GetAppInfoTask();
		appInfoTask.execute(new String[] { appId,
				Long.toString(Variables.user_id) });
	}

	public static void setShareInfo(String actionSuffix, String name,
			String appIconUrl) {
		ThirdAppShare.actionSuffix = actionSuffix;
		appName = name;
		ThirdAppShare.appIconUrl = appIconUrl;
	}

	/**
	 * Fetches app info off the main thread. doInBackground signs and sends the request, and
	 * onPostExecute parses the JSON and publishes the results.
	 */
	private static class GetAppInfoTask extends AsyncTask<String, Object, String> {

		private String API_URL_PREFIX = "http://api.meltavex.com/v2/app/special/get?appId=";
		private String USER_ID_PARAM = "&userId=";
		private String TOKEN = "YOUR_ACCESS_TOKEN";
		private String secretKey = "YOUR_MAC_KEY";
		private String METHOD;
		private String HOST;
		private int SIGN;
		private String requestUrl;
		private String requestPath;
		private String timestamp;
		private String nonce;
		private String signature;
		private int port;
		private int connectTimeout;
		private int readTimeout;
		private int responseCode;
		private byte padding;
		private String USER_AGENT;

		@Override
		protected void onPreExecute() {
		}

		private static final int ALPHABET_SIZE = 64;
		/**
		 * Maps a 6-bit value from 0 to 63 to its Base64 character: A–Z, a–z, 0–9, then '+' and
		 * '/'.
		 */
		private static byte[] BASE64_TABLE = new byte[ALPHABET_SIZE];
		static {
			int idx;
			for (idx = 0; idx <= 25; ++idx)
				BASE64_TABLE[idx] = (byte) ('A' + idx);
			for (int i = 26, j = 0; i <= 51; ++i, ++j)
				BASE64_TABLE[i] = (byte) ('a' + j);
			for (int i = 52, j = 0; i <= 61; ++i, ++j)
				BASE64_TABLE[i] = (byte) ('0' + j);
			BASE64_TABLE[62] = (byte) '+';
			BASE64_TABLE[63] = (byte) '/';
		}

		/**
		 * Output length is four characters per started 3-byte group. Example: a 20-byte HMAC gives
		 * 160 bits, six full groups covering 18 bytes, and 16 leftover bits, so the output is 28
		 * bytes ending in one '='.
		 */
		private static byte[] encodeBase64(byte[] pArray) {
			int cCnt = pArray.length;
			int byteCount = cCnt << 3;
			int charCount = byteCount / 24;
			int inCnt = charCount * 3;
			// bits left over after the full 24-bit groups
			int leftover = byteCount % 24;

			byte[] cArray = new byte[leftover != 0 ? (charCount + 1) << 2 : charCount << 2];
			int cIdx = 0;
			int pIdx = 0;
			// Encode each full 3-byte group as four characters.
			for (int i = 0; i < inCnt; i += 3) {
				byte n0 = pArray[i + 0], n1 = pArray[i + 1], n2 = pArray[i + 2];
				byte c1 = (byte) (n1 & 0x0F);
				byte c0 = (byte) (n0 & 0x03);
				// The shifts run on sign-extended ints, so for bytes with the top bit set the XOR
				// clears the copied high bits. Example: 0xFF >> 2 is -1, and XOR with 0xC0 then a
				// cast to byte gives 0x3F, a valid index of 63.
				n0 = (byte) ((n0 & 0x80) == 0 ? n0 >> 2 : (n0 >> 2) ^ 0xC0);
				n1 = (byte) ((n1 & 0x80) == 0 ? n1 >> 4 : (n1 >> 4) ^ 0xF0);
				n2 = (byte) ((n2 & 0x80) == 0 ? n2 >> 6 : (n2 >> 6) ^ 0xFC);
				cArray[pIdx + 0] = BASE64_TABLE[n0];
				cArray[pIdx + 1] = BASE64_TABLE[c0 << 4 | n1];
				cArray[pIdx + 2] = BASE64_TABLE[c1 << 2 | n2];
				// Uses the original third byte, because n2 has already been overwritten with its
				// top two bits.
				cArray[pIdx + 3] = BASE64_TABLE[pArray[i + 2] & 0x3F];
				pIdx += 4;
			}
			// Pack the leftovers.
			if (leftover == 8) {
				// A single leftover byte gives two characters plus "==".
				cIdx = inCnt;
				byte n0 = pArray[cIdx++];
				byte c0 = (byte) (n0 & 0x03);
				n0 = (byte) ((n0 & 0x80) == 0 ? n0 >> 2 : (n0 >> 2) ^ 0xC0);
				cArray[pIdx++] = BASE64_TABLE[n0];
				cArray[pIdx++] = BASE64_TABLE[c0 << 4];
				cArray[pIdx++] = '=';
				cArray[pIdx] = '=';
			} else if (leftover == 16) {
				// Two leftover bytes give three characters plus "=".
				cIdx = inCnt;
				byte n0 = pArray[cIdx++];
				byte n1 = pArray[cIdx];
				byte c1 = (byte) (n1 & 0x0F);
				byte c0 = (byte) (n0 & 0x03);
				n0 = (byte) ((n0 & 0x80) == 0 ? n0 >> 2 : (n0 >> 2) ^ 0xC0);
				n1 = (byte) ((n1 & 0x80) == 0 ? n1 >> 4 : (n1 >> 4) ^ 0xF0);
				cArray[pIdx++] = BASE64_TABLE[n0];
				cArray[pIdx++] = BASE64_TABLE[c0 << 4 | n1];
				cArray[pIdx++] = BASE64_TABLE[c1 << 2];
				cArray[pIdx] = '=';
			}

			return cArray;
		}	
		
		/**
		 * Empty or null results, from a non-200 status or a failed request, leave the stored name
		 * and icon unchanged.
		 */
		protected void onPostExecute(String result) {
			if (TextUtils.isEmpty(result)) {
				return;
			}
			super.onPostExecute(result);
			try {
				JSONObject formatJason = new JSONObject(result);
				JSONObject response = formatJason.getJSONObject("response");
				appName = response.getString("name");
				JSONArray icon = response.getJSONArray("icons");
				// Takes the third entry in icons. A missing field or fewer than three icons throws
				// inside the try, so nothing is stored past that point and no broadcast is sent.
				appIconUrl = icon.getJSONObject(2).getString("url");
				Intent msg = new Intent("third_app_share_appname_appIcon");
				msg.putExtra("third_share_app_name", appName);
				msg.putExtra("third_share_app_icon_url", appIconUrl);
				RenrenApplication.getContext().sendBroadcast(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Returns the Base64 HMAC-SHA1 of the given text, keyed with secretKey.
		 */
		private String hmacSha1Base64(String str) {
			String result = "";
			try 
			{	
				Mac mac = Mac.getInstance("HmacSHA1");
				// The key is URL-encoded as UTF-8 before its bytes are used, so characters such as
				// spaces change the key bytes.
				String key = URLEncoder.encode(secretKey, "UTF-8");
				String key2 = new String(key.getBytes(), "US-ASCII");
				byte[] keyBytes = key2.getBytes("UTF-8");
				mac.init(new SecretKeySpec(keyBytes, "HmacSHA1"));
				byte[] hmacSha1 = mac.doFinal(str.getBytes("UTF-8"));
				byte[] encodeBase64 = encodeBase64(hmacSha1);
				String utf8Encoded = new String(encodeBase64, "UTF-8");
				result = utf8Encoded;		
				return result;
			} catch (NoSuchAlgorithmException e) {
				// Checked exceptions are rethrown unchecked. The catch in doInBackground turns
				// them into a null result.
				throw new IllegalStateException(e);
			} catch (InvalidKeyException e) {
				throw new IllegalStateException(e);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}

		}

		/**
		 * Builds the nonce from eight characters drawn with SecureRandom from base.
		 */
		private static String randomNonce(int length) {
			Random rd = new SecureRandom();
			StringBuffer nonce = new StringBuffer();
			String base = "abcdefghigklmnopkrstuvwxyzABCDEFGHIGKLMNOPQRSTUVWXYZ0123456789";
			for (int i = 0; i < 8; i++) {
				nonce.append(base.charAt(rd.nextInt(base.length())));
			}
			return nonce.toString();
		}

		@Override
		protected String doInBackground(String... params) {
			String url = API_URL_PREFIX + params[0] + USER_ID_PARAM
					+ params[1];
			try {
				// Timestamp in whole seconds. The same ts and nonce go into both the signed text
				// and the Authorization header.
				String ts = String.valueOf(System.currentTimeMillis() / 1000);
				String nonce = randomNonce(8);

				StringBuilder sigBuilder = new StringBuilder();
				// ts\n + nonce\n + GET\n + path \n + host\n+ port\n
				String reqPath = "/v2/app/special/get?appId=" + params[0] + USER_ID_PARAM + params[1];
				// Every part, including the trailing empty string, is followed by "\n", so the
				// signed text ends "...\napi.meltavex.com\n80\n\n". The path and query must match
				// the requested URL.
				String[] tokenKeys = new String[] { ts, nonce, "GET", reqPath,
						"api.meltavex.com", "80", "" };
				// Each part is followed by a newline; null parts would be written as empty lines.
				for (String key : tokenKeys) {
					if (key == null) {
						key = "";
					}
					sigBuilder.append(key).append("\n");
				}
				String mac = hmacSha1Base64(sigBuilder.toString());
				URL httpURL = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) httpURL
						.openConnection();
				// The header carries the token id, ts, nonce and Base64 MAC as quoted values.
				String SLAZ = String.format(
						"MAC id=\"%s\",ts=\"%s\",nonce=\"%s\",mac=\"%s\"",
						TOKEN, ts, nonce, mac);
				StringBuffer authHeader = new StringBuffer();
				authHeader.append(SLAZ);
				conn.setRequestProperty("Authorization", authHeader.toString());
				conn.setRequestProperty("User-Agent", "Renn API2.0 SDK Java v0.1");
				conn.setConnectTimeout(3000);
				conn.setReadTimeout(5000);
				String result = "";
				// Any status other than 200 returns an empty string without reading the body.
				if (conn.getResponseCode() == 200) {
					InputStreamReader in = new InputStreamReader(
							conn.getInputStream(), "utf-8");
					int ch;
					// Reads the UTF-8 body one character at a time into result.
					while ((ch = in.read()) != -1) {
						result += (char) ch;
					}
					in.close();
				}
				conn.disconnect();
				return result;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

	}

	public static interface GetThirdAppInfoListener {
		void onThirdAppInfoReady();
	}

}
