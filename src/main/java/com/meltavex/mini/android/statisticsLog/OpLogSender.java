/*
 * Uploads a batch of log items as one string, made by joining each item's log form with dots,
 * together with an MD5 signature computed over that string followed by Variables.secretkey. Both
 * go out through ServiceProvider.sendOpLog.
 */
package com.meltavex.mini.android.statisticsLog;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.Md5;

import java.util.Collection;

public class OpLogSender {
    private static int maxBatchSize = 100;

    OpLogSender() {
    }

    private static String joinIds(Collection<OpLogItem> items) {
        // Capacity assumes about 25 characters per item; the dot goes only between entries, so two
        // items give "first.second".
        StringBuilder buffer = new StringBuilder(items.size() * 25);
        for (OpLogItem item : items) {
            if (buffer.length() > 0) {
                buffer.append('.');
            }
            buffer.append(item.toLogString());
        }
        return buffer.toString();
    }

    private static String md5Sign(String id) {
        return Md5.toMd5(id + Variables.secretkey);
    }

    final void send(Collection<OpLogItem> items) {
        String id = joinIds(items);
        ServiceProvider.sendOpLog(id, Md5.toMd5(id + Variables.secretkey));
    }
}
