/*
 * Maps campus JSON responses into app data. updateSchoolInfo writes school, schoolmate and admin
 * fields straight into CampusVariables. parseModuleInfo, parsePostItem and parsePhotoPostItem
 * build and return new CampusModuleInfo and PostItem objects without touching shared state. The
 * two post parsers read the same photo_list and like structures; the photo variant adds a
 * description, a photo count and cover image fields. Numbers arrive from getNum as long and are
 * cast to int where the constructors need int.
 */
package com.meltavex.mini.android.utils;

import com.meltavex.mini.android.feed.data.CampusAdminInfo;
import com.meltavex.mini.android.feed.data.CampusModuleInfo;
import com.meltavex.mini.android.post.PhotoObject;
import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.post.PostItem$LikeInfo;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

/**
 * 校内返回数据解析类
 * 用来解析返回的JSON数据到数据结构中
 * 在需要解析的地方直接调用即可
 */
public class DataParser {

    /**
     * 解析学校信息
     */
    public static void updateSchoolInfo(JsonObject jsonObject) {
        // status is stored first. Everything below runs only when it is 0, so a nonzero status
        // keeps the previous school, schoolmate and admin values.
        CampusVariables.status = (int) jsonObject.getNum("status");
        if (CampusVariables.status == 0) {
            CampusVariables.latestSchoolId = jsonObject.getNum("latest_school_id");
            if (jsonObject.containsKey("schoolmates")) {
                // When present, schoolmates must be an object carrying count; when absent, the
                // count resets to 0.
                CampusVariables.schoolmateCount = jsonObject.getJsonObject("schoolmates").getNum("count");
            } else {
                CampusVariables.schoolmateCount = 0;
            }
            // Without school_infos, the earlier logo, summary, name and school id remain.
            if (jsonObject.containsKey("school_infos")) {
                JsonArray schoolArray = jsonObject.getJsonArray("school_infos");
                int length = schoolArray.size();
                for (int i = 0; i < length; i++) {
                    JsonObject schoolJsonObject = (JsonObject) schoolArray.get(i);
                    long schoolid = schoolJsonObject.getNum("school_id");
                    // Only the entry whose school_id equals latest_school_id is copied. If several
                    // match, the last one wins; if none match, the old values stay.
                    if (CampusVariables.latestSchoolId == schoolid) {
                        CampusVariables.schoolLogo = schoolJsonObject.getString("school_logo");
                        CampusVariables.schoolSummary = schoolJsonObject.getString("school_summary");
                        CampusVariables.schoolName = schoolJsonObject.getString("school_name");
                        CampusVariables.renrenSchoolId = schoolJsonObject.getNum("renren_school_id");
                    }
                }
            }

            /* 更新校管信息 */
            if (jsonObject.containsKey("school_admins")) {
                JsonArray jsonArray = jsonObject.getJsonArray("school_admins");
                if (jsonArray != null && jsonArray.size() > 0) {
                    // The list is created once and then cleared and refilled, so the same instance
                    // survives later updates.
                    if (CampusVariables.schoolAdmins == null) {
                        CampusVariables.schoolAdmins = new ArrayList();
                    }
                    CampusVariables.schoolAdmins.clear();
                    // The name string restarts empty before the loop appends to it.
                    CampusVariables.schoolAdminNames = "";
                    for (int m = 0; m < jsonArray.size(); m++) {
                        // Every array element must be a JSON object, or the cast throws.
                        JsonObject jsonAdminObject = (JsonObject) jsonArray.get(m);
                        long schoolId = jsonAdminObject.getNum("school_id");
                        long adminId = jsonAdminObject.getNum("user_id");
                        String adminName = jsonAdminObject.getString("user_name");
                        String adminHeadUrl = jsonAdminObject.getString("head_url");
                        CampusAdminInfo adminInfo = new CampusAdminInfo(schoolId, adminId, adminHeadUrl, adminName);
                        CampusVariables.schoolAdmins.add(adminInfo);
                        // Only indexes 0–3 feed the display string. With admins A, B, C, D and E
                        // it becomes "A,B,C,D", while schoolAdmins still receives all five.
                        if (m < 4) {
                            if (m == 0) {
                                CampusVariables.schoolAdminNames += adminName;
                            } else {
                                CampusVariables.schoolAdminNames += "," + adminName;
                            }
                        }
                    }
                } else {
                    // A null or empty admin array is handled like a missing key: the list is
                    // cleared and the no-admin label is set.
                    if (CampusVariables.schoolAdmins != null) {
                        CampusVariables.schoolAdmins.clear();
                    }
                    CampusVariables.schoolAdminNames = "暂无管理员";
                }
            } else {
                // A missing school_admins key clears the list if it exists and sets the same
                // no-admin label as an empty array.
                if (CampusVariables.schoolAdmins != null) {
                    CampusVariables.schoolAdmins.clear();
                }
                CampusVariables.schoolAdminNames = "暂无管理员";
            }
        }
    }

