package com.meltavex.mini.android.feed.data;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

/**
 * A campus profile (the anonymous user or the campus name) as the campus API returns it. parse
 * fills the fields from one reply; id stays -1 when the reply has none.
 */
public class PersonalData implements Serializable {
    public long id = -1;
    public String name;
    public String nickname;
    public String headUrl;
    public String school;
    public String signature;
    public String description;
    public String labelName;
    public String labelValue;
    // The server's gender value: 0 male, 1 female, -1 not told (the codes AnonymousSetting saves).
    public int gender = -1;
    public String genderText;
    public int sex = -1;
    public String sexText;

    public PersonalData parse(JsonObject jsonObject) {
        if (jsonObject == null) {
            return this;
        }
        if (jsonObject.containsKey("id")) {
            id = jsonObject.getNum("id");
        }
        name = jsonObject.getString("name");
        nickname = jsonObject.containsKey("nickname") ? jsonObject.getString("nickname") : name;
        headUrl = jsonObject.getString("head_url");
        school = jsonObject.getString("school_name");
        signature = jsonObject.getString("signature");
        description = jsonObject.getString("description");
        labelName = jsonObject.getString("label_name");
        labelValue = jsonObject.getString("label_value");
        if (jsonObject.containsKey("gender")) {
            gender = (int) jsonObject.getNum("gender");
            sex = gender;
            genderText = genderText(gender);
            sexText = genderText;
        }
        return this;
    }

    private static String genderText(int gender) {
        if (gender == 0) {
            return "男";
        } else if (gender == 1) {
            return "女";
        }
        return "保密";
    }
}
