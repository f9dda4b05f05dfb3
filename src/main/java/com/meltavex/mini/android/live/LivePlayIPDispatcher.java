/*
 * Resolves a playback host name to a list of IPv4 addresses through an HTTP DNS lookup and caches
 * the result both in memory and in SharedPreferences. The single enum instance loads the last
 * domain, IP list and refresh time from preferences when the enum is initialized, so cached
 * results survive restarts. fetchPlayIps returns the cached list when the domain matches and the
 * list is under 30 minutes old. Otherwise it records the new domain and calls refreshPlayIps,
 * which queries the lookup service and saves the reply. Results, including null on failure, go
 * through notifyCallback, which calls the callback directly on the main thread and otherwise posts
 * it through the application handler.
 */
package com.meltavex.mini.android.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.Base64;
import com.meltavex.newnet.HttpManager;
import com.meltavex.newnet.StringHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放地址的IP调度, 获取结果, 播放地址域名的IP
 */
public enum LivePlayIPDispatcher
{
    INSTANCE;

    private static final String TAG = "LivePlayIPDispatcher";
    private static final String ipv4Regex = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";

    /**
     * The domain is appended to this prefix without URL encoding.
     */
    private static final String dnsUrlPrefix = "https://hdns.lecloud.com/d?dn=";

    //缓存
    SharedPreferences prefs;

    //播放域名
    String domain;
    //更新时间
    long lastRefreshTime;

    /**
     * 用于缓存的key
     */
    private static final String refreshTimeKey = "refresh_time";
    private static final String ipStringKey = "ip_string";
    /**
     * The domain is saved Base64-encoded through encodeDomain and read back through decodeDomain.
     */
    private static final String domainKey = "domain";

    //过期时间, 更新Ip的间隔
    private static final long refreshIntervalMs = 30 * 60 * 1000;

    //缓存ip
    String[] playIpList;

    /**
     * Receives null when the domain is empty, the lookup fails, or the reply holds no valid IPv4
     * address.
     */
    public interface ResultCallBack
    {
        void onResult(String[] ip);
    }


    LivePlayIPDispatcher()
    {
        prefs = RenrenApplication.getContext().getSharedPreferences("live_playIP_dispatcher", Context.MODE_PRIVATE);
        // The default of 0 makes the first fetch after a fresh install always count as expired.
        lastRefreshTime = prefs.getLong(refreshTimeKey, 0);

        //拿到缓存的IP列表
        String ipString = prefs.getString(ipStringKey, null);
        playIpList = parseIpList(ipString);

        //从缓存中取得上一次的domain
        String domainBase64 = prefs.getString(domainKey, "ci5nc2xiLmxlY2xvdWQuY29t");

        // When no domain has been saved yet, the built-in Base64 default is decoded instead.
        domain = decodeDomain(domainBase64);
    }

