/*
 * Caches the header of a user profile or a public page in a content provider and rebuilds it as
 * JSON. A string type, either "profile_userhead" or "profile_pagehead", picks both the provider
 * Uri (through the static map) and the set of columns used. insertProfileHead flattens a
 * ProfileModel into one row, and getProfileHead reads the rows for a user id back into a
 * JsonObject, often under different key names than the columns. clearProfileHead empties the whole
 * table for one type. The methods share no instance state; the static map is the only shared data.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meltavex.mini.android.model.ProfilePageHeadModel;
import com.meltavex.mini.android.model.ProfileUserHeadModel;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Has no instance fields, so every call works only from its arguments and the static Uri map.
 */
public class ProfileHeadDAO implements DAO {
    /**
     * Raw map from type string to the provider Uri, so each caller casts the value to Uri. Any
     * type string other than the two keys put below looks up null.
     */
    static Map profile_headTypeMap;
    static {
        // Runs once, when the class is loaded, and takes each Uri from its model singleton at that
        // moment.
        ProfileHeadDAO.profile_headTypeMap = new HashMap();
        ProfileHeadDAO.profile_headTypeMap.put("profile_userhead",
                ProfileUserHeadModel.getInstance().getUri());
        ProfileHeadDAO.profile_headTypeMap.put("profile_pagehead",
                ProfilePageHeadModel.getInstance().getUri());
    }

    public void clearProfileHead(Context context, String type) {
        // Passing a null selection and null args deletes every row at that Uri, for all users and
        // not just one.
        context.getContentResolver().delete(
                (Uri) ProfileHeadDAO.profile_headTypeMap.get(type), null, null);
    }

