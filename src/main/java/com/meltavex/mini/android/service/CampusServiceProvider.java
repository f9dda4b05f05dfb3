/*
 * Builds and sends the campus feature's API calls. Most public methods start from
 * ServiceProvider's base parameters, add their own fields, send a request at once to a path under
 * ServiceProvider.apiBaseUrl and return null. sendLoginRecord, getHotActivity,
 * getContinuousDayNum, and getHotPostsBySchoolId in batch mode instead name a "method", target the
 * bare base URL and return the unsent request, which sendRequests can dispatch as a batch. Calls
 * that sign themselves compute "sig" over the fields already present, so fields put afterwards are
 * not covered. Photo and avatar uploads build a multipart body by hand, and enqueueTextPost defers
 * a text post to the queue executor.
 */
package com.meltavex.mini.android.service;

import android.text.TextUtils;

import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.CampusGroupRequest;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class CampusServiceProvider {
    /**
     * Only builds the request and does not send it. v is fixed at "1.0" and requestId becomes the
     * request's id2; the caller is responsible for sending it.
     */
    public static BaseRequest newPostRequest(long requestId, String title, String content, int shareToRenren, int moduleId) {
        JsonObject params = createBaseParams(false);
        params.put("v", "1.0");
        params.put("title", title);
        params.put("content", content);
        params.put("share_to_rr", shareToRenren);
        params.put("module_id", moduleId);
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setId2(requestId);
        baseRequest.setUrl(ServiceProvider.apiBaseUrl + "/campus/postsAdd");
        baseRequest.setJsonParams(params);
        return baseRequest;
    }

    /**
     * Sends at once and returns null. need_share_count is always 0 and head_url_switch always -1,
     * unlike getHotPostsBySchoolId, which sends 4.
     */
    public static INetRequest getAllPostsByReplyUserId(String version, boolean batchRun, int userId, int page, int pageSize, int flag, int mode, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("uid", userId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("need_share_count", 0L);
        params.put("head_url_switch", -1L);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/allPostsGetsByReplyUserId", params, response));
        return null;
    }

    /**
     * Sends owner, album, operator and the top value unchanged to /campus/topPhotoPosts;
     * setPhotoTop delegates here.
     */
    public static INetRequest getTopPhotoPosts(String version, boolean batchRun, int ownerId, int albumId, int operatorId, int top, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("owner_id", ownerId);
        params.put("album_id", albumId);
        params.put("operator_id", operatorId);
        params.put("top", top);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/topPhotoPosts", params, response));
        return null;
    }

    /**
     * Takes the post id as an int, while deletePhotoPost sends a long under the same "id" key.
     */
    public static INetRequest deletePost(String version, boolean batchRun, int moduleId, int userId, int postId, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("module_id", moduleId);
        params.put("uid", userId);
        params.put("id", postId);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/postsDelete", params, response));
        return null;
    }

    /**
     * school_type is always sent as 0, and postId goes under posts_id.
     */
    public static INetRequest setHotPosts(String version, boolean batchRun, int ownerId, int schoolId, long postId, int mode, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("owner_id", ownerId);
        params.put("school_id", schoolId);
        params.put("posts_id", postId);
        params.put("school_type", 0L);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/setHotPosts", params, response));
        return null;
    }

    public static INetRequest deletePhotoPost(String version, boolean batchRun, int moduleId, int userId, long postId, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("module_id", moduleId);
        params.put("uid", userId);
        params.put("id", postId);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/photoPostsDelete", params, response));
        return null;
    }

    /**
     * Besides the base fields and v, only user_id and a fixed type of 0 are sent.
     */
    public static INetRequest addRp(String version, boolean batchRun, int userId, int mode, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("user_id", userId);
        params.put("type", 0L);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/addRp", params, response));
        return null;
    }

    /**
     * rid and rcid are always sent. imgs is left out when images is null, and the extension is
     * added only when needSimpleInfo is true.
     */
    public static INetRequest addComment(String version, boolean batchRun, int ownerId, long entryId, int type, String content, int replyUserId, String replyCommentId, int isWhisper, String images, boolean needSimpleInfo, int anonymous, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("owner_id", ownerId);
        params.put("entry_id", entryId);
        params.put("type", type);
        params.put("content", content);
        params.put("rid", replyUserId);
        params.put("rcid", replyCommentId);
        params.put("is_whisper", isWhisper);
        if (images != null) {
            params.put("imgs", images);
        }
        if (needSimpleInfo) {
            // The extension value is JSON text stored as a plain string, not as a nested object.
            params.put("extension", "{\"needSimpleInfo\":\"true\"}");
        }
        params.put("anonymous", anonymous);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/comment/addComment", params, response));
        return null;
    }

    /**
     * Every field is sent unconditionally; unlike several other calls, no -1 value drops a key.
     */
    public static INetRequest deleteComment(String version, boolean batchRun, int ownerId, long entryId, long commentId, int type, int anonymous, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("owner_id", ownerId);
        params.put("entry_id", entryId);
        params.put("comment_id", commentId);
        params.put("type", type);
        params.put("anonymous", anonymous);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/comment/deleteComment", params, response));
        return null;
    }

    /**
     * Shares the posts_id and school_id keys with setHotPosts but sends no owner_id or
     * school_type.
     */
    public static INetRequest deleteHotPosts(String version, boolean batchRun, int schoolId, long postId, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("school_id", schoolId);
        params.put("posts_id", postId);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/deleteHotPosts", params, response));
        return null;
    }

    /**
     * TextUtils.isEmpty drops the title when it is null or "", so an untitled photo post has no
     * title key at all. photo_total, qid and share_to_rr are always sent.
     */
    public static INetRequest addPhotoPosts(String version, boolean batchRun, int moduleId, String title, int photoTotal, long queueId, int shareToRenren, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("module_id", moduleId);
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        params.put("photo_total", photoTotal);
        params.put("qid", queueId);
        params.put("share_to_rr", shareToRenren);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/photoPostsAdd", params, response));
        return null;
    }

    /**
     * A value of -1 for photoTotal or queueId leaves that key out. For example, passing -1 for
     * both sends only module_id, title, content and share_to_rr beyond v and the base fields.
     * Unlike addPhotoPosts, title is put without an emptiness check.
     */
    public static INetRequest addPosts(String version, boolean batchRun, int moduleId, String title, String content, int photoTotal, long queueId, int shareToRenren, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("module_id", moduleId);
        params.put("title", title);
        params.put("content", content);
        if (photoTotal != -1) {
            params.put("photo_total", photoTotal);
        }
        if (queueId != -1) {
            params.put("qid", queueId);
        }
        params.put("share_to_rr", shareToRenren);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/postsAdd", params, response));
        return null;
    }

    // In a batch run the request is returned for the caller to send; otherwise it is sent at once.
    public static INetRequest getHotPostsBySchoolId(String version, boolean batchRun, long schoolId, int page, int flag, int mode, int option, INetResponse response) {
        // Passes the caller's batch flag to the base parameters; almost every other call here
        // passes false.
        JsonObject params = createBaseParams(batchRun);
        params.put("v", version);
        params.put("school_id", schoolId);
        params.put("page", page);
        // page_size is fixed at 20 regardless of the caller, and head_url_switch is 4.
        params.put("page_size", 20L);
        params.put("need_share_count", 0L);
        params.put("head_url_switch", 4L);
        // The signature covers every field put so far. In batch mode "method" is added afterwards
        // and is therefore not part of it.
        params.put("sig", getSig(params));
        // A batch request targets the bare base URL and names its endpoint through "method"; a
        // direct request puts the endpoint in the path instead.
        String url = batchRun ? ServiceProvider.apiBaseUrl : ServiceProvider.apiBaseUrl + "/campus/hotPostsGetsBySchoolId";
        if (batchRun) {
            params.put("method", "campus.hotPostsGetsBySchoolId");
        }
        INetRequest request = ServiceProvider.createRequest(url, params, response);
        if (!batchRun) {
            ServiceProvider.sendRequest(request);
        }
        return batchRun ? request : null;
    }

    /**
     * prose_cutor is always the signed-in Variables.user_id, not the userId argument, which goes
     * under user_id. prose_name carries prosecutorName.
     */
    public static INetRequest reportContent(String version, boolean batchRun, long contentId, int userId, int reportType, int reason, String content, String prosecutorName, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("content_id", contentId);
        params.put("user_id", userId);
        params.put("content", content);
        params.put("report_type", reportType);
        params.put("reason", reason);
        params.put("prose_cutor", Variables.user_id);
        params.put("prose_name", prosecutorName);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/report", params, response));
        return null;
    }

    /**
     * A userId of -1 leaves uid out, e.g. getSchoolInfos(v, false, -1, 1, 0, r) sends only v,
     * need_admin and need_mate beyond the base fields.
     */
    public static INetRequest getSchoolInfos(String version, boolean batchRun, long userId, int needAdmin, int needMate, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        if (-1 != userId) {
            params.put("uid", userId);
        }
        params.put("need_admin", needAdmin);
        params.put("need_mate", needMate);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/getSchoolInfos", params, response));
        return null;
    }

    /**
     * sort is always 1 and the needSimpleInfo extension is always requested here. target_uid is
     * sent only when targetUserId is not -1.
     */
    public static INetRequest getCommentList(String version, boolean batchRun, long ownerId, long entryId, int offset, int type, int pageSize, long targetUserId, int mode, boolean option, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("owner_id", ownerId);
        params.put("entry_id", entryId);
        params.put("offset", offset);
        params.put("type", type);
        params.put("page_size", pageSize);
        if (targetUserId != -1) {
            params.put("target_uid", targetUserId);
        }
        params.put("sort", 1L);
        params.put("extension", "{\"needSimpleInfo\":\"true\"}");
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/comment/getCommentList", params, response));
        return null;
    }

    /**
     * The signature covers v, user_id, school_id and school_type plus the base fields, because it
     * is computed after all of them are put.
     */
    public static INetRequest voteSchool(String version, boolean batchRun, long userId, long schoolId, int schoolType, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("user_id", userId);
        params.put("school_id", schoolId);
        params.put("school_type", schoolType);
        params.put("sig", getSig(params));
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/vote", params, response));
        return null;
    }

    /**
     * Every id is sent as given, and the request is signed over all of them together with
     * high_light and operator_id.
     */
    public static INetRequest highLightPosts(String version, boolean batchRun, long ownerId, long postId, long moduleId, int highLight, int operatorId, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("owner_id", ownerId);
        params.put("posts_id", postId);
        params.put("module_id", moduleId);
        params.put("high_light", highLight);
        params.put("operator_id", operatorId);
        params.put("sig", getSig(params));
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/highLightPosts", params, response));
        return null;
    }

    /**
     * Unsigned, and every id and the top value are longs, unlike the int arguments of
     * getTopPhotoPosts.
     */
    public static INetRequest topPosts(String version, boolean batchRun, long ownerId, long postId, long moduleId, long operatorId, long top, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("owner_id", ownerId);
        params.put("posts_id", postId);
        params.put("module_id", moduleId);
        params.put("operator_id", operatorId);
        params.put("top", top);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/topPosts", params, response));
        return null;
    }

    /**
     * module_id is fixed at -1. The signature covers it together with uid and id; ownerId is not
     * among the sent fields.
     */
    public static INetRequest getPhotoPost(String version, boolean batchRun, long ownerId, long userId, long postId, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("module_id", -1L);
        params.put("uid", userId);
        params.put("id", postId);
        params.put("sig", getSig(params));
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/photoPostsGet", params, response));
        return null;
    }

    /**
     * user_id is dropped when userId is -1, while school_id is always sent.
     */
    public static INetRequest getModuleForUser(String version, boolean batchRun, long userId, long schoolId, INetResponse response) {
        JsonObject params = createBaseParams(false);
        if (userId != -1) {
            params.put("user_id", userId);
        }
        params.put("school_id", schoolId);
        params.put("v", version);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/getModuleForUser", params, response));
        return null;
    }

    /**
     * An anonyId of -1 sends the request with no anony_id key.
     */
    public static INetRequest getAnonyUser(String version, boolean batchRun, long anonyId, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        if (anonyId != -1) {
            params.put("anony_id", anonyId);
        }
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/getAnonyUser", params, response));
        return null;
    }

    /**
     * Reads the owner, the album id and the current highlight state from postItem, sending 1 when
     * isHighlight() is true and 0 otherwise. The state sent is whatever the item holds at call
     * time.
     */
    public static INetRequest highLightPhotoPosts(String version, boolean batchRun, PostItem postItem, int operatorId, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("owner_id", postItem.getOwnerRealId());
        params.put("album_id", postItem.getId());
        params.put("high_light", postItem.isHighlight() ? 1L : 0L);
        params.put("operator_id", operatorId);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/highLightPhotoPosts", params, response));
        return null;
    }

    /**
     * Sends the same fields as removeLike but without a signature.
     */
    public static INetRequest addLike(String version, boolean batchRun, String gidStr, int ownerId, int anonymous, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("gid_str", gidStr);
        params.put("owner_id", ownerId);
        params.put("anonymous", anonymous);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/like/addUser", params, response));
        return null;
    }

    /**
     * The second argument of ServiceProvider.getBaseParams is always true on this path; only the
     * batch flag varies between callers.
     */
    private static JsonObject createBaseParams(boolean batchRun) {
        return ServiceProvider.getBaseParams(batchRun, true);
    }

    /**
     * Lists text posts by user with need_share_count 0 and no head_url_switch; getMyPosts
     * delegates here.
     */
    public static INetRequest getPostsByUserId(String version, boolean batchRun, int userId, int page, int pageSize, int flag, int mode, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("uid", userId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("need_share_count", 0L);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/postsGetsByUserId", params, response));
        return null;
    }

    /**
     * Always builds a batch-style request whatever batchRun says: base parameters in batch mode,
     * the bare URL and a "method" name. It is returned unsent, so the caller must send it, for
     * example through sendRequests. user_id is left out when userId is -1.
     */
    public static INetRequest sendLoginRecord(String version, boolean batchRun, long userId, INetResponse response) {
        JsonObject params = createBaseParams(true);
        params.put("v", version);
        if (userId != -1) {
            params.put("user_id", userId);
        }
        params.put("method", "campus.sendLoginRecord");
        return ServiceProvider.createRequest(ServiceProvider.apiBaseUrl, params, response);
    }

    /**
     * The photo counterpart of getPostsByUserId; getUserPosts delegates here.
     */
    public static INetRequest getPhotoPostsByUserId(String version, boolean batchRun, int userId, int page, int pageSize, int flag, int mode, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("uid", userId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("need_share_count", 0L);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/photoPostsGetsByUserId", params, response));
        return null;
    }

    /**
     * Like sendLoginRecord, this is always batch-style and returned unsent; school_id is always
     * included.
     */
    public static INetRequest getHotActivity(String version, boolean batchRun, long schoolId, INetResponse response) {
        JsonObject params = createBaseParams(true);
        params.put("school_id", schoolId);
        params.put("v", version);
        params.put("method", "campus.getHotActivity");
        return ServiceProvider.createRequest(ServiceProvider.apiBaseUrl, params, response);
    }

    /**
     * Lists text posts of one module; no alias maps here, since getModulePosts uses the photo
     * variant below.
     */
    public static INetRequest getPostsByModuleId(String version, boolean batchRun, int moduleId, int page, int pageSize, int flag, int mode, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("module_id", moduleId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("need_share_count", 0L);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/postsGetsByModuleId", params, response));
        return null;
    }

    /**
     * Photo posts of one module; getModulePosts delegates here.
     */
    public static INetRequest getPhotoPostsByModuleId(String version, boolean batchRun, int moduleId, int page, int pageSize, int flag, int mode, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("module_id", moduleId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("need_share_count", 0L);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/photoPostsGetsByModuleId", params, response));
        return null;
    }

    /**
     * user_id and module_id are each dropped when they are -1, while school_id is always sent. For
     * example, (-1, 5, -1) sends only v and school_id 5.
     */
    public static INetRequest getAdminLevel(String version, boolean batchRun, int userId, int schoolId, int moduleId, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        if (userId != -1) {
            params.put("user_id", userId);
        }
        params.put("school_id", schoolId);
        if (moduleId != -1) {
            params.put("module_id", moduleId);
        }
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/getAdminLevel", params, response));
        return null;
    }

    /**
     * Always batch-style and returned unsent, like sendLoginRecord; user_id is omitted for -1.
     */
    public static INetRequest getContinuousDayNum(String version, boolean batchRun, long userId, INetResponse response) {
        JsonObject params = createBaseParams(true);
        params.put("v", version);
        if (userId != -1) {
            params.put("user_id", userId);
        }
        params.put("method", "campus.getContinuousDayNum");
        return ServiceProvider.createRequest(ServiceProvider.apiBaseUrl, params, response);
    }

    /**
     * moduleId -1 leaves module_id out. The request type is set to 10 before sending; apart from
     * the type 2 uploads, this is the only call here that sets a type.
     */
    public static INetRequest getPost(String version, boolean batchRun, long userId, long postId, long moduleId, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("uid", userId);
        params.put("id", postId);
        if (moduleId != -1) {
            params.put("module_id", moduleId);
        }
        INetRequest request = ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/postsGet", params, response);
        request.setType(10);
        ServiceProvider.sendRequest(request);
        return null;
    }

    /**
     * The same fields as addLike, but signed after all of them are put.
     */
    public static INetRequest removeLike(String version, boolean batchRun, String gidStr, int ownerId, int anonymous, INetResponse response) {
        JsonObject params = createBaseParams(false);
        params.put("v", version);
        params.put("gid_str", gidStr);
        params.put("owner_id", ownerId);
        params.put("anonymous", anonymous);
        params.put("sig", getSig(params));
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/like/removeUser", params, response));
        return null;
    }

    /**
     * Keys and values are filled in two parallel vectors in the same order, so index i of one
     * matches index i of the other. "sig" must stay the last key with an empty placeholder, which
     * buildMultipartBody overwrites. The result holds only a "data" field containing the whole
     * multipart byte body.
     */
    public static JsonObject buildPhotoUploadParams(long queueId, int seqId, int photoTotal, int mode, byte[] photoData) {
        JsonObject jsonObject = new JsonObject();
        Vector keys = new Vector();
        Vector values = new Vector();
        keys.add("api_key");
        keys.add("call_id");
        keys.add("v");
        keys.add("session_key");
        keys.add("photo_total");
        keys.add("qid");
        keys.add("seqid");
        keys.add("need_photo_url");
        keys.add("sig");
        values.add(ServiceProvider.apiKey);
        values.add(new StringBuilder().append(System.currentTimeMillis()).toString());
        values.add("1.0");
        values.add(ServiceProvider.sessionKey);
        // A photoTotal of 1 is sent as 0, while any other count is sent as it is, e.g. 3 stays
        // "3".
        values.add((photoTotal == 1 ? 0 : photoTotal) + "");
        values.add(new StringBuilder().append(queueId).toString());
        values.add(new StringBuilder().append(seqId).toString());
        values.add("1");
        values.add("");
        String[] keyArray = new String[keys.size()];
        keys.copyInto(keyArray);
        String[] valueArray = new String[values.size()];
        values.copyInto(valueArray);
        jsonObject.put("data", buildMultipartBody(keyArray, valueArray, photoData));
        return jsonObject;
    }

    // The last key must be "sig"; its value is computed here from the other pairs.
    private static byte[] buildMultipartBody(String[] keys, String[] values, byte[] fileData) {
        byte[] body = null;
        try {
            // One slot shorter than keys, so the trailing sig pair is not signed.
            String[] signParts = new String[keys.length - 1];
            for (int i = 0; i < signParts.length; i++) {
                // Only the first 50 characters of a value are signed, while the body still carries
                // the full value. For example, a 70-character name signs just its first 50. A null
                // value is signed as the text "null" through string concatenation.
                if (values[i] == null || values[i].length() <= 50) {
                    signParts[i] = keys[i] + "=" + values[i];
                } else {
                    signParts[i] = keys[i] + "=" + values[i].substring(0, 50);
                }
            }
            // Writes the signature into the caller's values array in place, filling the
            // placeholder slot.
            values[values.length - 1] = signParams(signParts, ServiceProvider.secretKey);
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < keys.length; i++) {
                // Each field becomes one form-data part: a boundary line, a Content-Disposition
                // header naming the key, a blank line, then the value and CRLF.
                buffer = buffer.append("--").append("FlPm4LpSXsE").append("\r\n").append("Content-Disposition: form-data; name=\"" + keys[i] + "\"\r\n\r\n").append(values[i]).append("\r\n");
            }
            // The file part's header is appended last, so the raw bytes follow it directly. Its
            // filename is a compact timestamp plus ".jpg", and its type is image/jpg.
            byte[] head = new StringBuilder(buffer.append("--").append("FlPm4LpSXsE").append("\r\n").append("Content-Disposition: form-data;name=\"data\";filename=\"" + DateFormat.getCurrentCompactTimestamp() + ".jpg\"\r\n").append("Content-Type: image/jpg\r\n\r\n").toString()).toString().getBytes("UTF-8");
            // The closing boundary adds the trailing "--" that ends the multipart body.
            byte[] tail = new StringBuilder("\r\n--").append("FlPm4LpSXsE").append("--\r\n").toString().getBytes("UTF-8");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(head);
            byteArrayOutputStream.write(fileData);
            byteArrayOutputStream.write(tail);
            body = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Builds, but does not send, a type 2 group request to /campus/uploadbinOnly. It carries the
     * secret key and uses the caller's requestId as id2.
     */
    public static CampusGroupRequest newFakeUploadBinRequest(long requestId) {
        Methods.log("fbdl", "CampusServiceProvider.getFakeUpLoadBinRequest()");
        CampusGroupRequest campusGroupRequest = new CampusGroupRequest();
        campusGroupRequest.setId2(requestId);
        campusGroupRequest.setUrl(ServiceProvider.apiBaseUrl + "/campus/uploadbinOnly");
        campusGroupRequest.setSecretKey(ServiceProvider.secretKey);
        campusGroupRequest.setType(2);
        return campusGroupRequest;
    }

    /**
     * A null secret falls back to ServiceProvider.secretKey. The value returned is the bare
     * signature from computeSig.
     */
    private static String signParams(String[] pairs, String secret) {
        if (secret == null) {
            secret = ServiceProvider.secretKey;
        }
        String signature = ServiceProvider.computeSig(pairs, secret);
        StringBuilder sb = new StringBuilder("sig=");
        sb.append(signature);
        return signature;
    }

    // Signs all parameters; each value is cut to its first 50 characters.
    private static String getSig(JsonObject jsonObject) {
        String[] keys = jsonObject.getKeys();
        String[] pairs = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // Keys are trimmed before the lookup, and values are trimmed before the length cut, so
            // surrounding spaces change neither the lookup nor the signed text.
            String key = keys[i].trim();
            String value = jsonObject.getValue(key).toString().trim();
            if (value.length() > 50) {
                value = value.substring(0, 50);
            }
            pairs[i] = key + "=" + value;
        }
        // Passing null makes signParams use ServiceProvider.secretKey.
        return signParams(pairs, null);
    }

    /**
     * Builds the four common fields directly rather than through getBaseParams: api_key, call_id
     * from the current time in milliseconds, v "1.0" and session_key. publishShare,
     * getLastSchoolVoteInfo and the anonymous-user calls start from these.
     */
    private static JsonObject createCommonParams() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("api_key", ServiceProvider.apiKey);
        jsonObject.put("call_id", System.currentTimeMillis());
        jsonObject.put("v", "1.0");
        jsonObject.put("session_key", ServiceProvider.sessionKey);
        return jsonObject;
    }

    /**
     * type is always 0 and no signature is added. A null url is sent as an empty string, so the
     * url key is always present.
     */
    public static void publishShare(int id, int userId, int sourceType, String url, String comment, INetResponse response) {
        JsonObject createCommonParams = createCommonParams();
        createCommonParams.put("id", id);
        createCommonParams.put("uid", userId);
        createCommonParams.put("source_type", sourceType);
        createCommonParams.put("type", 0L);
        if (url == null) {
            createCommonParams.put("url", "");
        } else {
            createCommonParams.put("url", url);
        }
        createCommonParams.put("comment", comment);
        sendRequest(ServiceProvider.apiBaseUrl + "/share/publish", createCommonParams, response);
    }

    /**
     * Combines createRequest and sendRequest in one step for the calls built on the common fields.
     */
    private static void sendRequest(String url, JsonObject jsonObject, INetResponse response) {
        StringBuilder sb = new StringBuilder("url=");
        sb.append(url);
        ServiceProvider.sendRequest(ServiceProvider.createRequest(url, jsonObject, response));
    }

    /**
     * user_id is dropped when userId is -1. The signature is computed after that choice, so it
     * covers exactly the fields sent.
     */
    public static void getLastSchoolVoteInfo(long userId, INetResponse response) {
        JsonObject createCommonParams = createCommonParams();
        if (userId != -1) {
            createCommonParams.put("user_id", userId);
        }
        createCommonParams.put("sig", getSig(createCommonParams));
        sendRequest(ServiceProvider.apiBaseUrl + "/campus/getLastSchoolVoteInfo", createCommonParams, response);
    }

    /**
     * With an avatar, the fields travel in a multipart body as request type 2; without one, they
     * are sent as signed form fields. Both paths follow the same rules: name and signature are
     * sent only when non-empty, and gender only when it is not -2. For example, a gender of -2
     * leaves save_gender out.
     */
    public static void modifyAnonyUser(int type, String name, String signature, int gender, byte[] avatar, INetResponse response) {
        JsonObject jsonObject = new JsonObject();
        if (avatar != null) {
            Vector keys = new Vector();
            Vector values = new Vector();
            keys.add("api_key");
            keys.add("call_id");
            keys.add("v");
            keys.add("session_key");
            keys.add("type");
            values.add(ServiceProvider.apiKey);
            values.add(new StringBuilder().append(System.currentTimeMillis()).toString());
            values.add("1.0");
            values.add(ServiceProvider.sessionKey);
            values.add("" + type);
            if (!TextUtils.isEmpty(name)) {
                keys.add("save_name");
                values.add(name);
            }
            if (!TextUtils.isEmpty(signature)) {
                keys.add("save_signature");
                values.add(signature);
            }
            if (gender != -2) {
                keys.add("save_gender");
                values.add("" + gender);
            }
            // sig is added last with an empty value so that buildMultipartBody can sign every pair
            // before it and fill this slot.
            keys.add("sig");
            values.add("");
            String[] keyArray = new String[keys.size()];
            keys.copyInto(keyArray);
            String[] valueArray = new String[values.size()];
            values.copyInto(valueArray);
            jsonObject.put("data", buildMultipartBody(keyArray, valueArray, avatar));
        } else {
            JsonObject createCommonParams = createCommonParams();
            createCommonParams.put("type", type);
            if (!TextUtils.isEmpty(name)) {
                createCommonParams.put("save_name", name);
            }
            if (!TextUtils.isEmpty(signature)) {
                createCommonParams.put("save_signature", signature);
            }
            if (gender != -2) {
                createCommonParams.put("save_gender", gender);
            }
            createCommonParams.put("sig", getSig(createCommonParams));
            jsonObject = createCommonParams;
        }
        INetRequest request = ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/modifyAnonyUser", jsonObject, response);
        if (avatar != null) {
            // Type 2 is set only in the avatar case, matching the multipart "data" body built
            // above.
            request.setType(2);
        }
        ServiceProvider.sendRequest(request);
    }

    /**
     * name and gender are always sent, and signature only when it is non-empty. The request is
     * signed after all of them, and the avatar bytes are not among the sent fields.
     */
    public static void createAnonyUser(String name, int gender, String signature, byte[] avatar, INetResponse response) {
        new JsonObject();
        JsonObject createCommonParams = createCommonParams();
        createCommonParams.put("name", name);
        createCommonParams.put("gender", gender);
        if (!TextUtils.isEmpty(signature)) {
            createCommonParams.put("signature", signature);
        }
        createCommonParams.put("sig", getSig(createCommonParams));
        ServiceProvider.sendRequest(ServiceProvider.createRequest(ServiceProvider.apiBaseUrl + "/campus/createAnonyUser", createCommonParams, response));
    }

    /**
     * Dispatches requests built in batch mode, such as those returned by sendLoginRecord or
     * getHotActivity, in one call to ServiceProvider.sendBatchRequest with false as its second
     * argument.
     */
    public static void sendRequests(INetRequest[] requests) {
        ServiceProvider.sendBatchRequest(requests, false);
    }

    /**
     * Returns at once. Building and queueing the text post happen later on QueueManager's
     * executor, and the outcome reaches only the listener.
     */
    public static void enqueueTextPost(String title, String content, int moduleId, int shareFlag, QueueCommend$OnResponseListener listener) {
        QueueManager.getInstance().getExecutor().execute(new CampusServiceProvider$1(title, content, moduleId, shareFlag, listener));
    }

    /*
     * Other names the campus screens use for the requests above.
     */
    public static INetRequest like(String version, boolean batchRun, String gidStr, int ownerId, int anonymous, INetResponse response) {
        // Same fields and endpoint as addLike, under the name the screens use.
        return addLike(version, batchRun, gidStr, ownerId, anonymous, response);
    }

    public static INetRequest unlike(String version, boolean batchRun, String gidStr, int ownerId, int anonymous, INetResponse response) {
        return removeLike(version, batchRun, gidStr, ownerId, anonymous, response);
    }

    public static INetRequest setPostTop(String version, boolean batchRun, long ownerId, long postId, long moduleId, long operatorId, long top, INetResponse response) {
        return topPosts(version, batchRun, ownerId, postId, moduleId, operatorId, top, response);
    }

    /**
     * Despite the name, this calls getTopPhotoPosts, which sends the top value to
     * /campus/topPhotoPosts.
     */
    public static INetRequest setPhotoTop(String version, boolean batchRun, int ownerId, int albumId, int operatorId, int top, INetResponse response) {
        return getTopPhotoPosts(version, batchRun, ownerId, albumId, operatorId, top, response);
    }

    /**
     * The highlight value comes from postItem's current state, not from a separate argument.
     */
    public static INetRequest setPhotoHighlight(String version, boolean batchRun, PostItem postItem, int operatorId, INetResponse response) {
        return highLightPhotoPosts(version, batchRun, postItem, operatorId, response);
    }

    public static INetRequest setPostHighlight(String version, boolean batchRun, long ownerId, long postId, long moduleId, int highLight, int operatorId, INetResponse response) {
        return highLightPosts(version, batchRun, ownerId, postId, moduleId, highLight, operatorId, response);
    }

    public static INetRequest setHotPost(String version, boolean batchRun, int ownerId, int schoolId, long postId, int mode, INetResponse response) {
        return setHotPosts(version, batchRun, ownerId, schoolId, postId, mode, response);
    }

    public static INetRequest deleteHotPost(String version, boolean batchRun, int schoolId, long postId, INetResponse response) {
        return deleteHotPosts(version, batchRun, schoolId, postId, response);
    }

    public static INetRequest getModuleList(String version, boolean batchRun, long userId, long schoolId, INetResponse response) {
        return getModuleForUser(version, batchRun, userId, schoolId, response);
    }

    public static INetRequest getSchoolInfo(String version, boolean batchRun, long userId, int needAdmin, int needMate, INetResponse response) {
        return getSchoolInfos(version, batchRun, userId, needAdmin, needMate, response);
    }

    public static INetRequest getAnonymousProfile(String version, boolean batchRun, long anonyId, INetResponse response) {
        return getAnonyUser(version, batchRun, anonyId, response);
    }

    /**
     * Maps to the photo post list of a module, not to getPostsByModuleId.
     */
    public static INetRequest getModulePosts(String version, boolean batchRun, int moduleId, int page, int pageSize, int flag, int mode, INetResponse response) {
        return getPhotoPostsByModuleId(version, batchRun, moduleId, page, pageSize, flag, mode, response);
    }

    /**
     * Returns photo posts by user, while getMyPosts returns text posts.
     */
    public static INetRequest getUserPosts(String version, boolean batchRun, int userId, int page, int pageSize, int flag, int mode, INetResponse response) {
        return getPhotoPostsByUserId(version, batchRun, userId, page, pageSize, flag, mode, response);
    }

    public static INetRequest getMyPosts(String version, boolean batchRun, int userId, int page, int pageSize, int flag, int mode, INetResponse response) {
        return getPostsByUserId(version, batchRun, userId, page, pageSize, flag, mode, response);
    }

    /**
     * Lists posts the user replied to, with head_url_switch fixed at -1.
     */
    public static INetRequest getMyReplies(String version, boolean batchRun, int userId, int page, int pageSize, int flag, int mode, INetResponse response) {
        return getAllPostsByReplyUserId(version, batchRun, userId, page, pageSize, flag, mode, response);
    }

    /**
     * Same behaviour as updateAnonymousProfile; both go through modifyAnonyUser.
     */
    public static void updateCampusName(int type, String name, String signature, int gender, byte[] avatar, INetResponse response) {
        modifyAnonyUser(type, name, signature, gender, avatar, response);
    }

    public static void updateAnonymousProfile(int type, String name, String signature, int gender, byte[] avatar, INetResponse response) {
        modifyAnonyUser(type, name, signature, gender, avatar, response);
    }

    /**
     * The avatar argument is passed on, but createAnonyUser does not send it.
     */
    public static void createCampusName(String name, int gender, String signature, byte[] avatar, INetResponse response) {
        createAnonyUser(name, gender, signature, avatar, response);
    }
}
