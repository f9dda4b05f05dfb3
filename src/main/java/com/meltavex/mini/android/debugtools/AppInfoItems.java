/*
 * Builds the app-information section of the debug tools as a list of tagged entries. It reads a
 * string-array resource of tags, creates one DebugInfoItem per tag, and uses the tag's 1-based
 * position to choose a value from package info, resources, AppConfig, ServiceProvider or the Talk
 * Config. The DebugManager's context supplies the package manager and resources. Items are
 * appended to the inherited items collection in array order. create builds and fills a new
 * instance, and init repeats the same filling on an existing one.
 */
package com.meltavex.mini.android.debugtools;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.debugtools.DebugInfoItem.KEY;
import com.meltavex.mini.android.debugtools.DebugInfoItem.TYPE;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mobile.android.network.talk.utils.Config;

/*
 * 1.获取app版本
 * 2.获取渠道号
 * 3.获取来源号
 * 4.获取测试文案
 * 5.获取A区url
 * 6.Talk信息
 * 7.获取B区url
 * 8.获取C区url
 * 9.获取D区url
 * 10.获取视频上传url
 * 11.获取Rev
 */
public class AppInfoItems extends DebugInfoItems{
	//app信息index
	private static int itemVersion = 1;
	/**
	 * These indexes are 1-based, matching the switch cases in create and init, where position 1 is
	 * the version and 11 is the rev.
	 */
	private static int itemResource = 2;
	private static int itemFromId = 3;
	private static int itemTestText = 4;
	private static int itemServiceA = 5;
	private static int itemTalk = 6;
	private static int itemServiceB = 7;
	private static int itemServiceC = 8;
	private static int itemServiceD = 9;
	private static int itemVideoUpload = 10;
	private static int itemAppConfig = 11;
	private static String appInfoTag = "appinfo";
	//拥有app信息的bean，主要取到context
	private DebugManager debugManager;
	
	/**
	 * Private, so instances come from create, which fills items right after construction.
	 */
	private AppInfoItems(DebugManager debugManager) {
		super();
		this.debugManager = debugManager;
	}
	
	/**
	 * 生成app信息的bean对象
	 * @param manager
	 * @return
	 */
	public static AppInfoItems create(DebugManager manager) {
		AppInfoItems instance = new AppInfoItems(manager);
		// The length of the tag array sets how many items are built. Positions above 11 get only a
		// tag through the default case, and a shorter array never reaches the later cases.
		String[] appInfoItemTags = RenrenApplication.getContext().getResources().getStringArray(2130903040);
		// The loop runs from 1 so that i matches the case labels. Tags are read at i-1, so for i=1
		// tag index 0 receives the version name.
		for (int i=1; i<=appInfoItemTags.length;i++) {
			DebugInfoItem item = new DebugInfoItem();
			item.setTag(appInfoItemTags[i-1]);
			switch (i) {
				case 1: {
					PackageManager packageManager = instance.debugManager.getContext().getPackageManager();
					PackageInfo packageInfo = null;
					try {
						// Flags of 0 request no extra package details, since only versionName is
						// read.
						packageInfo = packageManager.getPackageInfo(instance.debugManager.getContext().getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					item.putString(KEY.COMMENT, packageInfo.versionName);
					break;
				}
				case 2:
					item.putString(KEY.COMMENT, instance.debugManager.getContext().getResources().getString(2131756674));
					break;
				case 3:
					item.putString(KEY.COMMENT, String.valueOf(AppConfig.getFromId()));
					break;
				case 4:
					item.putString(KEY.COMMENT, "测试文案");
					break;
				case 5:
					item.putString(KEY.COMMENT, ServiceProvider.getDefaultBaseUrl());
					break;
				case 6:
					// The Talk entry holds three values under their own keys instead of a single
					// COMMENT string. Its TALK type lets readers of the item handle it
					// differently.
					item.putString(KEY.TALK_HOST, Config.HOST_NAME);
					item.putInt(KEY.TALK_HTTP_PORT, Config.httpPort);
					item.putInt(KEY.TALK_SOCKET_PORT, Config.socketPort);
					item.setType(TYPE.TALK);
					break;
				case 7:
					item.putString(KEY.COMMENT, ServiceProvider.getSenaryBaseUrl());
					break;
				case 8:
					item.putString(KEY.COMMENT, ServiceProvider.getSeptenaryBaseUrl());
					break;
				case 9:
					item.putString(KEY.COMMENT, ServiceProvider.getOctonaryBaseUrl());
					break;
				case 10:
					item.putString(KEY.COMMENT, ServiceProvider.getVideoUploadServer());
					break;
				case 11:
					item.putString(KEY.COMMENT, AppConfig.getRev());
					break;
				default:
					break;
			}
			// Every item is appended even when no case set a value, so the count and order of
			// items follow the tag array.
			instance.items.add(item);
		}
		return instance;
	}
	
	/**
	 * 更新app信息的bean。
	 */
	private void init() {
		// Uses the same position-to-value mapping as create, but fills this instance's own items.
		String[] appInfoItemTags = RenrenApplication.getContext().getResources().getStringArray(2130903040);
		for (int i=1; i<=appInfoItemTags.length;i++) {
			DebugInfoItem item = new DebugInfoItem();
			item.setTag(appInfoItemTags[i-1]);
			switch (i) {
				case 1: {
					PackageManager packageManager = debugManager.getContext().getPackageManager();
					PackageInfo packageInfo = null;
					try {
						packageInfo = packageManager.getPackageInfo(debugManager.getContext().getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					item.putString(KEY.COMMENT, packageInfo.versionName);
					break;
				}
				case 2:
					item.putString(KEY.COMMENT, debugManager.getContext().getResources().getString(2131756674));
					break;
				case 3:
					item.putString(KEY.COMMENT, String.valueOf(AppConfig.getFromId()));
					break;
				case 4:
					item.putString(KEY.COMMENT, "测试文案");
					break;
				case 5:
					item.putString(KEY.COMMENT, ServiceProvider.getDefaultBaseUrl());
					break;
				case 6:
					item.putString(KEY.TALK_HOST, Config.HOST_NAME);
					item.putInt(KEY.TALK_HTTP_PORT, Config.httpPort);
					item.putInt(KEY.TALK_SOCKET_PORT, Config.socketPort);
					item.setType(TYPE.TALK);
					break;
				case 7:
					item.putString(KEY.COMMENT, ServiceProvider.getSenaryBaseUrl());
					break;
				case 8:
					item.putString(KEY.COMMENT, ServiceProvider.getSeptenaryBaseUrl());
					break;
				case 9:
					item.putString(KEY.COMMENT, ServiceProvider.getOctonaryBaseUrl());
					break;
				case 10:
					item.putString(KEY.COMMENT, ServiceProvider.getVideoUploadServer());
					break;
				case 11:
					item.putString(KEY.COMMENT, AppConfig.getRev());
					break;
				default:
					break;
			}
			// Appends without clearing items first, so each call adds another full set of entries.
			items.add(item);
		}
	}
}
