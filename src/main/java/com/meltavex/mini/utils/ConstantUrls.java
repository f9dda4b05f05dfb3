/*
 * Holds the app's service endpoint strings, most of them built by inserting a base domain into a
 * fixed host pattern. The base domain is read from the shared preference key base_url, with a
 * default host as fallback. The static fields evaluate once, in textual order, when the class
 * initializes. Changing the preference afterwards does not update any field already built.
 */
package com.meltavex.mini.utils;

import com.meltavex.mini.android.utils.SharedPrefHelper;

/**
 * 
 * 业务地址
 *
 */
public class ConstantUrls {

	private static String hostUrl;
	private static String tempUrl;
	private static String tempUrlTwo;
	
	// test server
	public static String testApiUrl = "http://10.4.22.138:8181/api";
	public static String defaultHeadUrl = "http://a.img.example/wap/figure/head100.png";
	
	private static String userProtocolUrl = "http://huodong.app.example/common/views/app/userProtocol.html";
	
	
	public static String followUrl = String.format("http://follow.%s/auth/apply-index-wap", getBaseUrl());
	private static String hostProtocolUrl = String.format("http://api.m.%s/api/protocol/getHostProtocol", getBaseUrl());
	private static String hostProtocolAgreeUrl = String.format("http://api.m.%s/api/protocol/agreeHostProtocol", getBaseUrl());
	
	public static String carHomeUrl = String.format("http://livevip.%s/car/home", getBaseUrl());

	/**
	 * 做tab上的应用列表
	 */
	public static final String appBoxUrl = String.format("http://appbox.%s/app/t/", getBaseUrl());

	// 小视频分享出去的页面
	public static String shortVideoShareUrl = String.format("http://activity.%s/outshare/shortvedioh5?", getBaseUrl());

	public static String wwwUrl = String.format("http://www.%s/", getBaseUrl());
	
	public static String paymentUrl = String.format("http://payment.%s", getBaseUrl());
	private static String testPaymentUrl = String.format("http://tpayment.%s", getBaseUrl());
	/**
	 * Copies the reference held by paymentUrl at initialization. Assigning paymentUrl later leaves
	 * paymentBaseUrl unchanged.
	 */
	public static String paymentBaseUrl = paymentUrl;
		
	private static String mobileApiUrl = String.format("http://api.m.%s/api", getBaseUrl());
	
	private static String zhiboConfigUrl = "https://app-root-domain.config.host.example/app-zhibo.json";
	private static String zhiboConfigBackupUrl = "https://app-root-domain.config.mirror.example/app-zhibo.json";
	
	/**
	 * Like the other alias fields below, this takes the value its source field has at
	 * initialization and does not follow later reassignments.
	 */
	public static String mobileApiAliasUrl = mobileApiUrl;
	public static String emotionUrl = String.format("http://ios.mt.%s/emtion", getBaseUrl());
	public static String emotionAliasUrl = emotionUrl;
	public static String skinUrl = String.format("http://ios.mt.%s/skin", getBaseUrl());
	public static String skinAliasUrl = skinUrl;
	public static String friendListUrl = String.format("http://xma.m.%s/xma/friendlist", getBaseUrl());
	public static String friendListAliasUrl = friendListUrl;
	public static String uploadUrl = String.format("http://upload.m.%s", getBaseUrl());
	public static String imageUrl = String.format("http://ic.m.%s", getBaseUrl());
	private static String talkUrl = String.format("http://talk.m.%s/talk", getBaseUrl());
	private static String eventUrl = String.format("http://talk.m.%s/send", getBaseUrl());
	public static String mobileApiSecondaryUrl = String.format("http://api.m.%s/api", getBaseUrl());

	public static String transferUrl = String.format("http://transfer.%s", getBaseUrl());
	// iOS的一些接口地址
	public static String iosApiUrl = String.format("https://ios.%s/index.php/api", getBaseUrl());

	public static String adUrl = String.format("http://mob.jebe.%s/feed/getAd", getBaseUrl());

	public static String findPasswordUrl = String.format("http://safe.%s/3g/forgetpwd/findpwd", getBaseUrl());

	/**
	 * Called from static initializers, so SharedPrefHelper must be usable by the time this class
	 * first loads.
	 */
	private static String getBaseUrl() {
		return SharedPrefHelper.getStringWithDefault("base_url", "app.host.example");
	}
}
