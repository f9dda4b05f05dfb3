/*
 * Plain user summary built from a JSON object. fromJson copies the id, names, avatar URL and
 * school name, and reads the two flags from a nested object only when that object is present and
 * non-null.
 */
package com.meltavex.mini.android.profile.model;

import com.meltavex.mini.utils.json.JsonObject;

public class CommonPubsMode {
    public String displayName;
    public String headUrl;
    public String nickName;
    public boolean redHost = false;
    public boolean starIcon;
    public long uid;
    public String univName;

    public static CommonPubsMode fromJson(JsonObject jsonObject) {
        CommonPubsMode mode = new CommonPubsMode();
        // A null input returns null, not an empty summary; the instance created above is
        // discarded.
        if (jsonObject == null) {
            return null;
        }
        mode.uid = jsonObject.getNumber("userId");
        mode.nickName = jsonObject.getString("nickName");
        mode.headUrl = jsonObject.getString("headUrl");
        mode.displayName = jsonObject.getString("name");
        mode.univName = jsonObject.getString("univName");
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            JsonObject json2 = jsonObject.getJsonObject("userRedAndVipInfoResponse");
            if (json2 != null) {
                // A missing star_icon_flag defaults to 0, so starIcon is true only for an explicit
                // 1.
                mode.starIcon = json2.getNumberOrDefault("star_icon_flag", 0L) == 1;
                // redHost becomes true only when red_host_flag equals 6, and unlike the star flag
                // it is read without a default.
                mode.redHost = json2.getNumber("red_host_flag") == 6;
            }
        }
        return mode;
    }
}