    /**
     * 解析模块信息为CampusModuleInfo
     */
    public static CampusModuleInfo parseModuleInfo(JsonObject jsonObject) {
        // Copies each field into the constructor. posts_type supplies the post-type argument, and
        // the int casts truncate values outside int range.
        CampusModuleInfo info = null;
        long schoolId = jsonObject.getNum("school_id");
        long moduleId = jsonObject.getNum("module_id");
        String moduleName = jsonObject.getString("module_name");
        int moduleType = (int) jsonObject.getNum("module_type");
        String moduleIcon = jsonObject.getString("logo");
        String moduleSummary = jsonObject.getString("summary");
        int ModuleTypePostType = (int) jsonObject.getNum("posts_type");
        boolean isAnonymous = jsonObject.getBool("is_anonymous");

        info = new CampusModuleInfo(schoolId, moduleId, moduleName, moduleType, moduleIcon, moduleSummary, ModuleTypePostType, isAnonymous);

        return info;
    }

    /**
     * Builds a post from one post object: owner, ids, text fields, timestamps, counters, flags,
     * photos and like data.
     */
    public static PostItem parsePostItem(JsonObject jsonObject) {
        PostItem post = new PostItem();
        post.setOwnerRealHeadUrl(jsonObject.getString("head_url"));
        post.setId(jsonObject.getNum("id"));
        post.setOwnerRealId(jsonObject.getNum("owner_id"));
        post.setModuleId(jsonObject.getNum("module_id"));
        post.setSchoolId(jsonObject.getNum("school_id"));
        post.setPostTitle(jsonObject.getString("title"));
        post.setContent(jsonObject.getString("content"));
        post.setSummary(jsonObject.getString("summary"));
        post.setCreateTime(jsonObject.getNum("create_time"));
        post.setUpdateTime(jsonObject.getNum("update_time"));
        post.setViewCount(jsonObject.getNum("view_count"));
        post.setOwnerRealName(jsonObject.getString("owner_name"));
        // A flag is true only when its number is exactly 1; 0 or any other value gives false.
        post.setHighlight(jsonObject.getNum("highlight") == 1);
        post.setTop(jsonObject.getNum("top") == 1);
        post.setOwnerRealName(jsonObject.getString("owner_name"));
        // module_name goes to setTitle, while the post's own title key goes to setPostTitle.
        post.setTitle(jsonObject.getString("module_name"));
        post.setCommentCount(jsonObject.getNum("comment_count"));
        // The key is read as "is_Anony" with a capital A; a value of 1 marks the post hidden.
        post.setHidden(jsonObject.getNum("is_Anony") == 1);
        JsonArray photoArray = jsonObject.getJsonArray("photo_list");
        ArrayList<PhotoObject> photoList = new ArrayList<>();
        // setPhotos runs only when photo_list is present. An empty array sets an empty list; a
        // missing one leaves PostItem's photos unset by this method.
        if (photoArray != null) {
            for (int i = 0; i < photoArray.size(); i++) {
                PhotoObject object = new PhotoObject();
                JsonObject photoObject = (JsonObject) photoArray.get(i);
                String id = photoObject.getString("id");
                long largeHeight = photoObject.getNum("large_height");
                String originalUrl = photoObject.getString("original_url");
                String mainUrl = photoObject.getString("main_url");
                long createTime = photoObject.getNum("create_time");
                String ownerId = photoObject.getString("owner_id");
                String largeUrl = photoObject.getString("large_url");
                long largeWidth = photoObject.getNum("large_width");
                // Large height and width are narrowed from long to int for the PhotoObject
                // constructor.
                object = new PhotoObject(id, (int) largeHeight, originalUrl, mainUrl, createTime, ownerId, largeUrl, (int) largeWidth);
                photoList.add(object);
            }
            post.setPhotos(photoList);
        }

        JsonObject likeObject = jsonObject.getJsonObject("like");
        // likeObject is used without a null check, so every post object must carry a like object.
        String gid = likeObject.getString("gid");
        long likeCount = likeObject.getNum("like_count");
        long isLike = likeObject.getNum("is_like");
        // The LikeInfo receives the post itself along with gid, like_count and is_like exactly as
        // read.
        post.setLikeInfo(new PostItem$LikeInfo(post, gid, likeCount, isLike));

        return post;
    }

