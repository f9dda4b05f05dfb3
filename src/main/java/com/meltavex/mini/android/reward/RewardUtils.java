/*
 * Holds shared reward state as static fields, plus avatar helpers: loadHeadImage requests a user's
 * head url by uid and, through RewardUtils$1, ends in loadImage. loadImage loads a url into an
 * image view with the default head as placeholder and on failure. isRapidClick is a one-second
 * click throttle shared by all callers.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;

public class RewardUtils {

	public static boolean payEnabledFlag = false;
	public static boolean verifyEnabledFlag = false;
	
	private static final int payChannelCodeA = 2;
	private static final int payChannelCodeB = 3;
	private static final int payChannelCodeC = 4;
	private static final int payChannelCodeD = 5;
	
	private static final int payStatusCodeA = 1;
	private static final int payStatusCodeB = 2;
	private static final int payStatusCodeC = 4;
	
	public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9qAoC1OyrR414PnIq2qQTOH1ZyMTqapXGjuRvz2zRW27/FKs7WfrOq5Qm1Jr9G7eJcSvoPzgpnOj4PxIjsPy0anTVLEtWgAdyZ+dcUIIhj5XYBhQE7zUAaZtuTpbmPUAmxhMVzSIrOb0hJ2A8iFIoskqjwS63ux9CQXDqXNWxnwIDAQAB";
	
	public static boolean passwordSetFlag = false;
	
	private static String paymentPasswordUrl = "http://payment.example/paymentpassword/h5";
	private static String payWayKey = "reward_pay_way";
	private static String wechatPayActionKey = "reward_wechat_pay_action";
	private static String wechatPayVerifyActionKey = "reward_wechat_pay_verify_action";
	
	public static String zfbAccount;
	
	public static String zfbName;
	
	private static long lastClickTime = 0;
	
	public static String defaultAmount = "0.00"; 
	
	private static int rewardTypeA = 1;
	private static int rewardTypeB = 2;
	private static int rewardTypeC = 3;
	private static int rewardTypeD = 4;
	private static int rewardTypeE = 5;
	private static int rewardTypeF = 1;
	
	public static void loadHeadImage(final AutoAttachRecyclingImageView imageView,long uid){
		ServiceProvider.getHeadUrlbyUid(uid, 2, new RewardUtils$1(imageView));
	}
	
	static void loadImage(
			AutoAttachRecyclingImageView image, String imageUrl) {
		LoadOptions options = new LoadOptions();
		options.stubImage = (R.drawable.common_default_head);
		options.imageOnFail = (R.drawable.common_default_head);
		image.loadImage(imageUrl, options, null);
	}
	
	/**
	 * Returns true for a call within 1000 ms of the last accepted one; only accepted calls move
	 * lastClickTime, so calls at t, t+600 and t+1100 ms give false, true, false. Being
	 * synchronized, two threads cannot both be accepted within the same window.
	 */
	private static synchronized boolean isRapidClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 1000) {
			return true;
		} else {
			lastClickTime = time;
		}
		return false;
	}
}
