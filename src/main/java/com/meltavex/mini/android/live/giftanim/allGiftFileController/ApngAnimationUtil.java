/*
 * Helpers for the gift-file screens: checkListStatus combines the disk cache with the engine's
 * in-flight set into one status code, parseUrlList pulls download URLs out of a JSON config
 * string, and updateAction is the broadcast action the engine sends.
 */
package com.meltavex.mini.android.live.giftanim.allGiftFileController;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;

public class ApngAnimationUtil {
	/**
	 * Left at its default of 0, the "not finished, nothing downloading" status.
	 */
	private static int statusDefault;
	private static int statusOne = 1;
	private static int statusTwo = 2;
	public static String updateAction = "com.meltavex.android.live.update.gift.file.status";
	
	/**
	 * 0:有没下载完成的，且都不在下载中
	 * 1:有没下载完成的，且有正在下载的
	 * 2:全部下载完毕
	 * @param urlList
	 * @return
	 */
	public static int checkListStatus(ArrayList<String> urlList){
		// A null list gives status 0.
		if (urlList==null) {
			return statusDefault;
		}
		//默认是全部下载完毕
		int status = statusTwo;
		//判断是否下载完成了
		for (String url : urlList) {
			// The first URL with no cached file drops the status to 0 and stops; if every URL is
			// cached the result is 2 and downloads are never checked.
			if(TextUtils.isEmpty(ApngAnimDownloadEngineer.getCachedPath(url))){
				//没有下载完成
				status = statusDefault;
				break;
			}
		}
		//有没下载完成的
		if (status==statusDefault) {
			//判断是否在下载队列中
			for (String url : urlList) {
				//有正在下载
				if(ApngAnimDownloadEngineer.getInstance().isDownloading(url)){
					//有一个
					status = statusOne;
					break;
				}else{
					continue;
				}
			}
		}
		return status;
	}
	
	/**
	 * 根据Json字符串得到下载的url列表
	 * @param jsonString
	 * @return
	 */
	public static ArrayList<String> parseUrlList(String jsonString){
		// Always returns a list, never null; it is empty for an empty string, an unparsable
		// string, or a missing or empty "newAndroid" array.
		ArrayList<String> urlList = new ArrayList<String>();
		if (TextUtils.isEmpty(jsonString)) {
			return urlList;
		}
		JsonObject object = (JsonObject)JsonParser.parseString(jsonString);
		if (object == null) {
			return urlList;
		}
		JsonArray arraryJSON = object.getJsonArray("newAndroid");
		if (arraryJSON==null||arraryJSON.size()<=0) {
			return urlList;
		}
		int count = arraryJSON.size();
		for (int i = 0; i < arraryJSON.size(); i++) {
			// Each array element is read as an object with a "url" field; null elements are
			// skipped.
			JsonObject configJSON = (JsonObject)arraryJSON.get(i);
			if (configJSON==null) {
				continue;
			}
			String fileUrl = configJSON.getString("url");
			String countJSON = configJSON.getString("count");
			if (!TextUtils.isEmpty(countJSON)) {
				count = Integer.parseInt(countJSON);
			}
			// Keeps only non-empty URLs containing "http", the same filter the engine uses for
			// server lists.
			if(!TextUtils.isEmpty(fileUrl)&&fileUrl.contains("http")){
				urlList.add(fileUrl);
			}else{
				continue;
			}
		}
		return urlList;
	}
}
