package com.meltavex.mini.android.profile.info;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDataUtil {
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
     * Turns a JSON array of {"key","value"} objects into "key:value" strings, e.g.
     * [{"key":"a","value":"b"}] gives ["a:b"]. Null or empty input, or text that is not a JSON
     * array, gives an empty list. Elements that are not objects are skipped.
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
                    // optString yields "" for missing fields, so only an entry lacking both is
                    // dropped; ":b" or "a:" is kept.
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
}
