package com.meltavex.mobile.android.network.talk.messagecenter;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the chat library: xml text, stanza parsing, network state and account ids.
 */
public final class Utils {
    /**
     * Public (service) accounts have ids in this range, both ends included.
     */
    private static final long PUBLIC_ACCOUNT_MIN = 630000001L;
    private static final long PUBLIC_ACCOUNT_MAX = 639999999L;
    /**
     * Head image shown for a user whose own head is not known yet.
     */
    private static final String DEFAULT_HEAD_URL = "http://a.img.example/wap/figure/head100.png";

    private Utils() {
    }

    // ---- xml text

    public static String escapeXml(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Undoes escapeXml (the SAX parser has already decoded entities of well-formed input; this
     * decodes those that were escaped twice).
     */
    public static String unescape(String text) {
        if (text == null || text.indexOf('&') < 0) {
            return text;
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    /**
     * The text of a node, "" for a null node.
     */
    public static String getNodeValue(XMPPNode node) {
        if (node == null || node.getValue() == null) {
            return "";
        }
        return node.getValue();
    }

    public static String getNodeText(XMPPNode node) {
        return getNodeValue(node);
    }

    /**
     * The first run of digits in the text, or "" when there is none.
     */
    public static String extractNumber(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = Pattern.compile("\\d+").matcher(text);
        return m.find() ? m.group() : "";
    }

    // ---- stanzas

    /**
     * Parses a document whose root element is a node of the given class; null when it is not,
     * or when the text is not well-formed.
     */
    public static <T extends XMPPNode> T parse(String xml, Class<T> nodeClass) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            XMLParser<T> parser = new XMLParser<T>(nodeClass);
            parser.parse(xml);
            return parser.getRootNode();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T extends XMPPNode> T parseXml(String xml, Class<T> nodeClass) {
        return parse(xml, nodeClass);
    }

    public static XMPPNode parseXml(String xml) {
        return parse(xml, XMPPNode.class);
    }

    /**
     * The node as the given class, or null when it is another kind of node.
     */
    @SuppressWarnings("unchecked")
    public static <T extends XMPPNode> T createNode(XMPPNode node, Class<T> nodeClass) {
        return nodeClass.isInstance(node) ? (T) node : null;
    }

    // ---- transport

    /**
     * An http client whose connect and read timeouts are the given milliseconds (none when null).
     */
    public static HttpClient createHttpClient(Integer timeoutMillis) {
        int timeout = timeoutMillis == null ? 0 : timeoutMillis;
        // The platform's Apache client API (the one Android itself carries).
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, timeout);
        HttpConnectionParams.setSoTimeout(params, timeout);
        return new DefaultHttpClient(params);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * True when a process of this app is in the foreground.
     */
    public static boolean isForeground() {
        Context context = TalkManager.INSTANCE.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    // ---- network state

    private static NetworkInfo activeNetwork() {
        Context context = TalkManager.INSTANCE.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isWifiNetwork() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Wifi, or a mobile network of 3G or later.
     */
    public static boolean isFastNetwork() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    public static boolean useShortTimeout() {
        return isFastNetwork();
    }

    // ---- account ids

    private static long toId(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isPublicAccount(long id) {
        return id >= PUBLIC_ACCOUNT_MIN && id <= PUBLIC_ACCOUNT_MAX;
    }

    public static boolean isPublicAccount(String id) {
        return isPublicAccount(toId(id));
    }

    public static boolean isPublicAccountId(long id) {
        return isPublicAccount(id);
    }

    public static boolean isPublicAccountId(String id) {
        return isPublicAccount(id);
    }

    public static boolean isPublicServiceId(long id) {
        return isPublicAccount(id);
    }

    public static boolean isPublicServiceId(String id) {
        return isPublicAccount(id);
    }

    public static boolean isOfficialAccount(long id) {
        return isPublicAccount(id);
    }

    public static boolean isOfficialAccount(String id) {
        return isPublicAccount(id);
    }

    public static boolean isPublicPage(long id) {
        return isPublicAccount(id);
    }

    public static boolean isPublicPage(String id) {
        return isPublicAccount(id);
    }

    public static boolean isPageAccount(long id) {
        return isPublicAccount(id);
    }

    public static boolean isPageAccount(String id) {
        return isPublicAccount(id);
    }

    public static boolean isPageUser(long id) {
        return isPublicAccount(id);
    }

    public static boolean isPageUser(String id) {
        return isPublicAccount(id);
    }

    public static boolean isSpecialUser(long id) {
        return isPublicAccount(id);
    }

    public static boolean isSpecialUser(String id) {
        return isPublicAccount(id);
    }

    public static boolean isSpecialUid(long id) {
        return isPublicAccount(id);
    }

    public static boolean isSpecialUid(String id) {
        return isPublicAccount(id);
    }

    public static boolean isSpecialUserId(long id) {
        return isPublicAccount(id);
    }

    public static boolean isSpecialUserId(String id) {
        return isPublicAccount(id);
    }

    public static boolean isRestrictedUser(long id) {
        return isPublicAccount(id);
    }

    public static boolean isRestrictedUser(String id) {
        return isPublicAccount(id);
    }

    /**
     * A numeric id of a public account, as an accountId link parameter must be.
     */
    public static boolean isValidAccountId(String id) {
        return isPublicAccount(id);
    }

    /**
     * One cannot chat with a public account's page owner through a photo.
     */
    public static boolean isChatAllowed(long id) {
        return !isPublicAccount(id);
    }

    public static boolean isChatAllowed(String id) {
        return !isPublicAccount(id);
    }

    /**
     * Ids not yet given by the server (0 or negative) are local.
     */
    public static boolean isLocalId(long id) {
        return id <= 0;
    }

    public static boolean isLocalId(String id) {
        return toId(id) <= 0;
    }

    public static String buildHeadUrl(long uid) {
        return DEFAULT_HEAD_URL;
    }

    public static String getHeadUrl(String uid) {
        return DEFAULT_HEAD_URL;
    }

    public static String getHeadUrl(long uid) {
        return DEFAULT_HEAD_URL;
    }
}
