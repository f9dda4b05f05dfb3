/*
 * Tracks fallback addresses for a live stream URL. Construction takes the URL's host and asks
 * LivePlayIPDispatcher for that host's IPs. On a reply it fills backupUrls with the IPs followed
 * by the host itself and calls onUrlReady; with no IPs it marks retry impossible and calls
 * onUrlFailed. nextUrl then builds the address to try by substituting the first backup host into
 * the original URL, and falls back once to the original URL itself.
 */
package com.meltavex.mini.android.live;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class LiveVideoReStartLogic
{

    public interface PlayLogicCallback
    {

        void onUrlReady();

        void onUrlFailed();
    }

    private static String TAG = LiveVideoReStartLogic.class.getSimpleName();
    private static int useDomainCount = 1;
    public static String cachedDomain = null;
    private static long lastSwitchTime;

    private String cachedUrl;

    private LivePlayIPDispatcher.ResultCallBack ipCallback;
    /**
     * Entries are bare hosts, IP addresses first and then the original host, which nextUrl
     * substitutes into originalUrl.
     */
    ArrayList<String> backupUrls = new ArrayList<>();

    /**
     * Cleared when the URL or its host is missing, when the IP lookup fails, or once nextUrl has
     * handed back originalUrl.
     */
    public boolean canRetry = true;
    /**
     * 已重试的次数
     **/
    private int retryCount = 0;

    /**
     * record url before we rotate the ip and domain
     **/
    String originalUrl;

    public String domain;

    PlayLogicCallback playCallback;

    private LiveVideoReStartLogic(String url, PlayLogicCallback playCallback)
    {
        this.originalUrl = url;
        // Null for a malformed URL or one without a host, which makes init disable retries.
        this.domain = extractHost(this.originalUrl);
        this.playCallback = playCallback;
        init();
    }

    /**
     * 开始初始化, 获取IP列表
     */
    private void init()
    {
        if (this.originalUrl == null)
        {
            this.canRetry = false;
        }
        else if (this.domain == null)
        {
            this.canRetry = false;
        }
        else
        {
            this.ipCallback = new LivePlayIPDispatcher.ResultCallBack()
            {
                @Override
                public final void onResult(String[] array)
                {
                    CaculateTimeUtil.logSegmentTime("回调地址");

                    if (array != null)
                    {
                        String lastDomain = cachedDomain;
                        for (int i = 0; i < array.length; ++i)
                        {
                            // The IPs are appended in lookup order and the host last. The list is
                            // not cleared first, so a second result would add to it.
                            backupUrls.add(array[i]);
                        }
                        backupUrls.add(domain);
                        if (backupUrls.size() > 0)
                        {
                            if (playCallback != null)
                            {
                                PlayLogicCallback callback = playCallback;
                                String url = originalUrl;
                                callback.onUrlReady();
                            }
                        }
                        else if (playCallback != null && originalUrl != null)
                        {
                            PlayLogicCallback callback = playCallback;
                            String url = originalUrl;
                        }
                    }
                    else
                    {
                        // A failed lookup both disables retries and reports the failure.
                        canRetry = false;
                        PlayLogicCallback mPlayCallback = playCallback;
                        if (mPlayCallback != null)
                        {
                            mPlayCallback.onUrlFailed();
                        }

                    }
                }
            };

            // The callback can run synchronously, when called on the main thread with a fresh
            // cache, so backupUrls may already be filled before the constructor returns.
            LivePlayIPDispatcher.INSTANCE.fetchPlayIps(this.domain, ipCallback);
        }
    }

    private String replaceDomain(String url, String ip)
    {
        if (url != null && ip != null)
        {
            return url.replace(this.domain, ip);
        }
        return null;
    }

    private String pollBackupUrl()
    {
        // Removes and returns the head, or returns null when the list is empty.
        if (this.backupUrls.size() > 0)
        {
            String head = this.backupUrls.get(0);
            this.backupUrls.remove(0);
            return head;
        }
        return null;
    }

    /**
     * 获取下一个播放地址
     */
    private String nextUrl()
    {
        // The count is raised before the check, so only the first call can use a backup host.
        // Example with backups [ip1, ip2, host]: the first call returns the URL with ip1, the
        // second returns originalUrl and clears canRetry, and the third returns null.
        this.retryCount++;
        String result = null;
        if (this.backupUrls.size() > 0 && this.retryCount < 2)
        {
            if (this.backupUrls.size() > 0)
            {
                String newDomain = this.backupUrls.get(0);
                this.backupUrls.remove(0);
                if (originalUrl != null && newDomain != null)
                {
                    result = originalUrl.replace(domain, newDomain);
                }
            }
        }

        else if (this.canRetry)
        {
            this.canRetry = false;
            result = this.originalUrl;
        }
        else
        {
            result = null;
        }

        return result;
    }

    private boolean isRetryAvailable()
    {
        return this.canRetry;
    }

    private void setPlayCallback(PlayLogicCallback playCallback)
    {
        this.playCallback = playCallback;
    }

    private void updateUrl(String url)
    {
        // Replaces the URL and host but leaves backupUrls, retryCount and canRetry as they were.
        this.originalUrl = url;
        this.domain = extractHost(url);
    }

    /**
     * URI.getHost gives null for a URL without a host part; a parse error is printed and also
     * yields null.
     */
    private static String extractHost(String url)
    {
        String domainHost = null;
        if (url != null)
        {
            URI uri = null;
            try
            {
                uri = new URI(url);
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            if (uri != null)
            {
                domainHost = uri.getHost();
            }
        }
        return domainHost;
    }

    private boolean isOriginalUrl(String url)
    {
        boolean ret;
        // An exact string comparison; originalUrl must be non-null here or equals throws
        // NullPointerException.
        if (!this.originalUrl.equals(url))
        {
            ret = false;
        }
        else
        {
            ret = true;
        }
        return ret;
    }

}
