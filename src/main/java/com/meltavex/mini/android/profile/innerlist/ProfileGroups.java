/*
 * Holds one group entry of a profile list, filled from a JSON object by parse, and picks which
 * stored URL to show as its image.
 */
package com.meltavex.mini.android.profile.innerlist;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonObject;

public class ProfileGroups {
    private static int sDefaultValue = 4;
    public static final int TYPE_LOCAL_ICON = 1;
    public static final int TYPE_WHITE_PAPER = 2;
    public static final int TYPE_CLICKABLE_ICON = 3;
    public static final int TYPE_PLAIN_ICON = 4;
    public int groupType;
    public String mainUrl;
    public String imageUrl;
    public String groupName = "";
    public int existType;
    private String groupNumber;
    private int memberCount;
    private int maxMemberCount;
    private long groupId;
    private int status;

    /**
     * Falls back to mainUrl when imageUrl is null or empty, e.g. imageUrl "" with mainUrl set
     * gives mainUrl; if both are null, the result is null.
     */
    public final String getImageUrl() {
        return TextUtils.isEmpty(this.imageUrl) ? this.mainUrl : this.imageUrl;
    }

    /**
     * A null object returns at once and leaves every field as it was. Numbers from getNum are
     * narrowed to int by cast, and groupName takes whatever getString returns, replacing its ""
     * default.
     */
    public final void parse(JsonObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.groupType = (int) jsonObject.getNum("group_type");
        this.existType = (int) jsonObject.getNum("exist_type");
        this.groupName = jsonObject.getString("group_name");
        jsonObject.getNum("group_id");
        this.mainUrl = jsonObject.getString("group_main_url");
        this.imageUrl = jsonObject.getString("group_img_url");
        jsonObject.getString("group_number");
        jsonObject.getNum("max_member_count");
    }
}
