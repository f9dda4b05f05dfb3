/*
 * Holds a profile's four contact strings (qq, msn, mobile, homepage) and converts them to and from
 * a flat JSON object with those same keys. It is Serializable so it can travel in fragment
 * arguments. toString produces the JSON text that is sent to the server and stored in the profile
 * model. The two parse methods overwrite only the keys present in the input and keep current
 * values for absent keys.
 */
package com.meltavex.mini.android.profile.info;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    public String qq = "";
    public String msn = "";
    public String mobile = "";
    public String homepage = "";

    public ContactInfo(String qq, String msn, String mobile, String homepage) {
        this.qq = qq;
        this.msn = msn;
        this.mobile = mobile;
        this.homepage = homepage;
    }

    /**
     * Checks in the fixed order qq, msn, mobile, homepage and returns "" when all four are null or
     * empty.
     */
    private String pickFirstNonEmpty() {
        if (!TextUtils.isEmpty(qq)) {
            return qq;
        }
        if (!TextUtils.isEmpty(msn)) {
            return msn;
        }
        if (!TextUtils.isEmpty(mobile)) {
            return mobile;
        }
        if (!TextUtils.isEmpty(homepage)) {
            return homepage;
        }
        return "";
    }

    /**
     * A missing key (getString returning null) leaves the field unchanged, while an empty string
     * does overwrite it.
     */
    private void parseFromJsonObject(JsonObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JsonObject contactInfo = jsonObject;
        String value = contactInfo.getString("qq");
        if (value != null) {
            this.qq = value;
        }
        value = contactInfo.getString("msn");
        if (value != null) {
            this.msn = value;
        }
        value = contactInfo.getString("mobile");
        if (value != null) {
            this.mobile = value;
        }
        value = contactInfo.getString("homepage");
        if (value != null) {
            this.homepage = value;
        }
    }

    /**
     * True only when every field is null or empty.
     */
    private boolean isEmpty() {
        return TextUtils.isEmpty(qq) &&
                TextUtils.isEmpty(msn) &&
                TextUtils.isEmpty(mobile) &&
                TextUtils.isEmpty(homepage);
    }

    /**
     * Null or empty input is ignored. The parsed value is cast to JsonObject, so the text must be
     * a top-level JSON object.
     */
    private void parseFromJsonString(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(jsonString);
        if (jsonObject != null) {
            String value = jsonObject.getString("qq");
            if (value != null) {
                this.qq = value;
            }
            value = jsonObject.getString("msn");
            if (value != null) {
                this.msn = value;
            }
            value = jsonObject.getString("mobile");
            if (value != null) {
                this.mobile = value;
            }
            value = jsonObject.getString("homepage");
            if (value != null) {
                this.homepage = value;
            }
        }
    }

    /**
     * 调用{@link com.meltavex.mini.utils.json.JsonObject#toJsonString()}
     */
    @Override
    public String toString() {
        // Nulls and empty values are written too, so the output always contains all four keys.
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("qq", qq);
        jsonObject.put("msn", msn);
        jsonObject.put("mobile", mobile);
        jsonObject.put("homepage", homepage);
        return jsonObject.toJsonString();
    }
}