    private void notifyCallback(final String[] ips, final ResultCallBack callback)
    {
        // A null callback is ignored, so a lookup still updates the cache without one.
        if (callback != null)
        {
            if (Methods.isMainThread())
            {
                callback.onResult(ips);
            }
            else
            {
                RenrenApplication.getApplicationHandler().post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onResult(ips);
                    }
                });
            }
        }
    }


    /**
     * 以分号为分隔符解析IP列表，合法性校验
     */
    static String[] parseIpList(String ipString)
    {
        if (TextUtils.isEmpty(ipString))
        {
            return null;
        }

        String[] split = ipString.split(";");
        if (split != null)
        {
            List<String> validIps = new ArrayList<>();
            for (String playIP : split)
            {
                //检测是否是合法的IP地址
                if (playIP.matches(ipv4Regex))
                {
                    validIps.add(playIP);
                }
            }

            //返回结果
            if (validIps.size() > 0)
            {
                String[] ips = new String[validIps.size()];

                for (int i = 0; i < validIps.size(); i++)
                {
                    ips[i] = validIps.get(i);
                }
                return ips;
            }
        }
        return null;
    }

    /**
     * Returns null for empty input; otherwise the Base64 text is decoded as UTF-8.
     */
    private static String decodeDomain(String domain)
    {
        String result = null;
        if (!TextUtils.isEmpty(domain))
        {
            try
            {
                result = new String(Base64.decode(domain), "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Inverse of decodeDomain, used when saving the domain; returns null for empty input.
     */
    static String encodeDomain(String domain)
    {
        String result = null;
        if (!TextUtils.isEmpty(domain))
        {
            try
            {
                result = Base64.encodeToString(domain.getBytes("UTF-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 直接从域名进行更新
     */
    public final void refreshPlayIps(final ResultCallBack callBack)
    {
        // An empty domain returns a null result without any network call.
        if (TextUtils.isEmpty(domain))
        {
            notifyCallback(null, callBack);
        }
        else
        {
            // Captured so that a reply arriving after fetchPlayIps has switched to another domain
            // is still delivered but is not cached under the newer domain.
            final String requestDomain = LivePlayIPDispatcher.this.domain;
            HttpManager.newRequest(dnsUrlPrefix + LivePlayIPDispatcher.this.domain, new StringHttpResponseHandler()
            {
                private void handleFailure(Throwable error, String str)
                {
                    super.onFailure(error, str);
                    notifyCallback(null, callBack);
                }

                private void onSuccess(String content)
                {
                    if (TextUtils.isEmpty(content))
                    {
                        notifyCallback(null, callBack);
                    }
                    else
                    {
                        //拿到IP列表
                        String[] ips = parseIpList(content);
                        notifyCallback(ips, callBack);

                        lastRefreshTime = System.currentTimeMillis();
                        playIpList = ips;
                        //更新缓存
                        prefs.edit().putLong(refreshTimeKey, lastRefreshTime).apply();
                        prefs.edit().putString(ipStringKey, content).apply();
                        String domainBase64 = encodeDomain(domain);
                        if (!TextUtils.isEmpty(domainBase64))
                        {
                            prefs.edit().putString(domainKey, domainBase64).apply();
                        }

                    }
                }

                // On failure the cache and refresh time stay unchanged, so the next fetchPlayIps
                // retries the lookup.
                @Override
                public final void onFailure(Throwable error, Object response)
                {
                    super.onFailure(error, (String) response);
                    notifyCallback(null, callBack);
                }

                @Override
                public final void onSuccess(Object response)
                {
                    String content = (String) response;
                    if (TextUtils.isEmpty(content))
                    {
                        notifyCallback(null, callBack);
                    }
                    else
                    {
                        //拿到IP列表
                        String[] ips = parseIpList(content);
                        // The caller gets the parsed list before the domain check, so it always
                        // receives the answer for the domain it asked about.
                        notifyCallback(ips, callBack);

                        if (!requestDomain.equals(domain))
                        {
                            return;
                        }

                        // The refresh time is stamped even when parseIpList returned null. The raw
                        // reply is saved rather than the parsed array, and the constructor
                        // re-parses it on the next start.
                        lastRefreshTime = System.currentTimeMillis();
                        playIpList = ips;
                        //更新缓存
                        prefs.edit().putLong(refreshTimeKey, lastRefreshTime).apply();
                        prefs.edit().putString(ipStringKey, content).apply();
                        String domainBase64 = encodeDomain(domain);
                        if (!TextUtils.isEmpty(domainBase64))
                        {
                            prefs.edit().putString(domainKey, domainBase64).apply();
                        }

                    }
                }
            }).submit(false);
        }
    }

    /**
     * Example: the same domain refreshed 10 minutes ago returns the cached list at once; after 31
     * minutes, or for a different domain, a new lookup runs.
     */
    public final void fetchPlayIps(String domain, final ResultCallBack callBack)
    {
        if (TextUtils.isEmpty(domain))
        {
            notifyCallback(null, callBack);
        }
        else
        {
            // The interval is 30 × 60 × 1000 = 1,800,000 ms.
            if (domain.equals(this.domain) && System.currentTimeMillis() - lastRefreshTime < refreshIntervalMs)
            {
                //在有效期内，直接返回缓存
                notifyCallback(playIpList, callBack);
            }
            else
            {
                //需要更新
                this.domain = domain;
                refreshPlayIps(callBack);
            }
        }
    }
}
