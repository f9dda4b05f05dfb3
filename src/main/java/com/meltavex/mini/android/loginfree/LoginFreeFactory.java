/*
 * Builds a LoginFreeItem from one JSON object. User id, name, head URL and phone number are copied
 * through the item's setters. renren_name and photo_list are copied only when their keys are
 * present. Each photo_list entry becomes a PhotoInfo holding its id, album id and img_main URL.
 * The method returns null when the name is null or empty, so callers must check the result.
 */
package com.meltavex.mini.android.loginfree;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class LoginFreeFactory {
    public static LoginFreeItem fromJson(JsonObject jsonObject) {
        LoginFreeItem loginFreeItem = new LoginFreeItem();
        loginFreeItem.setUserId(jsonObject.getLong("user_id"));
        loginFreeItem.setUserName(jsonObject.getString("user_name"));
        loginFreeItem.setHeadUrl(jsonObject.getString("head_url"));
        loginFreeItem.setPhoneNumber(jsonObject.getString("phone_number"));
        jsonObject.getString("type");
        if (jsonObject.containsKey("renren_name")) {
            loginFreeItem.renrenName = jsonObject.getString("renren_name");
        }
        if (jsonObject.containsKey("all_latest_photo_count")) {
            jsonObject.getLong("all_latest_photo_count");
        }
        JsonArray photoArray = jsonObject.containsKey("photo_list") ? jsonObject.getJsonArray("photo_list") : null;
        if (photoArray != null) {
            // photoList stays null when photo_list is absent, and becomes an empty list when the
            // array is present but has no entries.
            loginFreeItem.photoList = new ArrayList<>();
            for (int i = 0; i < photoArray.size(); i++) {
                // Each element is cast to JsonObject, and an element of any other type throws
                // ClassCastException, which ends the whole parse.
                JsonObject photoObject = (JsonObject) photoArray.get(i);
                LoginFreeItem.PhotoInfo photoInfo = new LoginFreeItem.PhotoInfo();
                photoInfo.id = photoObject.getLong("id");
                photoInfo.albumId = photoObject.getLong("album_id");
                photoInfo.url = photoObject.getString("img_main");
                loginFreeItem.photoList.add(photoInfo);
            }
        }
        // An item without a user name is not usable.
        if (TextUtils.isEmpty(loginFreeItem.getUserName())) {
            return null;
        }
        return loginFreeItem;
    }
}
