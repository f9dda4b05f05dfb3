/*
 * Plain holder for the client-side fields of one detection entry, all public and set directly or
 * through the full constructor.
 */
package com.meltavex.networkdetection.detectlog;

/**
 * Description: 客户端自有的消息字段
 */
public class DetectEntryceLog {
    public String uid;
    public String localIp;
    public String url;
    public String versionName;
    public String isp;
    public String networkEnvironment;
    public String accessPoint;

    public DetectEntryceLog() {
    }

    /**
     * The argument order differs from the field order: versionName comes second and localIp
     * fourth, so callers must follow this signature, not the field list.
     */
    public DetectEntryceLog(String uid, String versionName, String url, String localIp,
            String isp, String networkEnvironment, String accessPoint) {
        this.uid = uid;
        this.versionName = versionName;
        this.url = url;
        this.localIp = localIp;
        this.networkEnvironment = networkEnvironment;
        this.isp = isp;
        this.accessPoint = accessPoint;
    }

}
