/*
 * Runs a two-round network probe and reports it. reportDetectResult records the user, network type
 * and carrier code, gathers local network facts through NetworkUtil, then calls runDetection.
 * runDetection synchronously fetches a body and session id from ipQueryUrl, requests a host name
 * built from them, and reads JSON from a DNS-check URL. All progress lives in static fields, and
 * detectPhase decides whether results go to the first or second fields. The three listeners form
 * an asynchronous form of the same chain, each starting the next request, with startIpQuery
 * beginning the second round.
 */
package com.meltavex.networkdetection.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.meltavex.networkdetection.detectlog.DetectEntryceLog;
import com.meltavex.networkdetection.detectlog.DetectLog;
import com.meltavex.networkdetection.detectlog.HttpResponseData;

import org.json.JSONObject;

public class NetworkDetectUtil {

    /**
     * Value from NetworkUtil.getNetworkType: a ConnectivityManager type constant, or -1 with no
     * active network; only TYPE_MOBILE switches to the carrier-specific URLs.
     */
    static int networkType;
    /**
     * Carrier code from DeviceInfoUtils.getCarrierType; codes 1, 3 and 2 pick the mobile, telecom
     * and help URLs, and any other code keeps the defaults.
     */
    static int carrierType;
    /**
     * Body of the first round's IP query, also embedded in that round's host name; like the other
     * result fields it keeps a value from an earlier call until a new round overwrites it.
     */
    static String firstDetectResult = "";
    static String secondDetectResult = "";
    static String firstSessionId;
    static String secondSessionId;
    static String firstDns = "";
    static String secondDns = "";
    /**
     * Round marker shared by every step: reportDetectResult sets 1, a parsed first-round DNS reply
     * sets 2 and a parsed second-round reply sets 0; any value up to 1 is handled as the first
     * round.
     */
    static int detectPhase;
    static String dnsCheckUrl = "http://help.probe.example/client_check_dns_json.php";
    static String mobileDnsCheckUrl = "http://helpcm.probe.example/client_check_dns_json.php";
    static String helpDnsCheckUrl = "http://help.probe.example/client_check_dns_json.php";
    static String telecomDnsCheckUrl = "http://helpct.probe.example/client_check_dns_json.php";
    /**
     * On mobile networks with carrier code 1, 2 or 3, runDetection replaces this with that
     * carrier's DNS-check URL, and the change stays for later calls and for startIpQuery.
     */
    static String ipQueryUrl = "http://help.probe.example/ip_json.php";
    /**
     * Suffixes for the generated probe host names; runDetection picks one by carrier code, while
     * firstResponseListener always uses defaultHelpHost.
     */
    private static String telecomHelpHost = "helct.probe.example";
    private static String mobileHelpHost = "helpcm.probe.example";
    private static String defaultHelpHost = "help.probe.example";

