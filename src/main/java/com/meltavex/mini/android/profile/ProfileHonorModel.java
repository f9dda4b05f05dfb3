/*
 * Parses one honor or medal record from JSON and precomputes the strings the UI shows: an
 * award-time line and a title. The title depends on type: a 第-prefixed Chinese numeral for type 2,
 * a plain Chinese numeral for type 1 and the medal name for type 3, and a non-empty medalTitle
 * overrides each of these. numberToChinese and digitToChinese turn period into those numerals.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonObject;

public class ProfileHonorModel {
    public String activityName;
    public String awardTimeText;
    private String awardTime;
    public int colorLevel;
    public String displayTitle;
    public String gifUrl;
    private int id;
    private String medalName;
    private String medalTitle;
    private String name;
    public String pic_url;
    private int period;
    private int rank;
    private int type;
    private int awardIndex;

    /**
     * Recomputes awardTimeText and displayTitle from the raw fields of an existing model, with the
     * same rules fromJson applies.
     */
    private static void fillDisplayFields(ProfileHonorModel profileHonorModel) {
        profileHonorModel.awardTimeText = "获得时间：" + profileHonorModel.awardTime;
        String str = "";
        if (profileHonorModel.type == 2) {
            str = "第" + numberToChinese(profileHonorModel.period);
        } else if (profileHonorModel.type == 1) {
            str = numberToChinese(profileHonorModel.period);
        }
        // Types other than 1, 2 and 3 use name with no prefix; e.g. type 2 with period 3 gives 第三
        // followed by name.
        profileHonorModel.displayTitle = profileHonorModel.type == 3 ? profileHonorModel.medalName : str + profileHonorModel.name;
        if (!TextUtils.isEmpty(profileHonorModel.medalTitle)) {
            profileHonorModel.displayTitle = profileHonorModel.medalTitle;
        }
    }

    public static ProfileHonorModel fromJson(JsonObject jsonObject) {
        // Null input yields null, not an empty model.
        if (jsonObject == null) {
            return null;
        }
        ProfileHonorModel profileHonorModel = new ProfileHonorModel();
        jsonObject.getNum("id");
        profileHonorModel.period = (int) jsonObject.getNum("period");
        profileHonorModel.type = (int) jsonObject.getNum("type");
        profileHonorModel.awardTime = jsonObject.getString("award_time");
        profileHonorModel.pic_url = jsonObject.getString("url");
        profileHonorModel.name = jsonObject.getString("name");
        profileHonorModel.activityName = jsonObject.getString("activity_name");
        profileHonorModel.medalName = jsonObject.getString("medalName");
        profileHonorModel.gifUrl = jsonObject.getString("gifUrlOther");
        profileHonorModel.colorLevel = (int) jsonObject.getNum("colorLevel");
        profileHonorModel.medalTitle = jsonObject.getString("medalTitle");
        // Same derivation as fillDisplayFields, applied to the fields just read.
        profileHonorModel.awardTimeText = "获得时间：" + profileHonorModel.awardTime;
        String str = "";
        if (profileHonorModel.type == 2) {
            str = "第" + numberToChinese(profileHonorModel.period);
        } else if (profileHonorModel.type == 1) {
            str = numberToChinese(profileHonorModel.period);
        }
        profileHonorModel.displayTitle = profileHonorModel.type == 3 ? profileHonorModel.medalName : str + profileHonorModel.name;
        if (!TextUtils.isEmpty(profileHonorModel.medalTitle)) {
            profileHonorModel.displayTitle = profileHonorModel.medalTitle;
        }
        return profileHonorModel;
    }

    /**
     * Maps one decimal digit to its Chinese numeral; '0' and any non-digit give an empty string,
     * which numberToChinese treats as a zero digit to omit or replace with 零.
     */
    private static String digitToChinese(char c) {
        switch (c) {
            case '0':
                return "";
            case '1':
                return "一";
            case '2':
                return "二";
            case '3':
                return "三";
            case '4':
                return "四";
            case '5':
                return "五";
            case '6':
                return "六";
            case '7':
                return "七";
            case '8':
                return "八";
            case '9':
                return "九";
            default:
                return "";
        }
    }

    /**
     * Writes 0 to 999 in Chinese numerals; larger values come back as plain decimal digits, e.g.
     * 1200 gives "1200", and 0 gives an empty string.
     */
    private static String numberToChinese(int i) {
        String digits = String.valueOf(i);
        if (i > 999) {
            return digits;
        }
        if (digits.length() > 1 && digits.startsWith("0")) {
            return digits;
        }
        int length = digits.length();
        char[] chars = digits.toCharArray();
        if (length == 1) {
            return digitToChinese(chars[0]);
        }
        // Two digits: below 20 the leading 一 is dropped, so 10 gives 十 and 14 gives 十四; otherwise
        // 30 gives 三十 and 45 gives 四十五.
        if (length == 2) {
            String tensDigit = digitToChinese(chars[0]);
            String unitDigit = digitToChinese(chars[1]);
            if (i < 20) {
                if (unitDigit.equals("")) {
                    return "十";
                }
                return "十" + unitDigit;
            } else if (unitDigit.equals("")) {
                return tensDigit + "十";
            } else {
                return tensDigit + "十" + unitDigit;
            }
        } else if (length != 3) {
            // Any length other than one, two or three yields an empty string.
            return String.valueOf("");
        } else {
            String hundredsDigit = digitToChinese(chars[0]);
            String tensDigit = digitToChinese(chars[1]);
            String unitDigit = digitToChinese(chars[2]);
            if (tensDigit.equals("") && unitDigit.equals("")) {
                return hundredsDigit + "百";
            } else if (!tensDigit.equals("") && unitDigit.equals("")) {
                return hundredsDigit + "百" + tensDigit + "十";
            } else if (tensDigit.equals("") && !unitDigit.equals("")) {
                return hundredsDigit + "百零" + unitDigit;
            } else {
                return hundredsDigit + "百" + tensDigit + "十" + unitDigit;
            }
        }
    }
}
