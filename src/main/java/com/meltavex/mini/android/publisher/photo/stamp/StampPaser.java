/*
 * Turns server JSON responses, and string maps, into Stamp objects, stamp group entries and
 * category lists for the photo stamp picker. parseGroupMap and parseGroupStampList walk
 * "chart_group_extInfo_list". Each group entry goes through parseStampList, which hands its
 * "photo_chart_list" array to parseStampArray and from there to parseStamp, one element at a time.
 * parseStamp fills a Stamp field by field, then calls parseRandomText or parseDiyText when the
 * random or DIY flag is set. completeGroupInfo copies group flags onto the first stamp of a group,
 * and parseStampFromMap is a string-based counterpart that validates and URL-decodes each value
 * before storing it. parseCategoryList also writes the "on_mytab" flag into the SettingManager
 * singleton as a side effect.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.meltavex.mini.android.dao.StampDAO;
import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.publisher.photo.StampGroupInfo;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StampPaser
{
    private StampDAO stampDao;

    public StampPaser() {
        this.stampDao = new StampDAO();
    }

    public StampPaser(Context context) {
        this.stampDao = new StampDAO();
    }

    /**
     * Stores the "content" of the first "text_info_list" entry as the stamp's random text. Later
     * entries are ignored, and a missing or empty list leaves randomText unchanged.
     */
    private static void parseRandomText(Stamp stamp, JsonObject data) {
        JsonArray jsonArray = data.getJsonArray("text_info_list");
        if ((jsonArray != null) && (jsonArray.size() > 0)) {
            stamp.randomText = ((JsonObject) jsonArray.get(0)).getString("content");
        }
    }

    /**
     * Reads the DIY text layout from the first "text_info_list" entry: padding, font size, default
     * words and colour, with the long values narrowed to int by cast. A non-empty "default_words"
     * replaces defaultTitle. text is then set to defaultTitle either way, so an empty value makes
     * text fall back to whatever defaultTitle the Stamp already held.
     */
    private static void parseDiyText(Stamp stamp, JsonObject data) {
        new StringBuilder("DIY object is").append(data.toJsonString());

        JsonArray jsonArray = data.getJsonArray("text_info_list");
        if ((jsonArray != null) && (jsonArray.size() > 0)) {
            JsonObject textInfo = (JsonObject) jsonArray.get(0);
            stamp.textPaddingX = ((int)textInfo.getLong("word_horizontal"));
            stamp.textPaddingY = ((int)textInfo.getLong("word_vertical"));
            stamp.textSize = ((int)textInfo.getLong("font_size"));
            String defaultTitle = textInfo.getString("default_words");
            if (!TextUtils.isEmpty(defaultTitle)) {
                stamp.defaultTitle = defaultTitle;
            }
            stamp.text = stamp.defaultTitle;
            String textColor = textInfo.getString("word_color");
            // only "#RRGGBB" colours are accepted
            if ((!TextUtils.isEmpty(textColor)) && (textColor.length() == 7)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // such as "#GGGGGG". The catch leaves textColor at its previous value.
                try {
                    stamp.textColor = Color.parseColor(textColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * URL-decodes a value as UTF-8, so "a%20b" and "a+b" both become "a b", and null or empty
     * input is returned unchanged. Only UnsupportedEncodingException is caught, so a malformed
     * escape such as "%G1" makes URLDecoder throw IllegalArgumentException to the caller.
     */
    private static String decode(String value) {
        try {
            if (!TextUtils.isEmpty(value))
                return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        return value;
    }

    /**
     * Copies group-level flags from "group_info" onto one stamp: has_new sets isChecked, and
     * has_vip and has_reward become 1 or 0 in vip and withPrize. Null arguments or a missing
     * "group_info" leave the stamp untouched.
     */
    private static void completeGroupInfo(Stamp stamp, JsonObject metaData) {
        if ((stamp == null) || (metaData == null)) {
            return;
        }

        new StringBuilder("completeGroupInfo Stamp name = ")
                .append(stamp.name).append(" id = ").append(stamp.id)
                .append(" groupId = ").append(stamp.serverTime);
        if (metaData.containsKey("group_info")) {
            JsonObject groupInfo  = metaData.getJsonObject("group_info");
            new StringBuilder("completeGroupInfo groupInfo = ").append(groupInfo.toJsonString());
            stamp.isChecked = groupInfo.getBoolean("has_new");
            stamp.vip = ((groupInfo.getBoolean("has_vip")) ? 1 : 0);
            stamp.withPrize = ((groupInfo.getBoolean("has_reward")) ? 1 : 0);
        }
    }

    /**
     * Builds a list of id and name pairs from "chart_categoryInfo_list", but only when "count" is
     * positive; a zero or negative count gives an empty list. The array is copied into a
     * JsonObject[] so that each element can be iterated as a JsonObject.
     */
    public static List<StampCategoryInfo> parseCategoryList(JsonObject data) {
        List<StampCategoryInfo> stampCategoryInfoList = new ArrayList<>();
        if (data.getLong("count") > 0L) {
            JsonArray list = data.getJsonArray("chart_categoryInfo_list");
            JsonObject[] categoryInfoList = new JsonObject[list.size()];
            list.copyTo(categoryInfoList);
            for (JsonObject categoryInfo : categoryInfoList) {
                stampCategoryInfoList.add(new StampCategoryInfo(
                        categoryInfo.getLong("id"), categoryInfo
                        .getString("category_name")));
            }
        }
        // Stored in the SettingManager singleton whether or not any categories were parsed.
        if (data.containsKey("on_mytab")) {
            SettingManager.getInstance().setOnMyTab(data
                    .getBoolean("on_mytab"));
        }
        return stampCategoryInfoList;
    }

    /**
     * Matches strings made only of ASCII digits, so "-1" and "1.5" fail. "[0-9]*" also matches "",
     * which is why each caller first checks TextUtils.isEmpty. The pattern is compiled again on
     * every call.
     */
    private static boolean isNumeric(String value) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(value);
        return isNum.matches();
    }

    /**
     * Accepts anything Double.parseDouble accepts, which includes forms such as "1e3" (1000.0) and
     * "NaN", not just plain decimals.
     */
    private static boolean isDecimal(String value) {
        try
        {
            Double.parseDouble(value); } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Builds a Stamp from string values and returns null when the map is null, lacks "id" or has
     * an empty id. Each numeric key is stored only when its value is non-empty and passes
     * isNumeric or isDecimal, so a bad value leaves the Stamp's default in place: "state" = "1"
     * sets vip to 1, while "state" = "-1" is skipped. A digit string too long for int, such as
     * "99999999999", still passes isNumeric, and Integer.parseInt then throws
     * NumberFormatException, which is not caught here.
     */
    public final Stamp parseStampFromMap(HashMap<String, String> map)
    {
        if (map == null)
            return null;

        Stamp sampInfo = new Stamp();
        // Read before the id check; the Stamp is discarded anyway if the id turns out to be
        // missing.
        if (map.containsKey("with_random")) {
            String isDynamic = map.get("with_random");
            if ((!TextUtils.isEmpty(isDynamic)) &&
                    (isNumeric(isDynamic))) {
                sampInfo.isDynamic = Integer.parseInt(isDynamic);
            }
        }
        if (map.containsKey("id")) {
            sampInfo.id = map.get("id");
            if (TextUtils.isEmpty(sampInfo.id)) {
                return null;
            }
            // From here on, isDynamic holds each raw value in turn, whatever field that value ends
            // up in.
            String isDynamic = map.get("create_time");
            if ((!TextUtils.isEmpty(isDynamic)) &&
                    (isNumeric(isDynamic))) {
                sampInfo.expireTime = Long.parseLong(isDynamic);
            }
            // String values are URL-decoded after they are read. parseStamp, by contrast, stores
            // JSON strings as they arrive.
            if (map.containsKey("chart_name")) {
                sampInfo.name = map.get("chart_name");
                sampInfo.name = decode(sampInfo.name);
            }
            // "horizontal" and "vertical" go into latitude and longitude through isDecimal, so a
            // fractional value such as "12.5" is kept.
            if (map.containsKey("horizontal")) {
                isDynamic = map.get("horizontal");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isDecimal(isDynamic))) {
                    sampInfo.latitude = Double.parseDouble(isDynamic);
                }
            }
            if (map.containsKey("vertical")) {
                isDynamic = map.get("vertical");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isDecimal(isDynamic))) {
                    sampInfo.longitude = Double.parseDouble(isDynamic);
                }
            }
            if (map.containsKey("tiny_url")) {
                sampInfo.thumbPath = map.get("tiny_url");
                sampInfo.thumbPath = decode(sampInfo.thumbPath);
            }
            if (map.containsKey("main_url")) {
                sampInfo.middleUrl = map.get("main_url");
                sampInfo.middleUrl = decode(sampInfo.middleUrl);
            }
            if (map.containsKey("large_url")) {
                sampInfo.largeUrl = map.get("large_url");
                sampInfo.largeUrl = decode(sampInfo.largeUrl);
            }
            if (map.containsKey("tiny_url_high")) {
                sampInfo.algorithmName = map.get("tiny_url_high");
                sampInfo.algorithmName = decode(sampInfo.algorithmName);
            }
            if (map.containsKey("main_width")) {
                isDynamic = map.get("main_width");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.widthPx = Integer.parseInt(isDynamic);
                }
            }
            if (map.containsKey("main_height")) {
                isDynamic = map.get("main_height");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.heightPx = Integer.parseInt(isDynamic);
                }
            }
            if (map.containsKey("large_width")) {
                isDynamic = map.get("large_width");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.widthBig = Integer.parseInt(isDynamic);
                }
            }
            if (map.containsKey("large_height")) {
                isDynamic = map.get("large_height");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.heightBig = Integer.parseInt(isDynamic);
                }
            }
            if (map.containsKey("state")) {
                isDynamic = map.get("state");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.vip = Integer.parseInt(isDynamic);
                }
            }
            if (map.containsKey("scale")) {
                isDynamic = map.get("scale");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.price = Long.parseLong(isDynamic);
                }
            }
            if (map.containsKey("limited_time_begin")) {
                isDynamic = map.get("limited_time_begin");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.startTime = Long.parseLong(isDynamic);
                }
            }
            if (map.containsKey("limited_time_end")) {
                isDynamic = map.get("limited_time_end");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.endTime = Long.parseLong(isDynamic);
                }
            }
            if (map.containsKey("is_limited_time")) {
                isDynamic = map.get("is_limited_time");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.isLimitedTime = Integer.parseInt(isDynamic);
                }
            }
            // The flag is stored as the parsed integer itself, so "2" gives 2. parseStamp maps the
            // same field to 1 or 0 only.
            if (map.containsKey("with_prize")) {
                isDynamic = map.get("with_prize");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.withPrize = Integer.parseInt(isDynamic);
                }
            }
            if (map.containsKey("show_url")) {
                sampInfo.groupName = map.get("show_url");
                sampInfo.groupName = decode(sampInfo.groupName);
            }
            if (map.containsKey("show_title")) {
                sampInfo.showTitle = map.get("show_title");
                sampInfo.showTitle = decode(sampInfo.showTitle);
            }
            if (map.containsKey("show_sumary")) {
                sampInfo.detailUrl = map.get("show_sumary");
                sampInfo.detailUrl = decode(sampInfo.detailUrl);
            }
            if (map.containsKey("group_id")) {
                isDynamic = map.get("group_id");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.serverTime = Long.parseLong(isDynamic);
                }
            }
            // Only the value 1 marks the stamp as checked; "0", "2" or any other digits give
            // false.
            if (map.containsKey("is_new_chart")) {
                isDynamic = map.get("is_new_chart");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.isChecked = (Integer.parseInt(isDynamic) == 1);
                }
            }
            if (map.containsKey("with_limit_count")) {
                isDynamic = map.get("with_limit_count");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.fontStyle = (Integer.parseInt(isDynamic));
                }
            }
            if (map.containsKey("with_water_mark")) {
                isDynamic = map.get("with_water_mark");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.hasFilter =  (Integer.parseInt(isDynamic));
                }
            }
            if (map.containsKey("mark_type")) {
                isDynamic = map.get("mark_type");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.markType = Integer.parseInt(isDynamic);
                }
            }
            if (map.containsKey("limit_count")) {
                isDynamic = map.get("limit_count");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.prizeId = Integer.parseInt(isDynamic);
                }
            }
            if (map.containsKey("photo_count")) {
                isDynamic = map.get("photo_count");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.photo_count = Integer.parseInt(isDynamic);
                }
            }
            if (map.containsKey("with_diy")) {
                isDynamic = map.get("with_diy");
                if ((!TextUtils.isEmpty(isDynamic)) &&
                        (isNumeric(isDynamic))) {
                    sampInfo.hasText = Integer.parseInt(isDynamic);
                }
            }
            return sampInfo;
        }
        return null;
    }

    /**
     * Runs parseStamp on each element in order, one Stamp per element; a null or empty array gives
     * an empty list. Each element is cast to JsonObject, so the array must hold objects only.
     */
    public final List<Stamp> parseStampArray(JsonArray data) {
        List stampList = new ArrayList();
        if ((data != null) && (data.size() > 0)) {
            for (int i = 0; i < data.size(); i++) {
                JsonObject obj = (JsonObject) data.get(i);
                new StringBuilder("StampPaser parseJson obj = ")
                        .append(obj.toJsonString());
                stampList.add(parseStamp(obj));
            }
        }
        return stampList;
    }

    /**
     * Returns the stamps under "photo_chart_list", or an empty list when data is null or the key
     * is absent.
     */
    public final List<Stamp> parseStampList(JsonObject data) {
        List ret = new ArrayList();
        if (data != null) {
            if (data.containsKey("photo_chart_list")) {
                JsonArray stampList = data.getJsonArray("photo_chart_list");
                ret = parseStampArray(stampList);
            }
        }
        return ret;
    }

    /**
     * Builds a Stamp from one JSON element, setting each field only when its key is present, so
     * absent keys leave the Stamp's defaults. JSON booleans such as "with_prize" and "with_diy"
     * become 1 or 0. The id is turned from a long into its decimal string, so 1024 becomes "1024".
     * The instance must not be null, because containsKey is called on it at once.
     */
    public final Stamp parseStamp(JsonObject instance) {
        Stamp sampInfo = new Stamp();
        if (instance.containsKey("with_random")) {
            sampInfo.isDynamic = ((instance.getBoolean("with_random")) ? 1 : 0);

            // Random text is read only when "with_random" is true; false leaves randomText
            // untouched.
            if (sampInfo.isDynamic == 1) {
                parseRandomText(sampInfo, instance);
            }
        }
        if (instance.containsKey("id")) {
            sampInfo.id = String.valueOf(instance.getLong("id"));
        }
        if (instance.containsKey("create_time")) {
            sampInfo.expireTime = instance.getLong("create_time");
        }
        if (instance.containsKey("chart_name")) {
            sampInfo.name = instance.getString("chart_name");
        }
        if (instance.containsKey("horizontal")) {
            sampInfo.latitude = instance.getLong("horizontal");
        }
        if (instance.containsKey("vertical")) {
            sampInfo.longitude = instance.getLong("vertical");
        }
        if (instance.containsKey("tiny_url")) {
            sampInfo.thumbPath = instance.getString("tiny_url");
        }
        if (instance.containsKey("main_url")) {
            sampInfo.middleUrl = instance.getString("main_url");
        }
        if (instance.containsKey("large_url")) {
            sampInfo.largeUrl = instance.getString("large_url");
        }
        if (instance.containsKey("tiny_url_high")) {
            sampInfo.algorithmName = instance.getString("tiny_url_high");
        }
        if (instance.containsKey("main_width")) {
            sampInfo.widthPx = ((int)instance.getLong("main_width"));
        }
        if (instance.containsKey("main_height")) {
            sampInfo.heightPx = ((int)instance.getLong("main_height"));
        }
        if (instance.containsKey("large_width")) {
            sampInfo.widthBig = ((int)instance.getLong("large_width"));
        }
        if (instance.containsKey("large_height")) {
            sampInfo.heightBig = ((int)instance.getLong("large_height"));
        }
        if (instance.containsKey("state")) {
            sampInfo.vip = ((int)instance.getLong("state"));
        }
        if (instance.containsKey("scale")) {
            sampInfo.price = instance.getLong("scale");
        }
        if (instance.containsKey("limited_time_begin")) {
            sampInfo.startTime = instance.getLong("limited_time_begin");
        }
        if (instance.containsKey("limited_time_end")) {
            sampInfo.endTime = instance.getLong("limited_time_end");
        }
        if (instance.containsKey("is_limited_time")) {
            sampInfo.isLimitedTime = ((int)instance.getLong("is_limited_time"));
        }
        if (instance.containsKey("show_url")) {
            sampInfo.groupName = instance.getString("show_url");
        }
        if (instance.containsKey("with_prize")) {
            sampInfo.withPrize = ((instance.getBoolean("with_prize")) ? 1 : 0);
        }
        if (instance.containsKey("show_title")) {
            sampInfo.showTitle = instance.getString("show_title");
        }
        if (instance.containsKey("show_sumary")) {
            sampInfo.detailUrl = instance.getString("show_sumary");
        }
        if (instance.containsKey("group_id")) {
            sampInfo.serverTime = instance.getLong("group_id");
        }
        if (instance.containsKey("is_new_chart")) {
            sampInfo.isChecked = instance.getBoolean("is_new_chart");
        }
        if (instance.containsKey("with_limit_count")) {
            sampInfo.fontStyle = ((instance.getBoolean("with_limit_count")) ? 1 : 0);
        }
        if (instance.containsKey("with_water_mark")) {
            sampInfo.hasFilter = ((instance.getBoolean("with_water_mark")) ? 1 : 0);
        }
        if (instance.containsKey("mark_type")) {
            sampInfo.markType = ((int)instance.getLong("mark_type"));
        }
        if (instance.containsKey("limit_count")) {
            sampInfo.prizeId = ((int)instance.getLong("limit_count"));
        }
        if (instance.containsKey("photo_count")) {
            sampInfo.photo_count = ((int)instance.getLong("photo_count"));
        }
        if (instance.containsKey("with_diy")) {
            sampInfo.hasText = ((instance.getBoolean("with_diy")) ? 1 : 0);
        }
        // Runs after every other field and tests hasText rather than the key, so DIY text is
        // parsed only when "with_diy" was present and true.
        if (sampInfo.hasText == 1) {
            parseDiyText(sampInfo, instance);
        }
        // These three keys are read without a containsKey check, so whatever the JsonObject
        // getters return for an absent key is stored.
        sampInfo.withBirthday = ((instance.getBoolean("with_birthday")) ? 1 : 0);
        sampInfo.realFilePath = instance.getString("owner_name");
        sampInfo.algorithm = instance.getString("head_url");
        return sampInfo;
    }

    /**
     * Flattens every group in "chart_group_extInfo_list" into one list, keeping the group order
     * and the stamp order within each group. Groups whose "count" is 0 are skipped before their
     * stamps are parsed. A null data object or an empty group list gives an empty list.
     */
    public final List<Stamp> parseGroupStampList(JsonObject data) {
        List stampList = new ArrayList();
        if (data != null) {
            JsonArray chartGroupExtInfoList = data.getJsonArray("chart_group_extInfo_list");
            if ((chartGroupExtInfoList != null) && (chartGroupExtInfoList.size() > 0)) {
                for (int i = 0; i < chartGroupExtInfoList.size(); i++) {
                    JsonObject jsonObject = (JsonObject) chartGroupExtInfoList.get(i);
                    if (jsonObject.getLong("count") == 0L) {
                        continue;
                    }

                    List<Stamp> chartGroupStampList = parseStampList(jsonObject);

                    // only the first stamp of a group carries the group's flags
                    if (!Methods.isCollectionEmpty(chartGroupStampList)) {
                        Stamp stampFirst = chartGroupStampList.get(0);
                        completeGroupInfo(stampFirst, jsonObject);
                    }

                    stampList.addAll(chartGroupStampList);
                }
            }
        }
        return stampList;
    }

    /**
     * Maps each group in "chart_group_extInfo_list" to its stamps through parseGroup with fetchAll
     * false. Because the result is a LinkedHashMap, the server's group order is kept. Groups for
     * which parseGroup returns null or an empty map are left out.
     */
    public final LinkedHashMap<StampGroupInfo, List<Stamp>> parseGroupMap(JsonObject data) {
        LinkedHashMap groupEntrys = new LinkedHashMap();
        if (data != null) {
            JsonArray chartGroupExtInfoList = data.getJsonArray("chart_group_extInfo_list");
            if ((chartGroupExtInfoList != null) && (chartGroupExtInfoList.size() > 0)) {
                for (int i = 0; i < chartGroupExtInfoList.size(); i++) {
                    HashMap<StampGroupInfo, List<Stamp>> group = parseGroup((JsonObject)chartGroupExtInfoList.get(i), false);
                    if (!Methods.isMapEmpty(group)) {
                        groupEntrys.putAll(group);
                    }
                }
            }
        }
        return groupEntrys;
    }

    /**
     * Returns a one-entry map from the group's details to its stamps. It returns null when "count"
     * is 0, when neither "group_info" nor "chart_group_info" is present, or, with fetchAll set,
     * when the group object lacks any of "tiny_url", "author" or "introduce". hasMore is read from
     * the outer data object, not from the group details.
     */
    public final HashMap<StampGroupInfo, List<Stamp>> parseGroup(JsonObject data, boolean fetchAll)
    {
        if (data.getLong("count") == 0L) {
            return null;
        }

        JsonObject stampInfo = data.getJsonObject("group_info");
        if (stampInfo == null) {
            stampInfo = data.getJsonObject("chart_group_info");
        }
        if (stampInfo == null) {
            return null;
        }

        if (fetchAll) {
            if ((!stampInfo.containsKey("tiny_url")) ||
                    (!stampInfo.containsKey("author")) ||
                    (!stampInfo.containsKey("introduce"))) {
                return null;
            }
        }

        HashMap<StampGroupInfo, List<Stamp>> groupStamps = new HashMap<>();
        StampGroupInfo stampGroup = new StampGroupInfo();
        stampGroup.id = stampInfo.getLong("id");
        stampInfo.getLong("category_id");
        stampGroup.groupName = stampInfo.getString("group_name");
        stampGroup.author = stampInfo.getString("author");
        stampGroup.desc = stampInfo.getString("introduce");
        stampGroup.tinyUrl = stampInfo.getString("tiny_url");
        stampGroup.hasMore = data.getBoolean("has_more");
        // Stamps come from the outer object's "photo_chart_list", so an entry without that array
        // gets an empty stamp list.
        List<Stamp> stampList = parseStampList(data);
        groupStamps.put(stampGroup, stampList);
        return groupStamps;
    }
}