    private static String logUploadUrl = "http://report.probe.example/probe_log.php";
    private static String platformName = "android";
    /**
     * Set from the entry log's uid in reportDetectResult and placed in every generated host name.
     */
    static String userId = "";
    private static boolean detectStarted = false;
    private static String cachedSessionId;
    private static String cachedHost;
    private static boolean detectFinished = false;
    /**
     * First asynchronous step: stores the reply body and session id in the current round's fields,
     * then requests a generated host name and hands its reply to secondResponseListener; the host
     * argument is not read.
     */
    static HttpConnectUtil.HttpResponseListener firstResponseListener = new HttpConnectUtil.HttpResponseListener() {
        @Override
        public void onResponse(String host, HttpResponseData detectLog) {
            String helpHost = "";
            if (NetworkDetectUtil.detectPhase <= 1) {
                NetworkDetectUtil.firstDetectResult = detectLog.contentValue;
                NetworkDetectUtil.firstSessionId = detectLog.sessionId;
                helpHost = "http://" + System.currentTimeMillis() + "." + NetworkDetectUtil.userId
                        + "-" + NetworkDetectUtil.firstDetectResult + "-"
                        + NetworkDetectUtil.firstSessionId + "." + NetworkDetectUtil.defaultHelpHost;
            } else {
                NetworkDetectUtil.secondDetectResult = detectLog.contentValue;
                NetworkDetectUtil.secondSessionId = detectLog.sessionId;
                helpHost = "http://" + System.currentTimeMillis() + "." + NetworkDetectUtil.userId
                        + "-" + NetworkDetectUtil.secondDetectResult + "-"
                        + NetworkDetectUtil.secondSessionId + "." + NetworkDetectUtil.defaultHelpHost;
            }
            printResponseData(detectLog);
            // Continues the chain with the session id of the reply just received, which equals the
            // field stored above.
            HttpConnectUtil.requestAsync(helpHost, detectLog.sessionId,
                    secondResponseListener);
        }
    };
    /**
     * Second step: ignores the help-host reply and only chooses the DNS-check URL, by the same
     * carrier rule runDetection uses.
     */
    static HttpConnectUtil.HttpResponseListener secondResponseListener = new HttpConnectUtil.HttpResponseListener() {
        @Override
        public void onResponse(String host, HttpResponseData detectLog) {
            String dnsUrl = NetworkDetectUtil.dnsCheckUrl;
            if (NetworkDetectUtil.networkType == ConnectivityManager.TYPE_MOBILE) {
                if (NetworkDetectUtil.carrierType == 1) {
                    dnsUrl = NetworkDetectUtil.mobileDnsCheckUrl;
                } else if (NetworkDetectUtil.carrierType == 3) {
                    dnsUrl = NetworkDetectUtil.telecomDnsCheckUrl;
                } else if (NetworkDetectUtil.carrierType == 2) {
                    dnsUrl = NetworkDetectUtil.helpDnsCheckUrl;
                }
            }

            // The stored round field holds the session id that was just sent to the generated
            // host, so both requests of a round share it.
            String sessionId = NetworkDetectUtil.detectPhase <= 1 ? NetworkDetectUtil.firstSessionId
                    : NetworkDetectUtil.secondSessionId;
            HttpConnectUtil.requestAsync(dnsUrl, sessionId, dnsResponseListener);
        }
    };

