/*
 * Holds the results of one network probe as string fields and turns them into a flat JSON object
 * through toString. Each field starts as an empty string, so unset values appear in the output as
 * empty strings rather than being left out. The JSON keys are short names that do not all match
 * the field names, so a consumer must go by the key constants, not the fields.
 */
package com.meltavex.networkdetection.detectlog;

import org.json.JSONException;
import org.json.JSONObject;

public class DetectLog {

    private static final String UID = "uid";
    private static final String VERSION = "version";
    private static final String URL = "url";
    private static final String TARGET = "target";

    private static final String CODE_KEY = "code";
    private static final String IIP_KEY = "iip";
    private static final String ISP_KEY = "isp";
    private static final String NETWORK_ENVIRONMENT_KEY = "networkenvironment";
    private static final String IDNS_KEY = "idns";
    private static final String EIP1_KEY = "eip1";
    private static final String EDNS1_KEY = "edns1";
    private static final String EIP2_KEY = "eip2";
    private static final String EDNS2_KEY = "edns2";
    private static final String CLENGTH_KEY = "clength";
    private static final String TIME = "time";
    private static final String AGENT_KEY = "agent";
    private static final String RESOLVE_KEY = "resovle";
    private static final String PING_KEY = "ping";
    private static final String TRACERT_KEY = "tracert";
    private static final String FAILTIME_KEY = "failtime";
    private static final String ACCESSPOINT_KEY = "accesspoint";

    public String uid = "";
    public String localIp = "";
    public String isp = "";
    public String networkEnvironment = "";
    public String idns = "";
    public String eip1 = "";
    public String edns1 = "";
    public String eip2 = "";
    public String edns2 = "";
    public String url = "";
    public String code = "";    //ITodo:需要统计服务端的错误码吗
    public String contentLength = "";
    public String time = "";
    public String agent = "";
    /**
     * Private, unlike most fields; within this class only toString reads ping and tracert.
     */
    private String ping = "";
    private String tracert = ""; //tracert额外信息
    public String version = "";
    public String failTime = "";
    public String accessPoint = "";
    private String extra;

    private String target;

    @Override
    public String toString() {
        // If a put throws, the keys added before it are still returned, since obj was already
        // built. org.json also drops a key whose value is null, so a field set to null is left out
        // of the output.
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put(UID, uid);
            // localIp is written under the key iip.
            obj.put(IIP_KEY, localIp);
            obj.put(IDNS_KEY, idns);
            obj.put(EIP1_KEY, eip1);
            obj.put(EDNS1_KEY, edns1);
            obj.put(EIP2_KEY, eip2);
            obj.put(EDNS2_KEY, edns2);
            obj.put(NETWORK_ENVIRONMENT_KEY, networkEnvironment);
            obj.put(ISP_KEY, isp);
            obj.put(AGENT_KEY, agent);
            obj.put(VERSION, version);
            obj.put(PING_KEY, ping);
            obj.put(TRACERT_KEY, tracert);
            obj.put(URL, url);
            obj.put(CODE_KEY, code);
            obj.put(TIME, time);
            // contentLength goes out under clength; as with iip, the JSON key and the field name
            // differ here.
            obj.put(CLENGTH_KEY, contentLength);
            obj.put(FAILTIME_KEY, failTime);
            obj.put(ACCESSPOINT_KEY, accessPoint);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj == null) {
            return "";
        }
        return obj.toString();

    }
}
