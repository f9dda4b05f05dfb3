/*
 * Holds one sticker's display and download data, built either from a server JSON object or from a
 * dynamic sticker type. Its fields are public and set directly, and selected and isCached start
 * false in both builders.
 */
package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.videochat.dysticker.DyStickerUtil;
import com.meltavex.mini.android.videochat.dysticker.FCDyStickerType;
import com.meltavex.mini.utils.json.JsonObject;

public class FlashChatStickerDataModel {
    public String picUrl;//贴纸图片地址
    public boolean selected = false;//是否选中
    public String url;//贴纸下载地址
    public long type;
    public boolean isCached = false;//是否下载
    public int stickerIndex;//贴纸位置

    private FCDyStickerType stickerType;
    private String label;

    public boolean isDynamic = false;

    /**
     * Takes the download url from the type and marks the model dynamic when DyStickerUtil
     * recognizes that url; picUrl ends up empty whatever info holds, and type, stickerType and
     * label are left unset.
     */
    private static FlashChatStickerDataModel createFromType(String info, FCDyStickerType type, int index) {

        FlashChatStickerDataModel model = new FlashChatStickerDataModel();
        model.picUrl = info;
        model.picUrl = "";
        model.selected = false;
        model.url = type.url;
        model.isDynamic = DyStickerUtil.isDynamicSticker(model.url);
        model.stickerIndex = index;
        return model;
    }

    /**
     * Returns null for null input; otherwise reads picUrl, the Android download address and the
     * numeric type.
     */
    public static FlashChatStickerDataModel parseFromJson(JsonObject json) {

        if (json == null) {
            return null;
        }

        FlashChatStickerDataModel model = new FlashChatStickerDataModel();
        model.picUrl = json.getString("picUrl");
        model.url = json.getString("addressAndroid");
        model.type = json.getNum("type");
        model.selected = false;
        model.isCached = false;

        return model;
    }
}
