/*
 * Holds one photo entry from a profile photo feed and fills it from a JSON object. The constructor
 * gives caption, user_name and imgLargeUrl empty-string defaults. parseFromJson overwrites a
 * string only when getString returns non-null, so a missing key keeps the default. The public
 * numeric fields are assigned directly from their keys.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

public class Profile2015NewPhoto {
    /**
     * 头像url
     */
    private String imgHeadUrl;

    /**
     * 图片主地址
     */
    private String imgMainUrl;

    /**
     * 图片大图地址
     */
    public String imgLargeUrl;

    /**
     * 图片原地址
     */
    private String imgOriginUrl;

    /**
     * 图片描述，没有描述为空
     */
    public String caption;

    /**
     * 上传用户名
     */
    public String user_name;

    /**
     * 评论数
     */
    private long commentCount;

    /**
     * 相册id
     */
    public long albumId;

    /**
     * 图片id，用来重复走查
     */
    public long id;

    /**
     * 原图宽
     */
    private long imgOriginWidth;

    /**
     * 原图高
     */
    public long imgOriginHeight;

    /**
     * 时间
     */
    private long time;

    /**
     * 图片大图高
     */
    private long imgLargeHeight;

    /**
     * 图片上传用户id
     */
    public long user_id;

    /**
     * 图片上传用户头像地址
     */
    private String userHeadUrl;

    /**
     * 图片访问个数
     */
    private long viewCount;

    /**
     * 图片大图宽
     */
    public long imgLargeWidth;

    /**
     * Empty defaults keep these three strings non-null for callers even if parsing never runs or a
     * key is absent.
     */
    public Profile2015NewPhoto() {
        caption = "";
        user_name = "";
        imgLargeUrl = "";
    }

    /**
     * A null object leaves all fields unchanged. Of the string keys, only caption, user_name and
     * img_large are stored; each key is read twice, once for the null test and once for the value.
     * Numeric values go only to albumId, id, imgOriginHeight, user_id and imgLargeWidth.
     */
    public final void parseFromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        if (jsonObject.getString("user_head_url") != null) {
            jsonObject.getString("user_head_url");
        }
        if (jsonObject.getString("img_head") != null) {
            jsonObject.getString("img_head");
        }
        if (jsonObject.getString("caption") != null) {
            caption = jsonObject.getString("caption");
        }
        if (jsonObject.getString("user_name") != null) {
            user_name = jsonObject.getString("user_name");
        }
        if (jsonObject.getString("img_main") != null) {
            jsonObject.getString("img_main");
        }
        if (jsonObject.getString("img_large") != null) {
            imgLargeUrl = jsonObject.getString("img_large");
        }
        if (jsonObject.getString("img_origin") != null) {
            jsonObject.getString("img_origin");
        }
        jsonObject.getNum("comment_count");
        albumId = jsonObject.getNum("album_id");
        id = jsonObject.getNum("id");
        jsonObject.getNum("img_origin_width");
        jsonObject.getNum("time");
        imgOriginHeight = jsonObject.getNum("img_origin_height");
        jsonObject.getNum("img_large_height");
        user_id = jsonObject.getNum("user_id");
        jsonObject.getNum("view_count");
        imgLargeWidth = jsonObject.getNum("img_large_width");
    }
}