    /**
     * Last step: parses the DNS-check JSON, stores its dns value for the current round, then
     * either starts the second round or marks the probe finished.
     */
    static HttpConnectUtil.HttpResponseListener dnsResponseListener = new HttpConnectUtil.HttpResponseListener() {
        @Override
        public void onResponse(String host, HttpResponseData detectLog) {

            // An empty host or body ends the chain here with detectPhase unchanged, so no further
            // round starts.
            if (TextUtils.isEmpty(host)) {
                return;
            }

            if (TextUtils.isEmpty(detectLog.contentValue)) {
                return;
            }

            printResponseData(detectLog);
            try {
                String ipInfo = detectLog.contentValue;
                // JSONObject.getString and getInt throw when a key is missing or the text is not
                // JSON; the catch below then ends the chain without a phase change.
                JSONObject jobj = new JSONObject(ipInfo);
                String eip = jobj.getString("ip");
                if (NetworkDetectUtil.detectPhase <= 1) {
                    if (eip != null) {
                        eip.endsWith(NetworkDetectUtil.firstDetectResult);
                    }
                    NetworkDetectUtil.firstDns = jobj.getString("dns");
                    new StringBuilder(" detectLog.edns1= ").append(NetworkDetectUtil.firstDns);
                    if (!TextUtils.isEmpty(NetworkDetectUtil.firstDns) && jobj.getInt("diff_isp") == 1) {
                        jobj.getString("recommond");
                    }

                    // The phase must change before startIpQuery so the next replies fill the
                    // second-round fields instead of overwriting the first.
                    NetworkDetectUtil.detectPhase = 2;
                    NetworkDetectUtil.startIpQuery();
                } else {
                    if (eip != null) {
                        eip.endsWith(NetworkDetectUtil.secondDetectResult);
                    }
                    NetworkDetectUtil.secondDns = jobj.getString("dns");
                    new StringBuilder(" detectLog.edns2= ").append(NetworkDetectUtil.secondDns);
                    if (!TextUtils.isEmpty(NetworkDetectUtil.secondDns) && jobj.getInt("diff_isp") == 1) {
                        jobj.getString("recommond");
                    }
                    NetworkDetectUtil.detectPhase = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private static void printResponseData(HttpResponseData detectLog) {
        if (detectLog == null) {
            return;
        }
        new StringBuilder("mReqestUrl= ").append(detectLog.requestUrl);
        new StringBuilder("mRequstTimeMilles= ").append(detectLog.requestTimeMillis);
        new StringBuilder("mResponseTimeMilles= ").append(detectLog.responseTimeMillis);
        new StringBuilder("mSessionId= ").append(detectLog.sessionId);
        new StringBuilder("mResponseCode= ").append(detectLog.responseCode);
        new StringBuilder("mResponseMessage= ").append(detectLog.responseMessage);
        new StringBuilder("mConnectionTimeout= ").append(detectLog.connectionTimeout);
        new StringBuilder("mEncodingType= ").append(detectLog.encodingType);
        new StringBuilder("mContentType= ").append(detectLog.contentType);
        new StringBuilder("mContentValue= ").append(detectLog.contentValue);
        new StringBuilder("mContentLength= ").append(detectLog.contentLength);
    }

    /**
     * Only on wifi is an upload tried: DetectLogUtil.buildUploadContent wraps the text, and an
     * HTTP 200 from postLog clears the local store. A non-wifi network or any other status saves
     * the text locally instead, while empty upload content returns with nothing saved.
     */
    private static void uploadOrSaveLog(Context context, String detectLogString) {
        String uploadContent = null;
        if ("wifi".equals(NetworkUtil.getNetworkTypeName(context))) {
            uploadContent = DetectLogUtil.buildUploadContent(
                    context, detectLogString);
            new StringBuilder("Server:").append(uploadContent);
            if (TextUtils.isEmpty(uploadContent)) {
                return;
            } else {
                if (HttpConnectUtil.postLog(
                        NetworkDetectUtil.logUploadUrl, uploadContent) == 200) {
                    DetectLogUtil.clearLocalLog(context);
                    return;
                }
            }
        }
        DetectLogUtil.saveLocalLog(context, detectLogString);
    }

    /**
     * Entry point that blocks for the whole probe, since runDetection waits on each request's
     * returned response. Nothing happens when NetworkUtil.isNetworkConnected is false; detectPhase
     * is reset to 1 first so every call starts at the first round.
     */
    public static void reportDetectResult(Context context,
                                          DetectEntryceLog detectLog) {
        userId = detectLog.uid;
        networkType = NetworkUtil.getNetworkType(context);
        carrierType = DeviceInfoUtils.getCarrierType(context);
        detectPhase = 1;
        boolean networkConnected = NetworkUtil
                .isNetworkConnected(context);
        if (networkConnected) {
            final DetectLog detectLog2 = new DetectLog();
            detectLog2.uid = detectLog.uid;
            detectLog2.localIp = NetworkUtil.getLocalIp(context);
            detectLog2.idns = NetworkUtil.getDnsServers(context);
            detectLog2.networkEnvironment = NetworkUtil
                    .getNetworkTypeName(context);
            detectLog2.isp = NetworkUtil
                    .getNetworkTypeDetail(context);
            detectLog2.accessPoint = NetworkUtil
                    .getApnName(context);
            detectLog2.agent = NetworkDetectUtil.platformName;
            detectLog2.version = detectLog.versionName;
            detectLog2.url = detectLog.url;
            detectLog2.code = detectLog.localIp;
            detectLog2.time = detectLog.isp;
            detectLog2.contentLength = detectLog.networkEnvironment;
            detectLog2.failTime = detectLog.accessPoint;

            // Both rounds run before the result fields are read; fields a stopped round never
            // reached keep their previous values, which start as empty strings.
            NetworkDetectUtil.runDetection();
            detectLog2.eip1 = NetworkDetectUtil.firstDetectResult;
            detectLog2.edns1 = NetworkDetectUtil.firstDns;
            detectLog2.eip2 = NetworkDetectUtil.secondDetectResult;
            detectLog2.edns2 = NetworkDetectUtil.secondDns;

            final String detectLogString = detectLog2.toString();
            // An empty string from DetectLog.toString skips both upload and local save.
            if (!"".equals(detectLogString)) {
                uploadOrSaveLog(context, detectLogString);
            }
        }
    }

    // Queries the external IP, hits the help host, then asks the server which DNS resolved it;
    // the first round recurses once for a second round.
    private static void runDetection() {
        String dnsUrl;
        String helpHost = NetworkDetectUtil.defaultHelpHost;
        // On mobile the carrier code chooses both the query URL and the host suffix; other network
        // types keep ipQueryUrl as it currently is and the default suffix.
        if (NetworkDetectUtil.networkType == ConnectivityManager.TYPE_MOBILE) {
            if (NetworkDetectUtil.carrierType == 1) {
                NetworkDetectUtil.ipQueryUrl = NetworkDetectUtil.mobileDnsCheckUrl;
                helpHost = NetworkDetectUtil.mobileHelpHost;
            } else if (NetworkDetectUtil.carrierType == 3) {
                NetworkDetectUtil.ipQueryUrl = NetworkDetectUtil.telecomDnsCheckUrl;
                helpHost = NetworkDetectUtil.telecomHelpHost;
            } else if (NetworkDetectUtil.carrierType == 2) {
                NetworkDetectUtil.ipQueryUrl = NetworkDetectUtil.helpDnsCheckUrl;
                helpHost = NetworkDetectUtil.defaultHelpHost;
            }
        }

        // Sent with an empty session id; the reply supplies the session id used for the rest of
        // the round.
        final HttpResponseData firstResponseData = HttpConnectUtil.requestSync(NetworkDetectUtil.ipQueryUrl, "");

        String sessionId = "";
        if (NetworkDetectUtil.detectPhase <= 1) {
            NetworkDetectUtil.firstDetectResult = firstResponseData.contentValue;
            NetworkDetectUtil.firstSessionId = firstResponseData.sessionId;
            helpHost = "http://" + System.currentTimeMillis() + "." + NetworkDetectUtil.userId
                    + "-" + NetworkDetectUtil.firstDetectResult + "-"
                    + NetworkDetectUtil.firstSessionId + "." + helpHost;
        } else {
            NetworkDetectUtil.secondDetectResult = firstResponseData.contentValue;
            NetworkDetectUtil.secondSessionId = firstResponseData.sessionId;
            helpHost = "http://" + System.currentTimeMillis() + "." + NetworkDetectUtil.userId
                    + "-" + NetworkDetectUtil.secondDetectResult + "-"
                    + NetworkDetectUtil.secondSessionId + "." + helpHost;
        }
        // The reply to the generated host is discarded; the round goes on to the DNS check
        // whatever it returned.
        HttpConnectUtil.requestSync(helpHost, firstResponseData.sessionId);

        dnsUrl = NetworkDetectUtil.dnsCheckUrl;
        if (NetworkDetectUtil.networkType == ConnectivityManager.TYPE_MOBILE) {
            if (NetworkDetectUtil.carrierType == 1) {
                dnsUrl = NetworkDetectUtil.mobileDnsCheckUrl;
            } else if (NetworkDetectUtil.carrierType == 3) {
                dnsUrl = NetworkDetectUtil.telecomDnsCheckUrl;
            } else if (NetworkDetectUtil.carrierType == 2) {
                dnsUrl = NetworkDetectUtil.helpDnsCheckUrl;
            }
        }

        sessionId = NetworkDetectUtil.detectPhase <= 1 ? NetworkDetectUtil.firstSessionId
                : NetworkDetectUtil.secondSessionId;

        final HttpResponseData thirdResponseData = HttpConnectUtil.requestSync(dnsUrl, sessionId);

        String host = dnsUrl;
        HttpResponseData detectLog = thirdResponseData;
        if (TextUtils.isEmpty(host)) {
            return;
        }

        // An empty DNS-check body ends the probe with detectPhase unchanged, so a failed first
        // round also skips the second.
        if (TextUtils.isEmpty(detectLog.contentValue)) {
            return;
        }

        try {
            String ipInfo = detectLog.contentValue;
            JSONObject jobj = new JSONObject(ipInfo);
            String eip = jobj.getString("ip");
            if (NetworkDetectUtil.detectPhase <= 1) {
                if (eip != null) {
                    eip.endsWith(NetworkDetectUtil.firstDetectResult);
                }
                NetworkDetectUtil.firstDns = jobj.getString("dns");
                if (!TextUtils.isEmpty(NetworkDetectUtil.firstDns) && jobj.getInt("diff_isp") == 1) {
                    jobj.getString("recommond");
                }

                // Setting the phase before the recursive call makes the inner call fill the
                // second-round fields; the inner call never recurses, so the depth is at most one
                // level.
                NetworkDetectUtil.detectPhase = 2;
                NetworkDetectUtil.runDetection();
            } else {
                if (eip != null) {
                    eip.endsWith(NetworkDetectUtil.secondDetectResult);
                }
                NetworkDetectUtil.secondDns = jobj.getString("dns");
                new StringBuilder(" detectLog.edns2= ").append(NetworkDetectUtil.secondDns);
                if (!TextUtils.isEmpty(NetworkDetectUtil.secondDns) && jobj.getInt("diff_isp") == 1) {
                    jobj.getString("recommond");
                }
                NetworkDetectUtil.detectPhase = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the asynchronous chain at firstResponseListener using ipQueryUrl, which may already
     * hold a carrier URL set by runDetection.
     */
    private static void startIpQuery() {
        HttpConnectUtil.requestAsync(
                NetworkDetectUtil.ipQueryUrl, "", firstResponseListener);
    }

    /**
     * Builds the same DetectLog as reportDetectResult and runs the probe, but skips the
     * connectivity check and upload and returns the text. It reuses the current detectPhase: 0 or
     * 1 runs two rounds, 2 runs only one.
     */
    private static String buildLogString(Context context,
                                         DetectEntryceLog detectLog) {
        final DetectLog detectLog2 = new DetectLog();
        detectLog2.uid = detectLog.uid;
        detectLog2.localIp = NetworkUtil.getLocalIp(context);
        detectLog2.idns = NetworkUtil.getDnsServers(context);
        detectLog2.networkEnvironment = NetworkUtil.getNetworkTypeName(context);
        detectLog2.isp = NetworkUtil.getNetworkTypeDetail(context);
        detectLog2.accessPoint = NetworkUtil.getApnName(context);
        detectLog2.agent = NetworkDetectUtil.platformName;
        detectLog2.version = detectLog.versionName;
        detectLog2.url = detectLog.url;
        detectLog2.code = detectLog.localIp;
        detectLog2.time = detectLog.isp;
        detectLog2.contentLength = detectLog.networkEnvironment;
        detectLog2.failTime = detectLog.accessPoint;

        NetworkDetectUtil.runDetection();
        detectLog2.eip1 = NetworkDetectUtil.firstDetectResult;
        detectLog2.edns1 = NetworkDetectUtil.firstDns;
        detectLog2.eip2 = NetworkDetectUtil.secondDetectResult;
        detectLog2.edns2 = NetworkDetectUtil.secondDns;

        return detectLog2.toString();
    }

    /**
     * Returns true only when the network is wifi, a non-empty local log exists and postLog answers
     * 200; the local log is cleared only in that case.
     */
    public static boolean tryUploadLocalLog(Context context) {
        boolean result = true;
        String localLog = null;
        String netTypeName = NetworkUtil.getNetworkTypeName(context);
        if ("wifi".equals(netTypeName)) {
            localLog = DetectLogUtil.readLocalLog(context);
            new StringBuilder("Local:").append(localLog);
            if (!TextUtils.isEmpty(localLog)) {
                if (HttpConnectUtil.postLog(
                        NetworkDetectUtil.logUploadUrl, localLog) == 200) {
                    DetectLogUtil.clearLocalLog(context);
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

}
