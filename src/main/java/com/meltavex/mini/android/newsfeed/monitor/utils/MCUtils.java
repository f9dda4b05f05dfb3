package com.meltavex.mini.android.newsfeed.monitor.utils;

import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;

/**
 * Signs a report: the "mc" parameter is the MD5 (hex) of the timestamp and the ad key, so the
 * server can check the report's sdk_ts was not altered.
 */
public class MCUtils {

	public static String generateSignature(long timeStamp) {
		String source = timeStamp + NewsfeedInsertUtil.encryptKey;
		return SecureKit.toHex(SecureKit.digest(source.getBytes()));
	}
}