    /**
     * Returns null when the cursor is null, when no row matches userId, or when anything throws
     * before the rows are read. It returns a partly filled object if reading a row fails midway.
     * JSON key names differ by type: for example, the user name comes out as "user_name" for users
     * and as "page_name" for pages.
     */
    public JsonObject getProfileHead(Context context, String type, long userId) {
        Cursor query = null;
        // Column indexes n12 to n32 are set only for user heads and n33 to n40 only for page
        // heads. The others stay 0, but each is read only inside the branch for its own type.
        int n = 0;
        int n2 = 0;
        int n3 = 0;
        int n4 = 0;
        int n5 = 0;
        int n6 = 0;
        int n7 = 0;
        int n8 = 0;
        int n9 = 0;
        int n10 = 0;
        int n11 = 0;
        int n12 = 0;
        int n13 = 0;
        int n14 = 0;
        int n15 = 0;
        int n16 = 0;
        int n17 = 0;
        int n18 = 0;
        int n19 = 0;
        int n20 = 0;
        int n21 = 0;
        int n22 = 0;
        int n23 = 0;
        int n24 = 0;
        int n25 = 0;
        int n26 = 0;
        int n27 = 0;
        int n28 = 0;
        int n29 = 0;
        int n30 = 0;
        int n31 = 0;
        int n32 = 0;
        int n33 = 0;
        int n34 = 0;
        int n35 = 0;
        int n36 = 0;
        int n37 = 0;
        int n38 = 0;
        int n39 = 0;
        int n40 = 0;
        try {
            final JsonObject profileHead = new JsonObject();
            // Every column looked up below for a type must appear in its projection. If one is
            // missing, getColumnIndexOrThrow throws, the outer catch handles it, and the method
            // returns null.
            String[] projection = null;
            if ("profile_userhead".equals(type)) {
                projection = new String[]{"is_default_head", "is_friend", "cover", "user_id", "user_name", "head_url", "large_url",
                        "tiny_head_url", "vip_stat", "vip_level", "is_star", "hometown_province", "hometown_city", "year", "month", "day", "gender",
                        "friend_count", "share_friend_count", "vip_icon_url", "visitor_count", "school_info", "region_info", "work_info",
                        "contact_info", "personal_info", "album_count", "blog_count", "status_count", "share_count", "user_sign", "collection_count"};
            } else if ("profile_pagehead".equals(type)) {
                projection = new String[]{"pageIsFan", "cover", "pageWatchersCount", "pageBasicInfo", "pageDetailInfo",
                        "pageChecked", "pageHot", "user_id", "user_name", "head_url", "large_url", "tiny_head_url", "desc", "pageType",
                        "album_count", "blog_count", "status_count", "share_count", "collection_count"};
            }

            // Both types sort by _id ascending. The row with the highest _id is visited last, so
            // its values are the ones left in the result.
            String sortOrder = null;
            if ("profile_userhead".equals(type)) {
                sortOrder = "_id ASC";
            } else if ("profile_pagehead".equals(type)) {
                sortOrder = "_id ASC";
            }
            // The id is concatenated into the where clause, giving for example "user_id = 42", so
            // no selection arguments are needed.
            String selection = "user_id = " + userId;
            String[] selectionArgs = null;
            query = context.getContentResolver().query((Uri) ProfileHeadDAO.profile_headTypeMap.get(type), projection, selection, selectionArgs, sortOrder);
            // A null cursor or an empty result skips straight to the final return null.
            if (query != null && query.moveToFirst()) {
                // The eleven columns shared by both types are resolved once, before the row loop.
                n = query.getColumnIndexOrThrow("user_id");
                n2 = query.getColumnIndexOrThrow("user_name");
                n3 = query.getColumnIndexOrThrow("head_url");
                n4 = query.getColumnIndexOrThrow("tiny_head_url");
                n5 = query.getColumnIndexOrThrow("large_url");
                n6 = query.getColumnIndexOrThrow("cover");
                n7 = query.getColumnIndexOrThrow("album_count");
                n8 = query.getColumnIndexOrThrow("blog_count");
                n9 = query.getColumnIndexOrThrow("status_count");
                n10 = query.getColumnIndexOrThrow("share_count");
                n11 = query.getColumnIndexOrThrow("collection_count");
                if ("profile_userhead".equals(type)) {
                    n12 = query.getColumnIndexOrThrow("is_default_head");
                    n13 = query.getColumnIndexOrThrow("is_friend");
                    n14 = query.getColumnIndexOrThrow("vip_stat");
                    n15 = query.getColumnIndexOrThrow("vip_level");
                    n16 = query.getColumnIndexOrThrow("is_star");
                    n17 = query.getColumnIndexOrThrow("hometown_province");
                    n18 = query.getColumnIndexOrThrow("hometown_city");
                    n19 = query.getColumnIndexOrThrow("year");
                    n20 = query.getColumnIndexOrThrow("month");
                    n21 = query.getColumnIndexOrThrow("day");
                    n22 = query.getColumnIndexOrThrow("gender");
                    n23 = query.getColumnIndexOrThrow("friend_count");
                    n24 = query.getColumnIndexOrThrow("share_friend_count");
                    n25 = query.getColumnIndexOrThrow("user_sign");
                    n26 = query.getColumnIndexOrThrow("region_info");
                    n27 = query.getColumnIndexOrThrow("vip_icon_url");
                    n28 = query.getColumnIndexOrThrow("visitor_count");
                    n29 = query.getColumnIndexOrThrow("school_info");
                    n30 = query.getColumnIndexOrThrow("work_info");
                    n31 = query.getColumnIndexOrThrow("contact_info");
                    n32 = query.getColumnIndexOrThrow("personal_info");
                }
                if ("profile_pagehead".equals(type)) {
                    n33 = query.getColumnIndexOrThrow("pageIsFan");
                    n34 = query.getColumnIndexOrThrow("pageWatchersCount");
                    n35 = query.getColumnIndexOrThrow("pageBasicInfo");
                    n36 = query.getColumnIndexOrThrow("pageDetailInfo");
                    n37 = query.getColumnIndexOrThrow("pageChecked");
                    n38 = query.getColumnIndexOrThrow("pageHot");
                    n39 = query.getColumnIndexOrThrow("desc");
                    n40 = query.getColumnIndexOrThrow("pageType");
                }
                // This inner catch keeps whatever was already put into profileHead and returns it,
                // rather than null.
                try {
                    // Each row writes the same keys into one object, so a later row overwrites an
                    // earlier one instead of adding entries.
                    do {
                        long id = query.getLong(n);
                        String name = query.getString(n2);
                        String headUrl = query.getString(n3);
                        String tinyHeadUrl = query.getString(n4);
                        String largeUrl = query.getString(n5);
                        String cover = query.getString(n6);
                        int albumCount = query.getInt(n7);
                        int blogCount = query.getInt(n8);
                        int statusCount = query.getInt(n9);
                        int shareCount = query.getInt(n10);
                        int collectionCount = query.getInt(n11);
                        if ("profile_userhead".equals(type)) {
                            long isDefaultHead = query.getLong(n12);
                            long isFriend = query.getLong(n13);
                            long vipStat = query.getLong(n14);
                            long vipLevel = query.getLong(n15);
                            long isStar = query.getLong(n16);
                            String hometownProvince = query.getString(n17);
                            String hometownCity = query.getString(n18);
                            String year = query.getString(n19);
                            long month = query.getLong(n20);
                            long day = query.getLong(n21);
                            long gender = query.getLong(n22);
                            long friendCount = query.getLong(n23);
                            long shareFriendCount = query.getLong(n24);
                            String vipIconUrl = query.getString(n27);
                            int visitorCount = query.getInt(n28);
                            String schoolInfo = query.getString(n29);
                            String workInfo = query.getString(n30);
                            String contactInfo = query.getString(n31);
                            String personalInfo = query.getString(n32);
                            String userSign = query.getString(n25);
                            String regionInfo = query.getString(n26);
                            profileHead.put("is_default_head", isDefaultHead);
                            profileHead.put("is_friend", isFriend);
                            profileHead.put("vip_stat", vipStat);
                            profileHead.put("vip_level", vipLevel);
                            profileHead.put("is_star", isStar);
                            profileHead.put("hometown_province", hometownProvince);
                            profileHead.put("hometown_city", hometownCity);
                            // The birth date is nested as {year, month, day}. The year is read as
                            // a string, while the month and day are read as longs.
                            final JsonObject jsonObject = new JsonObject();
                            jsonObject.put("year", year);
                            jsonObject.put("month", month);
                            jsonObject.put("day", day);
                            profileHead.put("birth", jsonObject);
                            profileHead.put("gender", gender);
                            profileHead.put("friend_count", friendCount);
                            profileHead.put("share_friend_count", shareFriendCount);
                            // Id and name go out as "user_id"/"user_name" here, but as
                            // "id"/"page_name" in the page branch.
                            profileHead.put("user_id", id);
                            profileHead.put("user_name", name);
                            profileHead.put("vip_icon_url", vipIconUrl);
                            profileHead.put("visitor_count", visitorCount);
                            // The school, contact, personal, signature and region columns hold
                            // JSON text and are parsed back into JSON values. Work info is put as
                            // its raw string under "workplace_info".
                            profileHead.put("school_list", JsonParser.parse(schoolInfo));
                            profileHead.put("workplace_info", workInfo);
                            profileHead.put("contact_info", JsonParser.parse(contactInfo));
                            profileHead.put("personal_info", JsonParser.parse(personalInfo));
                            profileHead.put("user_sign", JsonParser.parse(userSign));
                            profileHead.put("region_info", JsonParser.parse(regionInfo));
                            // For users the head url is exposed as "main_url" and the large url at
                            // top level. Pages use "head_url" and nest the large url under
                            // "user_urls".
                            profileHead.put("main_url", headUrl);
                            profileHead.put("large_url", largeUrl);
                        }
                        if ("profile_pagehead".equals(type)) {
                            long isFan = query.getLong(n33);
                            long fansCount = query.getLong(n34);
                            String basicInfo = query.getString(n35);
                            String detailInfo = query.getString(n36);
                            long checked = query.getLong(n37);
                            long hot = query.getLong(n38);
                            String desc = query.getString(n39);
                            String pageType = query.getString(n40);
                            profileHead.put("is_fan", isFan);
                            profileHead.put("fans_count", fansCount);
                            profileHead.put("desc", desc);
                            profileHead.put("classification", pageType);
                            // Each non-empty info string is wrapped as a one-element array
                            // [{"key": text}]. A null or empty string leaves "base_info" (or
                            // "detail_info" below) out entirely.
                            if (!TextUtils.isEmpty(basicInfo)) {
                                final JsonArray jsonArray3 = new JsonArray();
                                final JsonObject jsonObject2 = new JsonObject();
                                jsonObject2.put("key", basicInfo);
                                jsonArray3.addValue(jsonObject2);
                                profileHead.put("base_info", jsonArray3);
                            }
                            if (!TextUtils.isEmpty(detailInfo)) {
                                final JsonArray jsonArray4 = new JsonArray();
                                final JsonObject jsonObject3 = new JsonObject();
                                jsonObject3.put("key", detailInfo);
                                jsonArray4.addValue(jsonObject3);
                                profileHead.put("detail_info", jsonArray4);
                            }
                            // insertProfileHead stores pageChecked as 1 and pageHot as 2. If both
                            // are set, the second put leaves 2 under "is_checked"; if neither is
                            // set, the key is absent.
                            if (checked != 0L) {
                                profileHead.put("is_checked", checked);
                            }
                            if (hot != 0L) {
                                profileHead.put("is_checked", hot);
                            }
                            profileHead.put("id", id);
                            profileHead.put("page_name", name);
                            profileHead.put("head_url", headUrl);
                            final JsonObject jsonObject4 = new JsonObject();
                            jsonObject4.put("large_url", largeUrl);
                            profileHead.put("user_urls", jsonObject4);
                        }
                        // These keys are written for both types. The cover is renamed to
                        // "cover_info" and the tiny head url to "tiny_url".
                        profileHead.put("cover_info", cover);
                        profileHead.put("album_count", albumCount);
                        profileHead.put("blog_count", blogCount);
                        profileHead.put("status_count", statusCount);
                        profileHead.put("share_count", shareCount);
                        profileHead.put("collection_count", collectionCount);
                        profileHead.put("tiny_url", tinyHeadUrl);
                    } while (query.moveToNext());
                    // Reached after the last row, once moveToNext returns false.
                    return profileHead;
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    return profileHead;
                }
            }
            return null;
        } catch (Exception ex) {
            // Covers failures before the row loop, such as the query itself or a missing column,
            // and always yields null.
            ex.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the returns inside the try blocks, so the cursor is
            // closed after the result is built.
            if (query != null) {
                query.close();
            }
        }
    }

