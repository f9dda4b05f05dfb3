package com.meltavex.mini.android.newsfeed.monitor.gather;

import android.content.Context;

import com.meltavex.mini.android.newsfeed.monitor.utils.AppInfo;
import com.meltavex.mini.android.newsfeed.monitor.utils.DataProcessUtils;
import com.meltavex.mini.android.newsfeed.monitor.utils.DeviceInfoUtils;

import java.util.List;
import java.util.Map;

/**
 * Gathers, once per start, the device identifiers (AppInfo) and the packages that are running,
 * and keeps the gzip-compressed snapshot for the status reports to carry.
 */
public class GatherInfoManager {
	private static GatherInfoManager instance;
	private final Context mContext;
	private byte[] lastSnapshot;

	private GatherInfoManager(Context context) {
		this.mContext = context;
	}

	public static synchronized GatherInfoManager getInstance(Context context) {
		if (instance == null) {
			instance = new GatherInfoManager(context);
		}
		return instance;
	}

	public final synchronized void start() {
		StringBuilder sb = new StringBuilder();
		AppInfo.getInstance();
		Map<String, String> ids = AppInfo.getUuidParams();
		if (ids != null) {
			for (Map.Entry<String, String> entry : ids.entrySet()) {
				sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
			}
		}
		List<String> running = DeviceInfoUtils.getRunningPackageNames(mContext);
		sb.append("running=");
		for (int i = 0; i < running.size(); i++) {
			sb.append(i == 0 ? "" : ",").append(running.get(i));
		}
		lastSnapshot = DataProcessUtils.gzipCompress(sb.toString());
	}

	public final synchronized byte[] getLastSnapshot() {
		return lastSnapshot;
	}
}
