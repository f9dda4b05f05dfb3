/*
 * Turns server reply objects (JsonObject) into FriendItem and PublicAccount models for pages,
 * service accounts, users, university accounts, relation users and groups. Each parser reads a
 * fixed set of keys, copies them onto the model and stamps a numeric type code that matches the
 * TYPE_ constants in FriendItem. parseItemByType and parseFriendByType choose a parser from such a
 * code, so a caller that knows a list's kind can route every element through them. Some page and
 * group items also get pinyin search text and an initial through PinyinUtils, and user items get a
 * flagType derived from their is_online bit mask. All methods are static and share no mutable
 * state.
 */
package com.meltavex.mini.android.friends;

import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.news.NewsFactory;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.Dict;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;
import com.meltavex.mobile.android.network.talk.db.module.Room;

import java.util.ArrayList;
import java.util.List;

public class FriendFactory extends NewsFactory {
    private static String ACTION_BECOME_PAGE_FAN = "com.meltavex.mini.android.ui.becomepagefan";

    /**
     * Builds a page entry: isFriend is true only when is_fan equals 1, desc is the literal
     * "content" rather than a reply value, and type 1 matches FriendItem's TYPE_PAGE; case 1 of
     * parseItemByType maps the same fields.
     */
    private static FriendItem parsePageItem(JsonObject jsonObject) {
        FriendItem friendItem = new FriendItem();
        friendItem.uid = jsonObject.getNum("id");
        friendItem.headUrl = jsonObject.getString("head_url");
        friendItem.name = jsonObject.getString("page_name");
        friendItem.classification = jsonObject.getString("classification");
        friendItem.friendCount = jsonObject.getNum("fans_count");
        friendItem.checked = (int) jsonObject.getNum("is_checked");
        friendItem.desc = "content";
        friendItem.type = 1;
        if ((int) jsonObject.getNum("is_fan") == 1) {
            friendItem.isFriend = true;
        } else {
            friendItem.isFriend = false;
        }
        return friendItem;
    }

    /**
     * Builds a service-account entry, where isFriend means is_follow equals 1, and sets type 22,
     * FriendItem's TYPE_SERVICE, which is the code parseItemByType routes here.
     */
    public static FriendItem parseServiceItem(JsonObject jsonObject) {
        FriendItem friendItem = new FriendItem();
        friendItem.uid = jsonObject.getNum("id");
        friendItem.headUrl = jsonObject.getString("head_url");
        friendItem.name = jsonObject.getString("name");
        friendItem.desc = jsonObject.getString("desc");
        if ((int) jsonObject.getNum("is_follow") == 1) {
            friendItem.isFriend = true;
        } else {
            friendItem.isFriend = false;
        }
        friendItem.serviceType = (int) jsonObject.getNum("service_type");
        friendItem.type = 22;
        return friendItem;
    }

    /**
     * Maps one account object; an empty or null head_url falls back to head_pic_100 and an empty
     * desc to description, because TextUtils.isEmpty treats null and "" alike. The boolean flags
     * are true only for the value 1, and accountId is the decimal text of id, so id 42 gives "42".
     * parsePublicAccounts uses the same mapping and also reads the command key.
     */
    private static PublicAccount parsePublicAccount(JsonObject jsonObject) {
        PublicAccount publicAccount = new PublicAccount();
        publicAccount.accountName = jsonObject.getString("name");
        publicAccount.headUrl = jsonObject.getString("head_url");
        if (TextUtils.isEmpty(publicAccount.headUrl)) {
            publicAccount.headUrl = jsonObject.getString("head_pic_100");
        }
        publicAccount.desc = jsonObject.getString("desc");
        if (TextUtils.isEmpty(publicAccount.desc)) {
            publicAccount.desc = jsonObject.getString("description");
        }
        publicAccount.accountId = String.valueOf(jsonObject.getNum("id"));
        boolean isFollow = jsonObject.getNum("is_follow") == 1;
        publicAccount.isFollow = isFollow;
        publicAccount.mainUrl = jsonObject.getString("main_url");
        publicAccount.type = (int) jsonObject.getNum("type");
        publicAccount.followCount = jsonObject.getNum("followcounts");
        publicAccount.isFollow = jsonObject.getNum("is_follow") == 1;
        publicAccount.serviceType = (int) jsonObject.getNum("service_type");
        publicAccount.miniAppUrl = jsonObject.getString("mini_app_url");
        publicAccount.miniAppPic = jsonObject.getString("mini_app_pic");
        publicAccount.miniAppSwitch = jsonObject.getNum("mini_app_switch") == 1;
        return publicAccount;
    }

