package com.obvadex.donewssdk.agent;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obvadex.donewssdk.entity.EventBean;
import com.obvadex.donewssdk.utils.Contants;

import java.util.HashMap;
import java.util.Map;

/**
 * Page analytics agent: l marks a page start, n its end. Stand-in for the analytics service (not
 * rebuilt here): page events are built with their duration and kept in memory, nothing is sent.
 */
public class ObvadexAgent {
    private static final Map<String, Long> pageStarts = new HashMap<String, Long>();
    private static EventBean lastEvent;

    /**
     * 页面开始
     */
    public static synchronized void l(Context context, String pageName) {
        pageStarts.put(pageName(context, pageName), System.currentTimeMillis());
    }

    /**
     * 页面结束; the duration counts from the last l for the same page (0 without one).
     */
    public static synchronized void n(Context context, String pageName) {
        String name = pageName(context, pageName);
        long now = System.currentTimeMillis();
        Long start = pageStarts.remove(name);
        EventBean bean = new EventBean();
        bean.setEvent("page_end");
        bean.setPagename(name);
        bean.setTimestamp(String.valueOf(now));
        bean.setUseDuration(start == null ? 0 : now - start);
        bean.setOsType("android");
        bean.setOsVersion(Build.VERSION.RELEASE);
        if (context != null) {
            bean.setAppkey(Contants.getKey(context));
        }
        lastEvent = bean;
    }

    /**
     * The last page event built by n, or null.
     */
    public static synchronized EventBean getLastEvent() {
        return lastEvent;
    }

    private static String pageName(Context context, String pageName) {
        if (!TextUtils.isEmpty(pageName) || context == null) {
            return pageName == null ? "" : pageName;
        }
        return context.getClass().getName();
    }
}
