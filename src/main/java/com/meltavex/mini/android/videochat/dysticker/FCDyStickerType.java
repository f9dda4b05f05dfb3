package com.meltavex.mini.android.videochat.dysticker;

/**
 * Fixed catalog of built-in dynamic stickers, each pairing a display name with the url of its zip
 * package. NONE carries empty strings for both.
 */
public enum FCDyStickerType {
    NONE("", ""),
    TZ("兔子", "http://media.example/attachment/20160311/1440/a_oXKm_87d20000b78b1e83.zip"),
    DM("呆萌", "http://media.example/attachment/20160311/1445/a_Bahe_34910003c5a01e80.zip"),
    XQ("嫌弃", "http://media2.example/attachment/20160311/1515/a_ziq0_34910003c6401e80.zip"),
    BXYJ("不屑眼镜", "http://media.example/attachment/20160311/1445/a_C8NU_6ca400007ac21e83.zip"),
    AXSH("爱心腮红", "http://media.example/attachment/20160311/1450/a_WOlv_5966000001a91e83.zip");
    
    /**
     * The empty defaults are overwritten by the constructor for every constant.
     */
    public String showName = "";
    public String url = "";

    FCDyStickerType(String showName, String url) {
        this.showName = showName;
        this.url = url;
    }
}
