/*
 * Builds request bodies for live-room server calls and hands them to ServiceProvider. The calls
 * cover room creation, lookup and stop, comments, gift and fans group rankings, free chests,
 * co-hosting line calls and a word-guessing game. Each public static method creates a fresh
 * JSONObject and puts its arguments under the server's key names, plus some fixed flags. It then
 * calls sendRequest, postRequest, sendIdRequest or uploadBytes with a dotted method name, a slash
 * path and the caller's INetResponse. The class keeps no state, so its calls need no order between
 * them, and results arrive only through the INetResponse. Some methods forward their batch
 * argument while others always pass false, and only some return the INetRequest.
 */
package com.meltavex.mini.android.live.service;

import android.os.Build;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomService {
    /**
     * Turns a page number into the server's offset by multiplying it by pageSize, so pages count
     * from zero: page 0 with pageSize 20 sends offset 0 and limit 20, and page 2 sends offset 40
     * and limit 20.
     */
    public static INetRequest getGiftSendUidRank(int userId, int page, int pageSize, int rankType, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
            params.put("offset", page * pageSize);
            params.put("limit", pageSize);
            params.put("rankType", rankType);
        } catch (JSONException e) {
            // The keys are constant strings, so this catch in practice only logs. If a put did
            // throw, the request below would still be sent with whatever keys were added before
            // the failure; every method in this class follows the same pattern.
            e.printStackTrace();
        }
        // The returned INetRequest is passed back so the caller can keep a handle to the pending
        // call.
        return ServiceProvider.sendRequest(params, batch, "gift.getGiftSendUidRank", "/gift/getGiftSendUidRank", response);
    }

    public static INetRequest getGiftRankingList(int userId, int page, int pageSize, int rankType, INetResponse response, boolean batch) {
        // Same server call and the same parameters as getGiftSendUidRank, under a second name.
        return getGiftSendUidRank(userId, page, pageSize, rankType, response, batch);
    }

    public static INetRequest saveUserSatisfyFreeChest(int userId, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends only user_id, and batching is off here whatever batch holds.
        return ServiceProvider.sendRequest(params, false, "reward.saveUserSatisifyFreeChest", "/reward/saveUserSatisifyFreeChest", response);
    }

    /**
     * Only liveRoomId and withViewerTotalCount come from the caller. The like total, the like list
     * and channel_type are always sent as 1.
     */
    public static INetRequest getLiveRoom(long liveRoomId, int withViewerTotalCount, int reserved, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            params.put("live_room_id", liveRoomId);
            params.put("with_viewer_total_count", withViewerTotalCount);
            params.put("with_like_total_count", 1);
            params.put("need_like_list", 1);
            params.put("channel_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ServiceProvider.sendRequest(params, batch, "livevideo.liveRoomGetLiveRoom", "/livevideo/liveRoomGetLiveRoom", response);
    }

    /**
     * Sends roomId and ticket to guessgame.launchGame with batching off; the handle is returned.
     */
    public static INetRequest launchGame(boolean batch, INetResponse response, long roomId, int ticket) {
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("ticket", ticket);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ServiceProvider.sendRequest(params, false, "guessgame.launchGame", "/guessgame/launchGame", response);
    }

    /**
     * No check is made on state, so any int is sent as given along with roomId and gameId.
     */
    public static INetRequest updateGameState(boolean batch, INetResponse response, long roomId, int state, long gameId) {
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("gameId", gameId);
            params.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ServiceProvider.sendRequest(params, false, "guessgame.updateGameState", "/guessgame/updateGameState", response);
    }

    /**
     * Uses the same roomId and gameId keys as updateGameState.
     */
    public static INetRequest getGameState(boolean batch, INetResponse response, long roomId, long gameId) {
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("gameId", gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ServiceProvider.sendRequest(params, false, "guessgame.getGameState", "/guessgame/getGameState", response);
    }

    /**
     * The source key is added only for a non-null source, so passing null sends no source field at
     * all. The handle from sendRequest is dropped because this method returns void.
     */
    public static void closeLine(int actorId, int roomId, int guestId, INetResponse response, String source, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("actorId", actorId);
            params.put("roomId", roomId);
            params.put("guestId", guestId);
            if (source != null) {
                params.put("source", source);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, false, "linelive.closeLine", "/linelive/closeLine", response);
    }

    /**
     * Adds the device's Android API level from Build.VERSION.SDK_INT to the ids and goes through
     * postRequest rather than sendRequest.
     */
    public static void clientHasRightLine(final int playerId, final int roomId, final int guestId, final INetResponse response, boolean batch) {
        final JSONObject params = new JSONObject();
        try {
            params.put("playerId", playerId);
            params.put("roomId", roomId);
            params.put("guestId", guestId);
            params.put("apiLevel", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.postRequest(params, false, "linelive.clientHasRigthLine", "/linelive/clientHasRigthLine", response);
    }

    /**
     * type is forwarded as given while needLogo is always false. Like clientHasRightLine, it adds
     * the API level and uses postRequest.
     */
    public static void clientRequestLine(final int playerId, final int roomId, final int guestId, final boolean reservedFlag, final int type, final INetResponse response, boolean batch) {
        final JSONObject params = new JSONObject();
        try {
            params.put("playerId", playerId);
            params.put("roomId", roomId);
            params.put("guestId", guestId);
            params.put("type", type);
            params.put("needLogo", false);
            params.put("apiLevel", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.postRequest(params, false, "linelive.clientRequest", "/linelive/clientRequest", response);
    }

    /**
     * Names the line only by roomId and guestId, the same pair that clientAcceptLine and
     * getLineInfo send.
     */
    public static void clientQuitLine(int roomId, int guestId, INetResponse response, boolean batch) {
        final JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("guestId", guestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, false, "linelive.clientQuitLine", "/linelive/clientQuitLine", response);
    }

    /**
     * Unlike the gift ranking, this call sends the page number itself as page, together with
     * page_size, rather than a computed offset.
     */
    public static void getCategoryTagList(int page, int pageSize, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("page_size", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, false, "livevideo.getCategoryTagList", "/livevideo/getCategoryTagList", response);
    }

    private static void loadUserList(long userId, int offset, int limit, int fromType, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("offset", offset);
            params.put("limit", limit);
            params.put("fromType", fromType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, batch, "", "", response);
    }

    /**
     * Sends gameId and round; batch is forwarded here.
     */
    public static void getRightWord(long gameId, int round, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("gameId", gameId);
            params.put("round", round);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, batch, "guessgame.getRightWord", "/guessgame/getRightWord", response);
    }

    private static void loadUserInfo(long userId, int fromType, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("fromType", fromType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, batch, "", "", response);
    }

    /**
     * actionType is sent without any check, alongside the gameId and roomId of the game.
     */
    public static void playerAction(long gameId, long roomId, int actionType, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("gameId", gameId);
            params.put("roomId", roomId);
            params.put("actionType", actionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, batch, "guessgame.playerAction", "/guessgame/playerAction", response);
    }

    /**
     * word is put as given. JSONObject.put drops the mapping for a null value, so a null word
     * means the server receives no word field.
     */
    public static void guessOneWord(long gameId, long roomId, int round, String word, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("gameId", gameId);
            params.put("roomId", roomId);
            params.put("round", round);
            params.put("word", word);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, batch, "guessgame.guessOneWord", "/guessgame/guessOneWord", response);
    }

    public static void getRoomCondition(long liveRoomId, long visitorId, long gameId, int ownerId, int pushState, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            params.put("live_room_id", liveRoomId);
            params.put("visitor_id", visitorId);
            params.put("game_id", gameId);
            params.put("owner_id", ownerId);
            // Only a positive pushState is sent. A value of -1 or 0 leaves the key out, while 2 is
            // sent as pushState 2.
            if (pushState != -1 && pushState > 0) {
                params.put("pushState", pushState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, batch, "livevideo.liveRoomGetRoomCondition", "/livevideo/liveRoomGetRoomCondition", response);
    }

    /**
     * Fetches comments between startTime and endTime, with star level and metadata always
     * requested. getCommentsByCommentId calls the same livevideo.getComments but sends comment_id
     * instead of the time range.
     */
    public static void getComments(long ownerId, long entryId, long startTime, long endTime, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            params.put("owner_id", ownerId);
            params.put("entry_id", entryId);
            params.put("start_time", startTime);
            params.put("end_time", endTime);
            params.put("need_star_level", 1);
            params.put("needMetadata", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, false, "livevideo.getComments", "/livevideo/getComments", response);
    }

    /**
     * sort 0 and type 39 are fixed on every call; only the owner, entry and comment ids vary.
     */
    public static void getCommentList(long ownerId, long entryId, long commentId, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            params.put("owner_id", ownerId);
            params.put("entry_id", entryId);
            params.put("comment_id", commentId);
            params.put("sort", 0);
            params.put("type", 39);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, false, "comment.getCommentList", "/comment/getCommentList", response);
    }

    public static void getAnswersAndPlayers(long gameId, long roomId, long playerWordId, boolean needWords, boolean needResult, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("gameId", gameId);
            params.put("roomId", roomId);
            params.put("playerWordId", playerWordId);
            // The two flags are sent as the ints 1 or 0 rather than JSON booleans, and
            // needTotalMoney is always 1.
            params.put("needWords", needWords ? 1 : 0);
            params.put("needResult", needResult ? 1 : 0);
            params.put("needTotalMoney", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, batch, "guessgame.getAnswersAndPlayers", "/guessgame/getAnswersAndPlayers", response);
    }

    /**
     * Passes the two ids straight to sendIdRequest with batching off, without building any JSON
     * body here.
     */
    public static void requestByIds(long firstId, long secondId, INetResponse response, boolean batch) {
        ServiceProvider.sendIdRequest(firstId, secondId, response, false);
    }

    /**
     * Sends only roomId, with no gameId, and forwards batch.
     */
    public static void getGameByViewer(long roomId, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, batch, "guessgame.getGameByViewer", "/guessgame/getGameByViewer", response);
    }

    public static void createLiveRoom(long operatorId, String title, String coverImgUrl, int coverImgWidth, int coverImgHeight, String lbsJson, int playerId, String ip, long liveRoomId, String tagIds, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            params.put("operator_id", operatorId);
            // JSONObject.put removes the mapping for a null value, so a null title, cover URL,
            // lbsJson, ip or tagIds leaves that key out of the body.
            params.put("title", title);
            params.put("cover_img_url", coverImgUrl);
            params.put("lbs_json", lbsJson);
            params.put("player_id", playerId);
            params.put("ip", ip);
            params.put("cover_img_width", coverImgWidth);
            params.put("cover_img_height", coverImgHeight);
            params.put("tag_ids", tagIds);
            // A liveRoomId of 0 leaves live_room_id out. Any other value is sent, so 123 goes out
            // as live_room_id 123.
            if (liveRoomId != 0) {
                params.put("live_room_id", liveRoomId);
            }
            // channel_type 1 matches what getLiveRoom sends, and the API level is added as in the
            // line-live post calls.
            params.put("channel_type", 1);
            params.put("apiLevel", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.postRequest(params, false, "livevideo.liveRoomCreateLiveRoom", "/livevideo/liveRoomCreateLiveRoom", response);
    }

    public static void uploadData(byte[] data, int size, String name, INetResponse response) {
        // Hands the byte array to uploadBytes with null as the second argument.
        ServiceProvider.uploadBytes(data, null, response);
    }

    public static INetRequest getUserFreeChestChance(int userId, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keyed by user_id like saveUserSatisfyFreeChest, and batching is also off.
        return ServiceProvider.sendRequest(params, false, "reward.getUserFreeChestChance", "/reward/getUserFreeChestChance", response);
    }

    public static INetRequest getPlayerFoolInfo(long roomId, int playerId, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("playerId", playerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends roomId and playerId and returns the handle, with batching off.
        return ServiceProvider.sendRequest(params, false, "activity.getPlayerFoolInfo", "/activity/getPlayerFoolInfo", response);
    }

    public static INetRequest getCosts(boolean batch, INetResponse response) {
        // Takes no call parameters, so an empty JSONObject is sent as the body.
        return ServiceProvider.sendRequest(new JSONObject(), false, "guessgame.getCosts", "/guessgame/getCosts", response);
    }

    public static void clientAcceptLine(final int roomId, final int guestId, final INetResponse response, boolean batch) {
        final JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("guestId", guestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other line-live calls, this one forwards batch to sendRequest.
        ServiceProvider.sendRequest(params, batch, "linelive.clientAcceptLine", "/linelive/clientAcceptLine", response);
    }

    private static void fetchUserList(long userId, int offset, int limit, int fromType, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("offset", offset);
            params.put("limit", limit);
            params.put("fromType", fromType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, batch, "", "", response);
    }

    /**
     * Same endpoint and fixed flags as getComments, but picks comments by commentId instead of a
     * time range.
     */
    public static void getCommentsByCommentId(long ownerId, long entryId, long commentId, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            params.put("owner_id", ownerId);
            params.put("entry_id", entryId);
            params.put("comment_id", commentId);
            params.put("need_star_level", 1);
            params.put("needMetadata", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, false, "livevideo.getComments", "/livevideo/getComments", response);
    }

    public static void getLineInfo(int roomId, int guestId, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("guestId", guestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reads the line for the roomId and guestId pair with batching off.
        ServiceProvider.sendRequest(params, false, "linelive.getLineInfo", "/linelive/getLineInfo", response);
    }

    private static void getChannelStatus(long visitorId, long ownerId, long liveRoomId, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            params.put("owner_id", ownerId);
            params.put("visitor_id", visitorId);
            params.put("live_room_id", liveRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, batch, "livevideo.liveRoomGetChannelStatus", "/livevideo/liveRoomGetChannelStatus", response);
    }

    public static INetRequest stopLiveRoom(long liveRoomId, long operatorId, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            // Sends the same operator_id and live_room_id keys that createLiveRoom uses.
            params.put("operator_id", operatorId);
            params.put("live_room_id", liveRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ServiceProvider.sendRequest(params, batch, "livevideo.liveRoomStopLiveRoom", "/livevideo/liveRoomStopLiveRoom", response);
    }

    public static void getAnswerShowRoomCondition(long liveRoomId, boolean batch, INetResponse response) {
        JSONObject params = new JSONObject();
        try {
            // Uses the camel-case key liveRoomId rather than the live_room_id key of the livevideo
            // calls.
            params.put("liveRoomId", liveRoomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.sendRequest(params, batch, "livetrivia.getAnwserShowRoomCondition", "/livetrivia/getAnwserShowRoomCondition", response);
    }

    /**
     * One page of a fans group's members: offset and limit count fans.
     */
    public static INetRequest getFansGroupFansList(long playerId, int offset, int limit, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("playerId", playerId);
            // For example, offset 20 with limit 20 asks for fans 21 to 40.
            params.put("offset", offset);
            params.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ServiceProvider.sendRequest(params, batch, "fansgroup.getGroupFansList", "/fansgroup/getGroupFansList", response);
    }

    /**
     * The fans group ranking of rankType (1 or 3), with the anchor's own group as anchorInfo.
     */
    public static INetRequest getFansGroupRankList(long playerId, int rankType, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("playerId", playerId);
            params.put("rankType", rankType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like all four fansgroup calls, this one forwards batch and returns the request handle.
        return ServiceProvider.sendRequest(params, batch, "fansgroup.getFansGroupRankList", "/fansgroup/getFansGroupRankList", response);
    }

    /**
     * The title and messages that explain the ranking of rankType.
     */
    public static INetRequest getFansGroupRankIntro(int rankType, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("rankType", rankType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ServiceProvider.sendRequest(params, batch, "fansgroup.getRankIntro", "/fansgroup/getRankIntro", response);
    }

    /**
     * Whether the user is in the anchor's fans group (userState 1), with the user's missions.
     */
    public static INetRequest getFansGroupUserState(long playerId, long userId, INetResponse response, boolean batch) {
        JSONObject params = new JSONObject();
        try {
            params.put("playerId", playerId);
            params.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both ids are sent as longs under camel-case keys, matching the other fansgroup calls.
        return ServiceProvider.sendRequest(params, batch, "fansgroup.getUserState", "/fansgroup/getUserState", response);
    }
}
