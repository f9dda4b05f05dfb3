/*
 * Builds lists of "label:value" strings for profile display, either from a JSON array of key/value
 * objects or from the fields of a ProfileModel or PersonalInfo. Each row is a fixed label constant
 * followed by the value, and field values pass through ProfileModel.nonNullString before
 * concatenation. Rows come in a fixed order, so callers can rely on position.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.profile.ProfileModel;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDataUtil {
    /**
     * Row prefixes: the first twelve end in a colon, the last four end in a comma.
     */
    private static String nameLabel = "\u59d3\u540d:";
    private static String genderLabel = "\u6027\u522b:";
    private static String birthdayLabel = "\u751f\u65e5:";
    private static String hometownLabel = "\u5bb6\u4e61:";
    private static String locationLabel = "\u6240\u5728\u5730:";
    private static String hobbyLabel = "\u7231\u597d:";
    private static String bookLabel = "\u4e66\u7c4d:";
    private static String movieLabel = "\u7535\u5f71:";
    private static String gameLabel = "\u6e38\u620f:";
    private static String animeLabel = "\u52a8\u6f2b:";
    private static String musicLabel = "\u97f3\u4e50:";
    private static String sportLabel = "\u8fd0\u52a8:";
    private static String qqLabel = "QQ\u53f7\u7801,";
    private static String msnLabel = "MSN\u53f7\u7801,";
    private static String mobileLabel = "\u624b\u673a\u53f7\u7801,";
    private static String websiteLabel = "\u4e2a\u4eba\u7f51\u7ad9,";

    /**
     * Turns a JSON array of objects with "key" and "value" members into "key:value" strings.
     * Entries that are not objects are skipped. optString gives "" for a missing member, so an
     * entry with neither member becomes ":" and is dropped, while one with only a key gives e.g.
     * "city:". Input that is not a JSON array is logged and yields an empty list.
     */
    public static ArrayList<String> parseKeyValueList(String str) {
        ArrayList<String> arrayList = new ArrayList();
        if (TextUtils.isEmpty(str)) {
            return arrayList;
        }
        try {
            JSONArray jSONArray = new JSONArray(str);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    str = optJSONObject.optString("key") + ":" + optJSONObject.optString("value");
                    if (!str.equals(":")) {
                        arrayList.add(str);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * The basic section as "label:value" rows: name, gender, birthday, hometown and location. An
     * empty value leaves "label:", which the adapter shows as not filled in.
     */
    public static ArrayList<String> getBasicInfoList(ProfileModel model) {
        ArrayList<String> list = new ArrayList<String>();
        if (model == null) {
            return list;
        }
        list.add(nameLabel + ProfileModel.nonNullString(model.user_name));
        // Gender code 1 and 0 map to two fixed texts; any other code leaves the value empty.
        list.add(genderLabel + (model.gender == 1 ? "\u7537" : model.gender == 0 ? "\u5973" : ""));
        String birthday = "";
        // All three parts must be positive, so 1990, 5, 0 leaves the birthday empty; the parts are
        // not padded, so 1990, 5, 3 gives "1990-5-3".
        if (model.birthYear > 0 && model.birthMonth > 0 && model.birthDay > 0) {
            birthday = model.birthYear + "-" + model.birthMonth + "-" + model.birthDay;
        }
        list.add(birthdayLabel + birthday);
        // Province and city are joined with no separator.
        list.add(hometownLabel + ProfileModel.nonNullString(model.homeProvince) + ProfileModel.nonNullString(model.homeCity));
        list.add(locationLabel + ProfileModel.nonNullString(model.location));
        return list;
    }

    /**
     * The likes section as "label:value" rows, in the order hobby, book, movie, game, anime, music
     * and sport.
     */
    public static ArrayList<String> getPersonalInfoList(PersonalInfo info) {
        ArrayList<String> list = new ArrayList<String>();
        if (info == null) {
            // A null info still yields all seven rows, each with the value taken from an empty
            // PersonalInfo.
            info = new PersonalInfo();
        }
        list.add(hobbyLabel + ProfileModel.nonNullString(info.interest));
        list.add(bookLabel + ProfileModel.nonNullString(info.book));
        list.add(movieLabel + ProfileModel.nonNullString(info.movie));
        list.add(gameLabel + ProfileModel.nonNullString(info.game));
        list.add(animeLabel + ProfileModel.nonNullString(info.comic));
        list.add(musicLabel + ProfileModel.nonNullString(info.music));
        list.add(sportLabel + ProfileModel.nonNullString(info.sport));
        return list;
    }
}
