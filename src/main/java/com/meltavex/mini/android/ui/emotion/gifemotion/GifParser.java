/*
 * Turns one JSON response into a GifDetailData. Package fields come from the nested "package"
 * object. Each entry of the "pictureList" array becomes a GifPictureData. Every key is checked
 * before it is read, so a missing key leaves the field at its default.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class GifParser {
    /**
     * The input object must not be null. Nothing here checks it, so a null argument fails on the
     * first containsKey call.
     */
    public static GifDetailData parseGifDetail(JsonObject jsonObject) {
        GifDetailData gifDetailData = new GifDetailData();
        // With no "package" key, or a null value under it, every package field keeps its default:
        // id -1, empty strings and false flags.
        if (jsonObject.containsKey("package")) {
            JsonObject packageObject = jsonObject.getJsonObject("package");
            if (packageObject != null) {
                if (packageObject.containsKey("author")) {
                    gifDetailData.author = packageObject.getString("author");
                }
                if (packageObject.containsKey("bigThumb")) {
                    gifDetailData.bigThumbUrl = packageObject.getString("bigThumb");
                }
                if (packageObject.containsKey("describe")) {
                    gifDetailData.describeText = packageObject.getString("describe");
                }
                if (packageObject.containsKey("downloadUrl")) {
                    gifDetailData.downloadUrl = packageObject.getString("downloadUrl");
                }
                if (packageObject.containsKey("id")) {
                    // The JSON number is narrowed to int, so any fractional part is cut off, for
                    // example 12.9 becomes 12.
                    gifDetailData.id = (int) packageObject.getNum("id");
                }
                if (packageObject.containsKey("name")) {
                    gifDetailData.name = packageObject.getString("name");
                }
                if (packageObject.containsKey("osType")) {
                    packageObject.getString("osType");
                }
                if (packageObject.containsKey("showInBanner")) {
                    gifDetailData.showInBanner = packageObject.getBool("showInBanner");
                }
                if (packageObject.containsKey("sort")) {
                    packageObject.getNum("sort");
                }
                if (packageObject.containsKey("tinyThumb")) {
                    gifDetailData.tinyThumbUrl = packageObject.getString("tinyThumb");
                }
                if (packageObject.containsKey("type")) {
                    packageObject.getNum("type");
                }
                if (packageObject.containsKey("updateTime")) {
                    packageObject.getNum("updateTime");
                }
                if (packageObject.containsKey("version")) {
                    packageObject.getString("version");
                }
                if (packageObject.containsKey("vipOnly")) {
                    gifDetailData.vipOnly = packageObject.getBool("vipOnly");
                }
                if (packageObject.containsKey("online")) {
                    gifDetailData.online = packageObject.getBool("online");
                }
            }
        }
        // Without a "pictureList" key, pictures stays null rather than becoming an empty list, so
        // readers must check for null.
        if (jsonObject.containsKey("pictureList")) {
            JsonArray pictureArray = jsonObject.getJsonArray("pictureList");
            int size = pictureArray.size();
            ArrayList<GifPictureData> pictureList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Each element is cast to JsonObject, so a non-object element in the array throws
                // ClassCastException and stops the whole parse.
                JsonObject pictureObject = (JsonObject) pictureArray.get(i);
                GifPictureData gifPictureData = new GifPictureData();
                if (pictureObject.containsKey("code")) {
                    gifPictureData.code = pictureObject.getString("code");
                    // Every occurrence of "android" is removed from the code, not just a prefix.
                    // For example, "smile_android" becomes "smile_".
                    if (gifPictureData.code.contains("android")) {
                        gifPictureData.code = gifPictureData.code.replace("android", "");
                    }
                }
                if (pictureObject.containsKey("downloadUrl")) {
                    pictureObject.getString("downloadUrl");
                }
                if (pictureObject.containsKey("dynamicPicUrl")) {
                    gifPictureData.dynamicPicUrl = pictureObject.getString("dynamicPicUrl");
                }
                if (pictureObject.containsKey("id")) {
                    pictureObject.getNum("id");
                }
                if (pictureObject.containsKey("osType")) {
                    pictureObject.getString("osType");
                }
                if (pictureObject.containsKey("staticPicUrl")) {
                    gifPictureData.staticPicUrl = pictureObject.getString("staticPicUrl");
                }
                // An element with none of the known keys is still added with default fields, so
                // the list size always equals the array size.
                pictureList.add(gifPictureData);
            }
            gifDetailData.pictures = pictureList;
        }
        return gifDetailData;
    }
}
