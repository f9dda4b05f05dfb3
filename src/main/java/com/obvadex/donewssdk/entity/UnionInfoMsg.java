/*
 * Bundles four AdInfo records; backupInfo is never assigned, so it stays null, and extraInfo can
 * be replaced afterwards through its setter.
 */
package com.obvadex.donewssdk.entity;

public class UnionInfoMsg {
    private AdInfo mainInfo;
    public AdInfo adInfo;
    private AdInfo thirdInfo;

    private AdInfo backupInfo;
    public AdInfo extraInfo;

    /**
     * The first argument becomes adInfo, not mainInfo; argument order matters.
     */
    public UnionInfoMsg(AdInfo mAdInfo, AdInfo mainInfo, AdInfo thirdInfo, AdInfo extraInfo) {
        this.adInfo = mAdInfo;
        this.mainInfo = mainInfo;
        this.thirdInfo = thirdInfo;
        this.extraInfo = extraInfo;
    }

    public final void setExtraInfo(AdInfo info) {
        this.extraInfo = info;
    }
}
