/*
 * Identifier record whose two constructors ignore their arguments, so all six fields stay null.
 */
package com.obvadex.donewssdk.entity;

public class AdIdInfo {

    private String imei;
    private String openId;
    private String anonymousId;
    private String oaid;
    private String androidId;
    private String macAddress;

    public AdIdInfo(String type, String id) {

    }

    public AdIdInfo(String openId, String anonymousId, String oaid, String androidId) {

    }
}
