/*
 * Groups an app id with three identifier records; only appId is ever stored, since neither
 * constructor nor the add methods set the AdIdInfo fields.
 */
package com.obvadex.donewssdk.entity;

public class AdInfo {

    private AdIdInfo imeiInfo;
    private AdIdInfo oaidInfo;
    private AdIdInfo androidIdInfo;
    public String appId;

    public AdInfo() {
    }

    public AdInfo(String appId, AdIdInfo imeiInfo, AdIdInfo oaidInfo, AdIdInfo androidIdInfo) {
        // The three AdIdInfo arguments are dropped and those fields stay null.
        this.appId = appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void addIdInfo(AdIdInfo info) {

    }

    public final void addOtherIdInfo(AdIdInfo info) {

    }

}