    /**
     * Writes one row built from profileModel to the Uri chosen by s, and does nothing for a null
     * model. Only the columns for the matching type plus the shared columns are set. Earlier rows
     * are not removed, so repeated calls add rows, and getProfileHead then keeps the one visited
     * last.
     */
    public void insertProfileHead(final ProfileModel profileModel, final Context context, final String s) {
        if (profileModel != null) {
            final Vector<ContentValues> vector = new Vector<ContentValues>();
            final ContentValues contentValues = new ContentValues();
            if ("profile_userhead".equals(s)) {
                // Booleans go in as Boolean values; getProfileHead reads these columns back with
                // getLong.
                contentValues.put("is_friend", Boolean.valueOf(profileModel.isFriend));
                // The vip status, vip level and star flag are always written as 0 or false,
                // whatever the model holds.
                contentValues.put("vip_stat", Integer.valueOf(0));
                contentValues.put("vip_level", Integer.valueOf(0));
                contentValues.put("is_star", Boolean.valueOf(false));
                contentValues.put("hometown_province", profileModel.homeProvince);
                contentValues.put("hometown_city", profileModel.homeCity);
                contentValues.put("year", Integer.valueOf(profileModel.birthYear));
                contentValues.put("month", Integer.valueOf(profileModel.birthMonth));
                contentValues.put("day", Integer.valueOf(profileModel.birthDay));
                contentValues.put("visitor_count", Integer.valueOf(profileModel.visitorCount));
                contentValues.put("school_info", profileModel.schoolInfoJson);
                contentValues.put("personal_info", profileModel.personalInfoJson);
                contentValues.put("contact_info", profileModel.contactInfoJson);
                contentValues.put("work_info", profileModel.workInfoJson);
                contentValues.put("user_sign", profileModel.signatureJson);
                contentValues.put("region_info", profileModel.regionInfo);
                contentValues.put("vip_icon_url", profileModel.vipIconUrl);
                contentValues.put("gender", Integer.valueOf(profileModel.gender));
                contentValues.put("friend_count", Long.valueOf(profileModel.friendCount));
                contentValues.put("share_friend_count", Long.valueOf(profileModel.shareFriendCount));
                contentValues.put("is_default_head", Integer.valueOf(profileModel.isDefaultHead));
            }
            if ("profile_pagehead".equals(s)) {
                contentValues.put("pageIsFan", Boolean.valueOf(profileModel.isFan));
                // The model's fansCount fills pageWatchersCount, which getProfileHead returns as
                // "fans_count".
                contentValues.put("pageWatchersCount", Integer.valueOf(profileModel.fansCount));
                contentValues.put("pageBasicInfo", profileModel.baseInfo);
                contentValues.put("pageDetailInfo", profileModel.detailInfo);
                contentValues.put("pageType", profileModel.classification);
                // The two flags use different non-zero codes, 1 for checked and 2 for hot, which
                // is what getProfileHead copies into "is_checked".
                contentValues.put("pageChecked", Long.valueOf(profileModel.isChecked ? 1L : 0L));
                contentValues.put("pageHot", Long.valueOf(profileModel.isHot ? 2L : 0L));
                contentValues.put("desc", profileModel.description);
            }
            // These shared columns are written for every type. The model's diaryCount fills
            // blog_count, and favoriteCount fills collection_count.
            contentValues.put("user_id", Long.valueOf(profileModel.uid));
            contentValues.put("user_name", profileModel.user_name);
            contentValues.put("head_url", profileModel.headUrl);
            contentValues.put("tiny_head_url", profileModel.tinyUrl);
            contentValues.put("large_url", profileModel.largeUrl);
            contentValues.put("cover", profileModel.coverInfo);
            contentValues.put("album_count", Integer.valueOf(profileModel.albumCount));
            contentValues.put("blog_count", Integer.valueOf(profileModel.diaryCount));
            contentValues.put("status_count", Integer.valueOf(profileModel.statusCount));
            contentValues.put("share_count", Integer.valueOf(profileModel.shareCount));
            contentValues.put("collection_count", Integer.valueOf(profileModel.favoriteCount));
            // The vector only ever holds this one row. It is copied into an array because
            // bulkInsert takes a ContentValues array.
            vector.add(contentValues);
            final ContentValues[] array = new ContentValues[vector.size()];
            vector.copyInto(array);
            context.getContentResolver().bulkInsert((Uri) ProfileHeadDAO.profile_headTypeMap.get(s), array);
        }
    }
}