    /**
     * Builds a post the same way as parsePostItem but reads description, photo_count and the cover
     * image URLs and dimensions instead of title, content and summary.
     */
    public static PostItem parsePhotoPostItem(JsonObject jsonObject) {
        PostItem post = new PostItem();
        post.setId(jsonObject.getNum("id"));
        post.setOwnerRealId(jsonObject.getNum("owner_id"));
        post.setOwnerRealHeadUrl(jsonObject.getString("head_url"));
        post.setTitle(jsonObject.getString("module_name"));
        post.setOwnerRealName(jsonObject.getString("owner_name"));
        post.setModuleId(jsonObject.getNum("module_id"));
        post.setSchoolId(jsonObject.getNum("school_id"));
        post.setDescription(jsonObject.getString("description"));
        post.setCreateTime(jsonObject.getNum("create_time"));
        post.setUpdateTime(jsonObject.getNum("update_time"));
        post.setViewCount(jsonObject.getNum("view_count"));
        post.setPhotoCount(jsonObject.getNum("photo_count"));
        post.setOriginalUrl(jsonObject.getString("original_url"));
        post.setMainUrl(jsonObject.getString("main_url"));
        post.setLargeUrl(jsonObject.getString("large_url"));
        // The cover height and width are passed as the long values from getNum, unlike the
        // int-cast sizes inside photo_list.
        post.setLargeHeight(jsonObject.getNum("large_height"));
        post.setLargeWidth(jsonObject.getNum("large_width"));
        post.setHighlight(jsonObject.getNum("highlight") == 1);
        post.setTop(jsonObject.getNum("top") == 1);
        post.setCommentCount(jsonObject.getNum("comment_count"));
        post.setHidden(jsonObject.getNum("is_Anony") == 1);
        // The photo list is handled exactly as in parsePostItem: it is set only when photo_list
        // exists.
        JsonArray photoArray = jsonObject.getJsonArray("photo_list");
        ArrayList<PhotoObject> photoList = new ArrayList<>();
        if (photoArray != null) {
            for (int i = 0; i < photoArray.size(); i++) {
                PhotoObject object = new PhotoObject();
                JsonObject photoObject = (JsonObject) photoArray.get(i);
                String id = photoObject.getString("id");
                long largeHeight = photoObject.getNum("large_height");
                String originalUrl = photoObject.getString("original_url");
                String mainUrl = photoObject.getString("main_url");
                long createTime = photoObject.getNum("create_time");
                String ownerId = photoObject.getString("owner_id");
                String largeUrl = photoObject.getString("large_url");
                long largeWidth = photoObject.getNum("large_width");
                object = new PhotoObject(id, (int) largeHeight, originalUrl, mainUrl, createTime, ownerId, largeUrl, (int) largeWidth);
                photoList.add(object);
            }
            post.setPhotos(photoList);
        }

        // As in parsePostItem, like must be present as an object because it is read without a null
        // check.
        JsonObject likeObject = jsonObject.getJsonObject("like");
        String gid = likeObject.getString("gid");
        long likeCount = likeObject.getNum("like_count");
        long isLike = likeObject.getNum("is_like");
        post.setLikeInfo(new PostItem$LikeInfo(post, gid, likeCount, isLike));
        return post;
    }

    /*
     * Other names the callers use.
     */
    public static void parseSchoolInfo(JsonObject jsonObject) {
        // Both school aliases forward directly to updateSchoolInfo, so they have the same status-0
        // rule and side effects on CampusVariables.
        updateSchoolInfo(jsonObject);
    }

    public static void parseCampusSchoolInfo(JsonObject jsonObject) {
        updateSchoolInfo(jsonObject);
    }

    public static PostItem parsePhotoPost(JsonObject jsonObject) {
        // Forwards to parsePhotoPostItem.
        return parsePhotoPostItem(jsonObject);
    }

    public static PostItem parseNotePost(JsonObject jsonObject) {
        // Forwards to parsePostItem.
        return parsePostItem(jsonObject);
    }
}
