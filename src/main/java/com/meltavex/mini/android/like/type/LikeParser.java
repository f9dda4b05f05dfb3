/*
 * Turns server JSON replies into like-feature objects: activity and prize-egg packages, plain like
 * lists, and full packages with their likes and egg entries. parsePkgs walks the "list" array and
 * hands each entry to parsePkg. parsePkg builds a LikePkg and fills its likes through
 * parseLikeArray, which calls parse on each like's content to get a sorted egg list.
 * updatePaintedEgg later relies on that sorted order to binary-search an egg before writing its
 * local path back into the like's content JSON. Missing arrays give empty lists rather than null.
 */
package com.meltavex.mini.android.like.type;

import android.text.TextUtils;

import com.meltavex.mini.android.like.type.Like$PaintedEgg;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LikeParser {

    /**
     * Log tag for the before and after content dumps in updatePaintedEgg.
     */
    private static String TAG = "LikeParser";

    /**
     * 解析活动贴图接口的返回结果
     */
    public static List<ActivityLikePkg> parseActivityPkgs(JsonObject result) {
        // The returned list is never null; when "list" is absent it stays empty.
        List<ActivityLikePkg> listData = new ArrayList<ActivityLikePkg>();

        JsonObject[] pictureList = JsonParser.getObjectArray(result, "list");
        if (pictureList != null) {

            for (int i = 0; i < pictureList.length; i++) {
                // Each entry becomes one package holding its picture URL, id and time window; the
                // id is narrowed to int by the cast.
                ActivityLikePkg pkg = new ActivityLikePkg();
                pkg.imageUrl = pictureList[i].getString("picUrl");
                pictureList[i].getNum("type");
                pkg.id = (int) pictureList[i].getNum("id");
                pictureList[i].getString("name");
                pictureList[i].getString("description");
                // These times are later compared with System.currentTimeMillis() by
                // PrizeEasterEggsLikeManager.isActive.
                pkg.startTime = pictureList[i].getNum("startTime");
                pkg.endTime = pictureList[i].getNum("endTime");
                listData.add(pkg);
            }
        }
        return listData;
    }

    /**
     * 解析抽奖彩蛋活动列表
     */
    public static List<ActivityLikePkg> parsePrizeEggPkgs(JsonObject result) {
        List<ActivityLikePkg> listData = new ArrayList<ActivityLikePkg>();
        // Same shape as parseActivityPkgs but reads "prizeEasterEggsList";
        // PrizeEasterEggsLikeManager.requestPkgs consumes the result.
        JsonObject[] activityPrizeList = JsonParser.getObjectArray(result, "prizeEasterEggsList");
        if (activityPrizeList != null) {
            ActivityLikePkg pkg;
            for (int i = 0; i < activityPrizeList.length; i++) {
                pkg = new ActivityLikePkg();
                pkg.imageUrl = activityPrizeList[i].getString("picUrl");
                pkg.id = (int) activityPrizeList[i].getNum("id");
                pkg.startTime = activityPrizeList[i].getNum("startTime");
                pkg.endTime = activityPrizeList[i].getNum("endTime");
                activityPrizeList[i].getNum("num");
                activityPrizeList[i].getNum("updateTime");
                activityPrizeList[i].getNum("prizeType");
                activityPrizeList[i].getString("prizeName");
                activityPrizeList[i].getString("prizeRate");
                activityPrizeList[i].getNum("prizeId");
                listData.add(pkg);
            }
        }
        return listData;
    }
    /**
     * 解析表情包列表接口的返回结果
     */
    public static List<Like> parseLikes(JsonObject result) {
        List<Like> listData = new ArrayList<Like>();

        // Only type and picture URL are set, so these likes carry no package id, content or eggs.
        // Each element is cast to JsonObject, so a non-object element throws ClassCastException.
        JsonArray pictureList = result.getJsonArray("pictureList");
        if (pictureList != null) {
            if (pictureList.size() == 0) {
                return listData;
            }
            for (int i = 0; i < pictureList.size(); i++) {
                Like like = new Like();
                JsonObject pictureObj = (JsonObject) pictureList.get(i);
                like.type = (int) pictureObj.getNum("type");
                like.url = pictureObj.getString("picUrl");
                listData.add(like);
            }
        }
        return listData;
    }

    /**
     * 更新表情内容中彩蛋的本地路径
     */
    public static void updatePaintedEgg(Like like, Like$PaintedEgg paintedEgg) {
        // Both the like's content and the egg's local path must be non-empty, otherwise nothing
        // changes.
        if (like == null || TextUtils.isEmpty(like.content)) {
            return;
        }

        if (paintedEgg == null || TextUtils.isEmpty(paintedEgg.localPath)) {
            return;
        }

        // Binary search needs like.paintedEggs sorted by Like$PaintedEgg's natural order, which
        // parse provides; a negative result means no egg compares equal.
        if (Collections.binarySearch(like.paintedEggs, paintedEgg) < 0) {
            // 表情中没有paintedEgg里面相应的数字
            return;
        }

        // Keeps only the text between the first "[" and the last "]", so "x[abc]y" becomes "abc".
        // like.content is overwritten here even if no entry matches later.
        if (like.content.contains("[") && like.content.contains("]")) {
            like.content = like.content.substring(
                    like.content.indexOf("[") + 1 , like.content.lastIndexOf("]"));
        }

        Methods.logInfo(TAG, "like.content before update:" + like.content);

        // Entries are checked in order, and only the first one whose num and str both match is
        // updated.
        JsonArray jarray = JsonArray.parseArray(like.content);
        if (jarray != null) {
            if (jarray.size() == 0) {
                return;
            }
            for (int i = 0; i < jarray.size(); i++) {
                JsonObject jobj = (JsonObject) jarray.get(i);
                String numTxt = jobj.getString("num");
                // num is compared as text, so an entry holding "03" does not match egg number 3,
                // whose String.valueOf is "3".
                if (numTxt.equals(String.valueOf(paintedEgg.num))
                        && jobj.getString("str").equals(paintedEgg.url)) {
                    // 数字和字符串都匹配时记录彩蛋的本地路径
                    jobj.put("local_path", paintedEgg.localPath);
                    // Writing the serialized array back makes the local path part of like.content,
                    // so a later parse of this content sets egg.localPath.
                    like.content = jarray.toJsonString();
                    Methods.logInfo(TAG, "like.content after update:" + like.content);
                    return;
                }
            }
        }
    }

    /**
     * Builds one package's likes, tagging each with packageId. The returned list is sorted by
     * Like's natural order and is empty when the array is null or empty.
     */
    private List<Like> parseLikeArray(JsonArray likeArray, int packageId) {
        List<Like> listData = new ArrayList<Like>();
        if (likeArray != null && likeArray.size() > 0) {

            for (int i = 0; i < likeArray.size(); i++) {
                JsonObject pictureObj = (JsonObject) likeArray.get(i);
                Like like = new Like();
                like.type = (int) pictureObj.getNum("type");
                like.pkgId = packageId;
                like.url = pictureObj.getString("picUrl");

                String content = pictureObj.getString("content");
                // With empty content, like.content keeps its default and parse below still
                // receives it.
                if (!TextUtils.isEmpty(content)) {
                    // Same trimming as updatePaintedEgg: only the text between the first "[" and
                    // the last "]" is kept.
                    if (content.contains("[") && content.contains("]")) {
                        content = content.substring(
                                content.indexOf("[") + 1 , content.lastIndexOf("]"));
                    }
                    like.content = content;
                }
                // Each like gets its eggs already sorted, which updatePaintedEgg's binary search
                // needs.
                like.paintedEggs = parse(like.content);
                listData.add(like);
            }
        }
        Collections.sort(listData);
        return listData;
    }

    /**
     * Parses egg entries from like content, sorted so updatePaintedEgg can binary-search them.
     * Null or empty content gives an empty list. A "num" that is not decimal integer text makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static List<Like$PaintedEgg> parse(String content) {
        List<Like$PaintedEgg> eggs = new ArrayList<Like$PaintedEgg>();
        if (!TextUtils.isEmpty(content)) {
            String newContent = content;

            if (content.contains("[") && content.contains("]")) {
                newContent = content.substring(content.indexOf("[") + 1 , content.lastIndexOf("]"));
            }
            JsonArray contentArray = JsonArray.parseArray(newContent);
            // A null or empty array leaves eggs empty, and sorting runs only when entries were
            // added.
            if (contentArray != null && contentArray.size() > 0) {
                for (int j = 0; j < contentArray.size(); j++) {
                    JsonObject contentObject = (JsonObject) contentArray.get(j);
                    Like$PaintedEgg egg = new Like$PaintedEgg();
                    egg.num = Integer.valueOf(contentObject.getString("num"));
                    egg.url = contentObject.getString("str");
                    egg.localPath = contentObject.getString("local_path");
                    eggs.add(egg);
                }
                Collections.sort(eggs);
            }
        }
        return eggs;

    }

    /**
     * Entries for which parsePkg returns null are dropped. The result is empty, never null, when
     * "list" is missing.
     */
    public final List<LikePkg> parsePkgs(JsonObject result) {
        List<LikePkg> listData = new ArrayList<LikePkg>();
        JsonArray themeArray = result.getJsonArray("list");
        if (themeArray != null && themeArray.size() > 0) {

            for (int i = 0; i < themeArray.size(); i++) {
                JsonObject themeObj = (JsonObject) themeArray.get(i);
                LikePkg pkg = parsePkg(themeObj);
                if (pkg != null) {
                    listData.add(pkg);
                }
            }
        }
        return listData;
    }

    /**
     * themeObj must carry a "package" object. Returns null when the package is limited-time or has
     * no pictures, and callers treat null as nothing to use.
     */
    public final LikePkg parsePkg(JsonObject themeObj) {
        JsonObject pkgObj = themeObj.getJsonObject("package");
        JsonArray pictureArray = themeObj.getJsonArray("pictureList"); // 表情包中的表情
        if (pkgObj.getBool("isLimitTime") || pictureArray == null || pictureArray.size() == 0) {
            return null; // 限时外放
        }
        LikePkg pkg = new LikePkg();
        pkg.id = (int) pkgObj.getNum("id");
        pkg.name = pkgObj.getString("name");
        pkg.thumbUrl = pkgObj.getString("thumbUrl");
        pkg.bannerUrl = pkgObj.getString("bannerUrl");
        pkg.author = pkgObj.getString("author");
        pkg.description = pkgObj.getString("description");
        pkg.ratio = (int) pkgObj.getNum("ratio");
        pkg.showInBanner = pkgObj.getBool("isShowInBanner");
        pkg.online = pkgObj.getBool("isOnline");
        pkg.vipOnly = pkgObj.getBool("isVipOnly");
        pkg.vipLevel = (int) pkgObj.getNum("vipLevel");
        pkg.limited = pkgObj.getBool("isLimitCount");
        pkg.minClientVersion = (int) pkgObj.getNum("minClientVersion");
        pkg.limitCountTotal = (int) pkgObj.getNum("LimitCount");
        // Remaining count is total minus consumed: LimitCount 10 and consumedCount 3 give 7. The
        // subtraction uses the getNum value before the int cast.
        pkg.limitCountLeft = (int) (pkg.limitCountTotal - pkgObj.getNum("consumedCount"));

        // Runs after pkg.id is set, so every like is tagged with this package's id.
        pkg.likes.addAll(parseLikeArray(pictureArray, pkg.id));

        return pkg;
    }
}