    /**
     * Same page keys as parsePageItem, minus is_checked and is_fan, so checked stays 0 and
     * isFriend stays false; desc is the literal "desc".
     */
    public static FriendItem parsePageDescItem(JsonObject jsonObject) {
        FriendItem friendItem = new FriendItem();
        friendItem.uid = jsonObject.getNum("id");
        friendItem.headUrl = jsonObject.getString("head_url");
        friendItem.name = jsonObject.getString("page_name");
        friendItem.classification = jsonObject.getString("classification");
        friendItem.friendCount = jsonObject.getNum("fans_count");
        friendItem.desc = "desc";
        friendItem.type = 1;
        return friendItem;
    }

    /**
     * Joins the elements of a reply array into one string, each in its plain string form; a null
     * array gives "".
     */
    static String arrayToString(JsonArray array) {
        StringBuilder sb = new StringBuilder();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // Elements are appended with no separator, so an array holding "12" and "34" gives
                // "1234".
                sb.append(array.get(i).toString());
            }
        }
        return sb.toString();
    }

    /**
     * The user_id, head_url and user_name values arrive as arrays and are flattened with
     * arrayToString; user_id must be present and numeric, since a missing array gives "" and
     * Long.parseLong then throws NumberFormatException.
     */
    public static FriendItem parseUserItem(JsonObject jsonObject) {
        FriendItem friendItem = new FriendItem();
        jsonObject.getNum("new");
        friendItem.uid = Long.parseLong(arrayToString(jsonObject.getJsonArray("user_id")));
        friendItem.headUrl = arrayToString(jsonObject.getJsonArray("head_url"));
        // Only the first element of userVipInfo is read: redFlag 1 sets isStar and zhuboFlag 6
        // sets isRedHost; without the key both keep their default false.
        if (jsonObject.containsKey("userVipInfo")) {
            JsonArray json = jsonObject.getJsonArray("userVipInfo");
            long redFlag = ((JsonObject) json.get(0)).getNum("redFlag");
            long zhuboFlag = ((JsonObject) json.get(0)).getNum("zhuboFlag");
            if (redFlag == 1) {
                friendItem.isStar = true;
            } else {
                friendItem.isStar = false;
            }
            if (zhuboFlag == 6) {
                friendItem.isRedHost = true;
            } else {
                friendItem.isRedHost = false;
            }
        }
        friendItem.name = arrayToString(jsonObject.getJsonArray("user_name"));
        // An empty user name is replaced by a localized hint string from the application
        // resources, so the list never shows a blank name.
        if (TextUtils.isEmpty(friendItem.name)) {
            friendItem.name = RenrenApplication.getContext().getResources().getString(R.string.add_new_friend_empty_user_name_hint);
        }
        String string = jsonObject.getString("title");
        // A missing title becomes "" so desc is never null for user items.
        friendItem.desc = string == null ? "" : jsonObject.getString("title");
        friendItem.friendCount = jsonObject.getNum("common_friend_count");
        // Reply type 256 or 581 gives type 2 (TYPE_USER), 1089 gives 100, and any other value
        // leaves type at its default 0.
        if (jsonObject.getNum("type") == 256 || jsonObject.getNum("type") == 581) {
            friendItem.type = 2;
        } else if (jsonObject.getNum("type") == 1089) {
            friendItem.type = 100;
        }
        return friendItem;
    }

    /**
     * Builds a university account entry from camelCase keys: checked is 1 and classification comes
     * from authDescription only when authed is true, otherwise checked is 0; type 23 is
     * TYPE_UNIVERSITY, the code parseItemByType routes to the same mapping.
     */
    private static FriendItem parseUniversityItem(JsonObject jsonObject) {
        FriendItem friendItem = new FriendItem();
        friendItem.uid = jsonObject.getNum("userId");
        friendItem.headUrl = jsonObject.getString("headUrl");
        friendItem.name = jsonObject.getString("name");
        friendItem.friendCount = jsonObject.getNum("subscriberCount");
        friendItem.univName = jsonObject.getString("univName");
        friendItem.checked = 0;
        if (jsonObject.getBool("authed")) {
            friendItem.checked = 1;
            friendItem.classification = jsonObject.getString("authDescription");
        }
        friendItem.type = 23;
        return friendItem;
    }

    /**
     * Returns null when the object has no user_id, so callers must check for null before using the
     * result.
     */
    public static FriendItem parseRelationUserItem(JsonObject jsonObject) {
        FriendItem friendItem = new FriendItem();
        if (!jsonObject.containsKey("user_id")) {
            return null;
        }
        friendItem.uid = jsonObject.getNum("user_id");
        friendItem.headUrl = jsonObject.getString("head_url");
        friendItem.name = jsonObject.getString("user_name");
        friendItem.isFriend = jsonObject.getBool("is_friend");
        friendItem.specificId = jsonObject.getString("specific_id");
        // VIP data from the nested userRedAndVipInfoResponse object takes priority; otherwise the
        // flat keys are used, preferring vip_icon_url_new whenever it is non-null, even if it is
        // empty.
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            JsonObject vipInfo = jsonObject.getJsonObject("userRedAndVipInfoResponse");
            friendItem.vipIconUrl = vipInfo.getString("vip_icon_url_new");
            friendItem.isStar = vipInfo.getNum("star_icon_flag") == 1;
            // Only a red_host_flag of exactly 6 marks a red host; any other value, including 1,
            // gives false.
            if (vipInfo.getNum("red_host_flag") == 6) {
                friendItem.isRedHost = true;
            } else {
                friendItem.isRedHost = false;
            }
        } else {
            if (jsonObject.getString("vip_icon_url_new") != null) {
                friendItem.vipIconUrl = jsonObject.getString("vip_icon_url_new");
            } else {
                friendItem.vipIconUrl = jsonObject.getString("vip_icon_url");
            }
            friendItem.isStar = jsonObject.getNum("is_star") == 1;
        }
        // A friend is always DOUBLE_WATCH whatever is_follow says; otherwise is_follow gives
        // SINGLE_WATCH and anything else NO_WATCH.
        if (friendItem.isFriend) {
            friendItem.relationStatus = RelationStatus.DOUBLE_WATCH;
        } else if (jsonObject.getBool("is_follow")) {
            friendItem.relationStatus = RelationStatus.SINGLE_WATCH;
        } else {
            friendItem.relationStatus = RelationStatus.NO_WATCH;
        }
        // Type 24 is FriendItem's TYPE_RELATION_USER.
        friendItem.type = 24;
        return friendItem;
    }

    /**
     * Always calls createPageItem with pinyin on and type 1, so the result is the same for either
     * value of withPinyin.
     */
    private static FriendItem createDefaultPageItem(JsonObject jsonObject, boolean withPinyin) {
        return createPageItem(jsonObject, true, 1);
    }

    /**
     * Builds a page entry of the given type and also fills its search text and initial, which the
     * plain page parsers leave unset.
     */
    private static FriendItem createPageItem(JsonObject jsonObject, boolean withPinyin, int type) {
        FriendItem friendItem = new FriendItem();
        friendItem.uid = jsonObject.getNum("id");
        friendItem.headUrl = jsonObject.getString("head_url");
        friendItem.name = jsonObject.getString("page_name");
        friendItem.classification = jsonObject.getString("classification");
        friendItem.friendCount = jsonObject.getNum("fans_count");
        friendItem.checked = (int) jsonObject.getNum("is_checked");
        if ((int) jsonObject.getNum("is_fan") == 1) {
            friendItem.isFriend = true;
        } else {
            friendItem.isFriend = false;
        }
        friendItem.desc = "content";
        friendItem.type = type;
        // With withPinyin, PinyinUtils.fillPinyin supplies the search text; otherwise a null or
        // empty name gets the fixed key "ZZ" and any other name uses the pinyin of its first
        // character only.
        if (withPinyin) {
            PinyinUtils.fillPinyin(friendItem, null, null);
        } else if (friendItem.name == null || friendItem.name.equals("")) {
            friendItem.searchText = "ZZ";
        } else {
            friendItem.searchText = String.valueOf(Dict.getPinyin(friendItem.name.charAt(0)));
        }
        // The initial is taken from searchText in both branches, so searchText must be set first.
        friendItem.initial = PinyinUtils.firstLetter(friendItem.searchText);
        return friendItem;
    }

    /**
     * Builds a Room from the group fields and a FriendItem that points to it and repeats the name,
     * id, image and description for list display.
     */
    public static FriendItem parseGroupItem(JsonObject jsonObject, boolean asContact) {
        FriendItem friendItem = new FriendItem();
        Room room = new Room();
        friendItem.room = room;
        room.roomName = jsonObject.getString("group_name");
        // Concatenating with "" turns the numeric group_id into its decimal text, so 123 gives
        // "123", and roomId reuses that same text.
        room.groupId = "" + jsonObject.getNum("group_id");
        room.groupType = (int) jsonObject.getNum("group_type");
        room.roomId = room.groupId;
        room.groupHeadUrl = jsonObject.getString("group_img_url");
        room.groupOwnerName = jsonObject.getString("group_owner_name");
        room.groupMemberCount = (int) jsonObject.getNum("group_members_count");
        room.maxMemberCount = (int) jsonObject.getNum("max_member_count");
        room.groupDescription = jsonObject.getString("group_description");
        room.lbsGroupJoined = jsonObject.getNum("has_already_joined") == 1;
        // notify_type 1 turns notifications on and 2 turns them off; any other value leaves the
        // Room's notification field as it was.
        switch ((int) jsonObject.getNum("notify_type")) {
            case 1:
                room.notification = true;
                break;
            case 2:
                room.notification = false;
                break;
        }
        friendItem.isGroup = true;
        friendItem.name = room.roomName;
        friendItem.uid = jsonObject.getNum("group_id");
        friendItem.headUrl = jsonObject.getString("group_img_url");
        friendItem.desc = jsonObject.getString("group_description");
        friendItem.distance = jsonObject.getString("group_disatance");
        // As a contact the group takes type 0 and gets pinyin only when it has a name; otherwise
        // it is type 16, TYPE_GROUP, which is the form parseItemByType builds.
        if (asContact) {
            friendItem.type = 0;
            if (!TextUtils.isEmpty(friendItem.name)) {
                PinyinUtils.fillPinyin(friendItem, null, null);
            }
        } else {
            friendItem.type = 16;
        }
        friendItem.groupLevel = (int) jsonObject.getNum("level");
        jsonObject.getNum("groupScore");
        jsonObject.getNum("vipType");
        friendItem.levelIcon = jsonObject.getString("level_icon");
        return friendItem;
    }

    // Any of the bits 8..2048 gives 18, otherwise bit 2 gives 12, bit 4 gives 14, else 10.
    private static int resolveFlagType(int flags) {
        // Bit 2 is tested before bit 4, so flags 6 gives 12, flags 3 gives 12, flags 20 gives 18
        // because bit 16 is in the high range, and flags 0 or 1 give 10.
        return ((flags & 2048) == 2048 || (flags & 1024) == 1024 || (flags & 512) == 512 || (flags & 256) == 256 || (flags & 128) == 128 || (flags & 64) == 64 || (flags & 32) == 32 || (flags & 16) == 16 || (flags & 8) == 8) ? 18 : (flags & 2) == 2 ? 12 : (flags & 4) == 4 ? 14 : 10;
    }

    /**
     * True for every value resolveFlagType returns except 10, that is whenever any flag bit above
     * bit 1 is set.
     */
    private static boolean isSpecialType(int flagType) {
        return flagType == 12 || flagType == 14 || flagType == 18;
    }

    /**
     * Maps each element the same way parsePublicAccounts' single-object form does, plus an action
     * and command taken from the command key; jsonArray must be non-null and every element must be
     * a JsonObject, or the cast throws ClassCastException.
     */
    public static List<PublicAccount> parsePublicAccounts(JsonArray jsonArray) {
        ArrayList<PublicAccount> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = (JsonObject) jsonArray.get(i);
            PublicAccount publicAccount = new PublicAccount();
            publicAccount.accountName = jsonObject.getString("name");
            publicAccount.headUrl = jsonObject.getString("head_url");
            if (TextUtils.isEmpty(publicAccount.headUrl)) {
                publicAccount.headUrl = jsonObject.getString("head_pic_100");
            }
            publicAccount.desc = jsonObject.getString("desc");
            if (TextUtils.isEmpty(publicAccount.desc)) {
                publicAccount.desc = jsonObject.getString("description");
            }
            publicAccount.accountId = String.valueOf(jsonObject.getNum("id"));
            boolean isFollow = jsonObject.getNum("is_follow") == 1;
            publicAccount.isFollow = isFollow;
            publicAccount.mainUrl = jsonObject.getString("main_url");
            publicAccount.type = (int) jsonObject.getNum("type");
            publicAccount.followCount = jsonObject.getNum("followcounts");
            publicAccount.isFollow = jsonObject.getNum("is_follow") == 1;
            publicAccount.serviceType = (int) jsonObject.getNum("service_type");
            publicAccount.miniAppUrl = jsonObject.getString("mini_app_url");
            publicAccount.miniAppPic = jsonObject.getString("mini_app_pic");
            publicAccount.miniAppSwitch = jsonObject.getNum("mini_app_switch") == 1;
            // The command value is JSON text holding arrays of arrays of objects; only the first
            // object of the first inner array is used, its first key becoming action and that
            // key's string value command, so [[{"open":"x"}]] gives action "open" and command "x".
            JsonArray commands = JsonArray.parseArray(jsonObject.getString("command"));
            // With no commands or an empty first inner array, action and command keep their
            // defaults.
            if (commands.size() > 0) {
                JsonArray firstCommand = (JsonArray) commands.get(0);
                if (firstCommand.size() > 0) {
                    JsonObject commandObject = (JsonObject) firstCommand.get(0);
                    publicAccount.action = commandObject.getKeys()[0];
                    publicAccount.command = commandObject.getString(publicAccount.action);
                }
            }
            arrayList.add(publicAccount);
        }
        return arrayList;
    }

    /**
     * Types 1 and 15 build page items with pinyin while keeping the given type; every other type
     * is parsed as a user and keeps that type too.
     */
    public static FriendItem parseFriendByType(JsonObject jsonObject, int type) {
        switch (type) {
            case 1:
                return createPageItem(jsonObject, true, 1);
            case 15:
                return createPageItem(jsonObject, true, type);
            default:
                FriendItem friendItem = new FriendItem();
                friendItem.uid = jsonObject.getNum("user_id");
                friendItem.nickName = jsonObject.getString("nickName");
                // The head URL is the first non-empty one of main_url, head_url, tiny_url and
                // large_url in user_urls, then the top-level user_head; without a user_urls object
                // only the top-level head_url is read.
                JsonObject userUrls = jsonObject.getJsonObject("user_urls");
                if (userUrls != null) {
                    String url = userUrls.getString("main_url");
                    if (TextUtils.isEmpty(url)) {
                        url = userUrls.getString("head_url");
                    }
                    if (TextUtils.isEmpty(url)) {
                        url = userUrls.getString("tiny_url");
                    }
                    if (TextUtils.isEmpty(url)) {
                        url = userUrls.getString("large_url");
                    }
                    if (TextUtils.isEmpty(url)) {
                        url = jsonObject.getString("user_head");
                    }
                    friendItem.headUrl = url;
                } else {
                    friendItem.headUrl = jsonObject.getString("head_url");
                }
                // Same VIP resolution as parseRelationUserItem: the nested object first, then the
                // flat vip_icon_url_new, vip_icon_url and is_star keys.
                if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
                    JsonObject vipInfo = jsonObject.getJsonObject("userRedAndVipInfoResponse");
                    friendItem.vipIconUrl = vipInfo.getString("vip_icon_url_new");
                    friendItem.isStar = vipInfo.getNum("star_icon_flag") == 1;
                    if (vipInfo.getNum("red_host_flag") == 6) {
                        friendItem.isRedHost = true;
                    } else {
                        friendItem.isRedHost = false;
                    }
                } else {
                    if (jsonObject.getString("vip_icon_url_new") != null) {
                        friendItem.vipIconUrl = jsonObject.getString("vip_icon_url_new");
                    } else {
                        friendItem.vipIconUrl = jsonObject.getString("vip_icon_url");
                    }
                    friendItem.isStar = jsonObject.getNum("is_star") == 1;
                }
                friendItem.name = jsonObject.getString("user_name");
                if (TextUtils.isEmpty(friendItem.name)) {
                    friendItem.name = RenrenApplication.getContext().getResources().getString(R.string.add_new_friend_empty_user_name_hint);
                }
                // flexHeadUrl falls back to the head URL resolved above when flexheadurl is empty,
                // so the chain must run first.
                friendItem.flexHeadUrl = TextUtils.isEmpty(jsonObject.getString("flexheadurl")) ? friendItem.headUrl : jsonObject.getString("flexheadurl");
                friendItem.group = jsonObject.getString("group");
                friendItem.network = jsonObject.getString("network");
                friendItem.friendCount = jsonObject.getNum("shared_friends_count");
                friendItem.gender = jsonObject.getString("gender");
                friendItem.type = type;
                if (jsonObject.getNum("is_friend") == 1) {
                    friendItem.isFriend = true;
                } else {
                    friendItem.isFriend = false;
                }
                friendItem.latestAtTime = jsonObject.getNum("latestAtTime");
                String pinyin = jsonObject.getString("name_pinyin");
                String index = jsonObject.getString("index");
                friendItem.webContactPhoneNum = jsonObject.getString("web_contact_phone_num");
                // is_online is a bit mask and flagType is derived from it with the same rules as
                // resolveFlagType: is_online 2 gives 12, 4 gives 14, 512 gives 18, and 0 gives 10.
                friendItem.isOnline = (int) jsonObject.getNum("is_online");
                int onlineFlags = friendItem.isOnline;
                friendItem.flagType = onlineFlags & 2048;
                if (friendItem.flagType == 2048 || (onlineFlags & 1024) == 1024 || (onlineFlags & 512) == 512 || (onlineFlags & 256) == 256 || (onlineFlags & 128) == 128 || (onlineFlags & 64) == 64 || (onlineFlags & 32) == 32 || (onlineFlags & 16) == 16 || (onlineFlags & 8) == 8) {
                    friendItem.flagType = 18;
                } else if ((onlineFlags & 2) == 2) {
                    friendItem.flagType = 12;
                } else if ((onlineFlags & 4) == 4) {
                    friendItem.flagType = 14;
                } else {
                    friendItem.flagType = 10;
                }
                // updateItem sizes the match array from the name's pinyin, so it has to run after
                // name is set.
                friendItem.charGrid = PinyinUtils.toCharGrid(jsonObject.getString("name_pinyin"));
                friendItem.updateItem();
                jsonObject.getNum("state");
                // Only hasFollowed equal to 1 changes relationStatus, to SINGLE_WATCH; is_friend
                // does not affect it here, so otherwise it stays NO_WATCH.
                if (jsonObject.getNum("hasFollowed") == 1) {
                    friendItem.relationStatus = RelationStatus.SINGLE_WATCH;
                }
                // namePinyin and searchText are copied from the reply's name_pinyin and index
                // rather than computed locally.
                friendItem.namePinyin = pinyin;
                friendItem.searchText = index;
                return friendItem;
        }
    }

    /**
     * Routes by code: 0 to the user parser, 1 to an inline page mapping equal to parsePageItem, 16
     * to a non-contact group, 22 to a service and 23 to an inline university mapping equal to
     * parseUniversityItem; any other code, including 2 and 24, returns null.
     */
    public static FriendItem parseItemByType(JsonObject jsonObject, int type) {
        switch (type) {
            case 0:
                return parseFriendByType(jsonObject, 0);
            case 1:
                FriendItem friendItem = new FriendItem();
                friendItem.uid = jsonObject.getNum("id");
                friendItem.headUrl = jsonObject.getString("head_url");
                friendItem.name = jsonObject.getString("page_name");
                friendItem.classification = jsonObject.getString("classification");
                friendItem.friendCount = jsonObject.getNum("fans_count");
                friendItem.checked = (int) jsonObject.getNum("is_checked");
                friendItem.desc = "content";
                friendItem.type = 1;
                if ((int) jsonObject.getNum("is_fan") == 1) {
                    friendItem.isFriend = true;
                } else {
                    friendItem.isFriend = false;
                }
                return friendItem;
            case 16:
                return parseGroupItem(jsonObject, false);
            case 22:
                return parseServiceItem(jsonObject);
            case 23:
                FriendItem universityItem = new FriendItem();
                universityItem.uid = jsonObject.getNum("userId");
                universityItem.headUrl = jsonObject.getString("headUrl");
                universityItem.name = jsonObject.getString("name");
                universityItem.friendCount = jsonObject.getNum("subscriberCount");
                universityItem.univName = jsonObject.getString("univName");
                universityItem.checked = 0;
                if (jsonObject.getBool("authed")) {
                    universityItem.checked = 1;
                    universityItem.classification = jsonObject.getString("authDescription");
                }
                universityItem.type = 23;
                return universityItem;
            default:
                return null;
        }
    }
}
