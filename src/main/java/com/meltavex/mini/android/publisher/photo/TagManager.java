/*
 * Holds, as a single enum instance, the tag lists used when tagging a photo, and fills them from
 * three sources: recently used tags kept as JSON in preferences, the friend database, and server
 * requests for friend or hot tags. getTagsByKey starts loading. The request and response classes
 * then append to allTags, hotTags and allFriends, set the loadDBDone and loadServerDone flags, and
 * call showTags or updateHotTags to tell the registered listener. init must run first, because the
 * preference store and the per-user cache keys are set there. Search results and duplicates are
 * kept in separate lists that callers fill and read.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.PinyinSearch;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import android.content.Context;

public enum TagManager
{
    INSTANCE;
    
    public static final int GET_TAG_REQUEST_CODE = 810;
    /**
     * Ten minutes in milliseconds; loadHotTagFromCache applies the same window using the literal
     * 600000.
     */
    private static final int HOT_TAG_CACHE_TIME_INTERVAL = 600000;
    /**
     * Cap on the entries in one used-tag cache; updateTagForCurUser applies it as the literal 50.
     */
    private static final int MAX_TAG_CACHE_COUNT = 50;
    /**
     * Keys passed to getTagsByKey and getFriendsFromDB: 0 loads friend tags and 1 loads hot tags.
     */
    public static final int TAG_KEY_FRIEND = 0;
    public static final int TAG_KEY_HOT = 1;
    /**
     * Item types: normal tags versus header rows such as the recommended-tags label.
     */
    public static final int TAG_TYPE_NORMAL = 0;
    public static final int TAG_TYPE_SEPARATOR = 1;
    /**
     * Preference key, per user, holding the time hot tags were last saved to the cache file.
     */
    String hotTagCacheTimeKey;
    /**
     * Set once friend rows have been processed or their load has given up; TagManager$3 reads it
     * to decide where server tags are placed.
     */
    public boolean loadDBDone;
    public boolean loadServerDone;
    /**
     * Set whenever getCurUserUsedTags has run, even if nothing was stored.
     */
    public boolean loadSharePref;
    FriendsDAO mFriendDAO;
    private TagManager$TagUpdateListener mListener;
    SharedPreferences sp;
    /**
     * Per-user preference keys for the hot-tag and friend-tag used-tag caches, built in init.
     */
    public String tagCacheKey;
    String tagFriendCacheKey;
    /**
     * When 1, hot tags come from the getTagListWithoutLogin request and are parsed by
     * parseWithoutLoginHotTag; otherwise they come from getRecommendedTagList and are parsed by
     * parseHotTag.
     */
    public int type;
    /**
     * Combined list handed to the listener; several sources append separators and tags to it in
     * the order they arrive.
     */
    ArrayList<UploadPhotoTagItem> allTags = new ArrayList();
    private ArrayList<UploadPhotoTagItem> resultTags = new ArrayList();
    private ArrayList<UploadPhotoTagItem> doubleRetTags = new ArrayList();
    private ArrayList<UploadPhotoTagItem> hotTags = new ArrayList();
    private ArrayList<UploadPhotoTagItem> commonTags = new ArrayList();
    ArrayList<UploadPhotoTagItem> allFriends = new ArrayList();
    private ArrayList<UploadPhotoTagItem> friendsResult = new ArrayList();

    /**
     * Reads the JSON object {"tags": [...]} stored under cacheKey and builds one normal item per
     * entry. A missing key, a null parse result or an absent array gives an empty list, never
     * null.
     */
    private List<UploadPhotoTagItem> getCurUserUsedTags(String cacheKey) {
        List tags = new ArrayList();
        String str = sp.getString(cacheKey, "");

        if (!str.isEmpty()) {
            JsonObject json = JsonObject.parse(str);
            if (json != null) {
                JsonArray array = json.getJsonArray("tags");
                if (array != null) {
                    int i = array.size();
                    for (int j = 0; j < i; ++j) {
                        JsonObject tagObject = (JsonObject)array.get(j);
                        UploadPhotoTagItem item = new UploadPhotoTagItem();
                        item.name = tagObject.getString("name");
                        item.uid = tagObject.getString("uid");
                        item.url = tagObject.getString("url");
                        item.type = TAG_TYPE_NORMAL;
                        if (!TextUtils.isEmpty(item.name)) {
                            PinyinUtils.fillPinyin(item, null, null);
                        }
                        tags.add(item);
                    }
                }
            }
        }

        loadSharePref = true;
        return tags;
    }

    /**
     * Asks the friend data manager to load the list; TagManager$2 then either rereads the database
     * with localOnly true or shows the current tags on failure.
     */
    final void getFriendsFromNet(int tagKey) {
        TagManager$2 request = new TagManager$2(this, tagKey);
        MyFriendsDataManager.getInstance().requestFriendList(request, false);
    }

    /**
     * Requests the friend tags; TagManager$3 parses them and notifies the listener.
     */
    private void getFriendsTag()
    {
        ServiceProvider.getUserTagList(new TagManager$3(this), 4, false);
    }

    /**
     * Requests hot tags from the server and passes skipSelfTags through to TagManager$4.
     */
    private void getRecommendedTagList(boolean skipSelfTags)
    {
        TagManager$4 response = new TagManager$4(this, skipSelfTags);

        if (type == 1)
            ServiceProvider.getTagListWithoutLogin(response, false);
        else
            ServiceProvider.getRecommendedTagList(response, 4, false);
    }

    /**
     * Serializes an item into the entry shape that getCurUserUsedTags reads back and
     * updateTagForCurUser matches against; a null uid is stored as "0".
     */
    private JsonObject itemToJson(UploadPhotoTagItem uploadPhotoTagItem)
    {
        JsonObject json = new JsonObject();
        json.put("name", uploadPhotoTagItem.name);

        if(uploadPhotoTagItem.uid == null)
            json.put("uid", "0");
        else
            json.put("uid", uploadPhotoTagItem.uid);

        json.put("url", uploadPhotoTagItem.url);
        json.put("with_prize", uploadPhotoTagItem.hasIcon);

        return json;
    }

    /**
     * Returns true only when the cache time is set, is younger than ten minutes and the cache file
     * is readable; in that case it parses and shows the tags itself. False tells the caller to
     * fetch from the server. Example: a save five minutes ago gives an interval of 300000, below
     * 600000, so the file is read; a stored time of 0 means the cache was never saved.
     */
    private boolean loadHotTagFromCache(boolean skipSelfTags)
    {
        boolean loaded = false;

        long l = sp.getLong(hotTagCacheTimeKey, 0L);

        StringBuilder message = new StringBuilder("cacheTime = ");
        message.append(l).append(" interval = ").append(System.currentTimeMillis() - l);

        // The cached hot tags are only used for ten minutes
        if ((l > 0L) && (System.currentTimeMillis() - l < 600000L)) {
            JsonObject json = (JsonObject)JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.HOT_TAGS, String.valueOf(Variables.user_id));
            if (json == null) {
                loaded = false;
            } else {
                loaded = true;
                if(type == 1)
                    parseWithoutLoginHotTag(json, "hot_tag_info_list");
                else {
                    String selfTagKey = skipSelfTags ? null : "self_tag_list";
                    parseHotTag(json, selfTagKey, "recommended_tag_list");
                }
                loadServerDone = true;
                showTags(allTags);
            }
        } else {
            loaded = false;
        }
        return loaded;
    }

    /**
     * Turns a friend-tag response into normal items from tag_user_list; a count of 0 or an empty
     * array returns an empty list, never null. The avatar comes from user_urls.main_url when that
     * object is present.
     */
    final List<UploadPhotoTagItem> parseFriendTag(JsonObject response)
    {
        ArrayList tags = new ArrayList();

        if (response.getNum("count") != 0L) {
            JsonArray array = response.getJsonArray("tag_user_list");
            if ((array != null) && (array.size() > 0)) {
                JsonObject[] objects = new JsonObject[array.size()];
                array.copyTo(objects);

                for (JsonObject tagObject : objects) {
                    UploadPhotoTagItem item = new UploadPhotoTagItem();
                    item.uid = String.valueOf(tagObject.getNum("user_id"));
                    item.name = tagObject.getString("user_name");

                    JsonObject urls = tagObject.getJsonObject("user_urls");
                    if (urls != null) {
                        item.url = urls.getString("main_url");
                    }

                    item.type = TAG_TYPE_NORMAL;
                    if (!TextUtils.isEmpty(item.name)) {
                        PinyinUtils.fillPinyin(item, null, null);
                    }
                    tags.add(item);
                }
            }
        }

        return tags;
    }

    /**
     * When selfTagKey is non-empty, adds self tags to commonTags and allTags and records each in
     * the hot-tag used-tag cache. Then, when recommendedTagKey is non-empty, it appends a
     * separator and the recommended tags to allTags and hotTags and notifies the hot-tag listener.
     * The separator is added even if no recommended tags were parsed.
     */
    final void parseHotTag(JsonObject response, String selfTagKey, String recommendedTagKey)
    {
        List list = new ArrayList();

        if (!TextUtils.isEmpty(selfTagKey)) {
            parseHotTagArray(response.getJsonObject(selfTagKey), list);

            if (list.size() > 0) {
                UploadPhotoTagItem item = null;

                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    item = (UploadPhotoTagItem)iterator.next();
                    updateTagForCurUser(tagCacheKey, item);
                }

                commonTags.addAll(list);
                allTags.addAll(list);
                // The scratch list is reused for the recommended section, so it must be emptied
                // first.
                list.clear();
            }

        }

        if (!TextUtils.isEmpty(recommendedTagKey)) {
            parseHotTagArray(response.getJsonObject(recommendedTagKey), list);

            // Separator item shown above the recommended tags
            UploadPhotoTagItem uploadPhotoTagItem = new UploadPhotoTagItem();
            uploadPhotoTagItem.name = RenrenApplication.getContext().getString(R.string.publisher_tag_tuijian);
            uploadPhotoTagItem.type = TAG_TYPE_SEPARATOR;
            allTags.add(uploadPhotoTagItem);

            hotTags.addAll(list);
            allTags.addAll(list);
            list.clear();
            updateHotTags();
        }
    }

    /**
     * Reads a nested object that has its own count and tag_user_list; a null object, a zero count
     * or an empty array adds nothing.
     */
    private void parseHotTagArray(JsonObject tagList, List<UploadPhotoTagItem> tags)
    {
        if (tagList == null)
            return;
        long count = tagList.getNum("count");
        if (count > 0L) {
            JsonArray jsonArray = tagList.getJsonArray("tag_user_list");

            if ((jsonArray != null) && (jsonArray.size() > 0)) {
                JsonObject[] objects = new JsonObject[jsonArray.size()];
                jsonArray.copyTo(objects);

                for (JsonObject object : objects) {
                    UploadPhotoTagItem uploadPhotoTagItem = new UploadPhotoTagItem();
                    uploadPhotoTagItem.name = object.getString("user_name");
                    uploadPhotoTagItem.uid = String.valueOf(object.getNum("user_id"));
                    uploadPhotoTagItem.hasIcon = object.getBool("with_prize");

                    JsonObject urls = object.getJsonObject("user_urls");
                    if (urls != null) {
                        uploadPhotoTagItem.url = urls.getString("main_url");
                    }
                    uploadPhotoTagItem.type = TAG_TYPE_NORMAL;
                    if (!TextUtils.isEmpty(uploadPhotoTagItem.name)) {
                        PinyinUtils.fillPinyin(uploadPhotoTagItem, null, null);
                    }
                    tags.add(uploadPhotoTagItem);
                }
            }
        }
    }

    /**
     * Same layout as the recommended part of parseHotTag, but for responses that hold the list at
     * the top level under listKey.
     */
    final void parseWithoutLoginHotTag(JsonObject response, String listKey)
    {
        List tags = new ArrayList();

        if (!TextUtils.isEmpty(listKey)) {
            parseWithoutLoginHotTagArray(response, listKey, tags);
            UploadPhotoTagItem separator = new UploadPhotoTagItem();
            separator.name = RenrenApplication.getContext().getString(R.string.publisher_tag_tuijian);
            separator.type = TAG_TYPE_SEPARATOR;
            allTags.add(separator);
            hotTags.addAll(tags);
            allTags.addAll(tags);
            tags.clear();
            updateHotTags();
        }
    }

    /**
     * Items here carry uid "0" and take their name from the name field rather than user_name;
     * count is read from the response itself.
     */
    private void parseWithoutLoginHotTagArray(JsonObject response, String str, List<UploadPhotoTagItem> tags)
    {
        if (response == null)
            return;
        long count = response.getNum("count");

        if (count > 0L) {
            JsonArray jsonArray = response.getJsonArray(str);

            if ((jsonArray != null) && (jsonArray.size() > 0)) {
                JsonObject[] objects = new JsonObject[jsonArray.size()];
                jsonArray.copyTo(objects);

                for (JsonObject object : objects) {
                    UploadPhotoTagItem uploadPhotoTagItem = new UploadPhotoTagItem();
                    uploadPhotoTagItem.name = object.getString("name");

                    long tc = object.getNum("photo_count");

                    uploadPhotoTagItem.uid = "0";

                    JsonObject urls = object.getJsonObject("user_urls");
                    if (urls != null) {
                        uploadPhotoTagItem.url = urls.getString("main_url");
                    }
                    uploadPhotoTagItem.type = TAG_TYPE_NORMAL;

                    uploadPhotoTagItem.hasIcon = object.getBool("with_prize");

                    if (!TextUtils.isEmpty(uploadPhotoTagItem.name)) {
                        PinyinUtils.fillPinyin(uploadPhotoTagItem, null, null);
                    }
                    tags.add(uploadPhotoTagItem);
                }
            }
        }
    }

    /**
     * Does nothing until a listener is set; the list passed is the live one, not a copy.
     */
    final void showTags(ArrayList<UploadPhotoTagItem> tags)
    {
        if (mListener != null)
            mListener.onTagsChanged(tags);
    }

    private void updateHotTags()
    {
        if (mListener != null)
            mListener.onHotTagsChanged(hotTags);
    }

    /**
     * Empties every list but leaves the load flags, the keys and the listener as they are.
     */
    public final void clearData()
    {
        if (allTags != null) {
            allTags.clear();
        }
        if (resultTags != null) {
            resultTags.clear();
        }
        if (hotTags != null) {
            hotTags.clear();
        }
        if (doubleRetTags != null) {
            doubleRetTags.clear();
        }
        if (commonTags != null) {
            commonTags.clear();
        }
        if (allFriends != null) {
            allFriends.clear();
        }
        if (friendsResult != null)
            friendsResult.clear();
    }

    public final void clearDoubleRetTag()
    {
        doubleRetTags.clear();
    }

    /**
     * Drops the listener, so later callbacks notify nobody.
     */
    public final void clearRef()
    {
        if (mListener != null)
            mListener = null;
    }

    /**
     * Returns the internal list itself, so changes made by the caller change the manager's state.
     */
    public final ArrayList<UploadPhotoTagItem> getAllFriends()
    {
        return allFriends;
    }

    public final ArrayList<UploadPhotoTagItem> getAllTags()
    {
        return allTags;
    }

    public final ArrayList<UploadPhotoTagItem> getCommonTags()
    {
        return commonTags;
    }

    public final ArrayList<UploadPhotoTagItem> getDoubleRetTags()
    {
        return doubleRetTags;
    }

    /**
     * Queues TagManager$1 through DBEvent; the friend rows are read and shown in its dbOperation.
     */
    public final void getFriendsFromDB(int tagKey, boolean localOnly)
    {
        TagManager$1 request = new TagManager$1(this, tagKey, localOnly);
        DBEvent.post(request);
    }

    public final ArrayList<UploadPhotoTagItem> getFriendsResult()
    {
        return friendsResult;
    }

    public final ArrayList<UploadPhotoTagItem> getHotTags()
    {
        return hotTags;
    }

    public final ArrayList<UploadPhotoTagItem> getResultTags()
    {
        return resultTags;
    }

    /**
     * Key 1 loads hot tags and key 0 loads friend tags; any other key does nothing.
     */
    public final void getTagsByKey(int tagKey)
    {
        boolean hasCommonTags;
        switch (tagKey)
        {
            default:
                return;
            case 1:
                // Recently used hot tags come first. When any exist, self tags from the cache or
                // server are skipped so they are not listed twice.
                List<UploadPhotoTagItem> tags = getCurUserUsedTags(tagCacheKey);
                if (tags.size() > 0) {
                    commonTags.addAll(tags);
                    allTags.addAll(tags);
                }
                if (tags.size() > 0)
                    hasCommonTags = true;
                else
                    hasCommonTags = false;

                // A fresh cache file is parsed and shown at once; otherwise the server is asked.
                boolean tmpLoad = loadHotTagFromCache(hasCommonTags);

                if (!tmpLoad)
                    getRecommendedTagList(hasCommonTags);

                break;
            case 0:
                List<UploadPhotoTagItem> friendTags = getCurUserUsedTags(tagFriendCacheKey);
                // Cached friend tags replace the server request: the server load is marked done,
                // but no showTags call is made here.
                if ((friendTags != null) && (friendTags.size() > 0)) {
                    allTags.addAll(friendTags);
                    loadServerDone = true;
                    return;
                }
                getFriendsTag();
        }
    }

    /**
     * Must run before any load or cache update. It fetches the friends DAO, opens the preference
     * store and builds the three cache keys from the current user id. If the DAO lookup fails, the
     * exception is only printed and mFriendDAO keeps its previous value.
     */
    public final void init()
    {
        try {
            mFriendDAO = (FriendsDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        sp = RenrenApplication.getContext().getSharedPreferences("current_user_used_tags", Context.MODE_PRIVATE);
        tagCacheKey = "tagCacheKey" + Variables.user_id;
        tagFriendCacheKey = "tagFriendCacheKey" + Variables.user_id;
        hotTagCacheTimeKey = "hotTagCacheTimeKey_" + Variables.user_id;
    }

    /**
     * Finds repeated results by the concatenated name and uid. The first item with a given key
     * stays; each later one is added to doubleRetTags and then removed from resultTags with
     * List.remove. Example: [A/1, B/2, A/1] puts the third item in doubleRetTags. doubleRetTags is
     * not emptied here, so earlier duplicates remain until clearDoubleRetTag.
     */
    public final void removeDoubleTags()
    {
        HashSet seen = new HashSet();

        for (UploadPhotoTagItem item : resultTags)
            if (!seen.add(item.name + item.uid)) {
                UploadPhotoTagItem duplicate = item;
                doubleRetTags.add(duplicate);
            }
        Iterator iterator = doubleRetTags.iterator();

        while (iterator.hasNext())
        {
            UploadPhotoTagItem duplicate = (UploadPhotoTagItem)iterator.next();
            resultTags.remove(duplicate);
        }
        seen.clear();
    }

    public final void setTagUpdateListener(TagManager$TagUpdateListener listener)
    {
        mListener = listener;
    }

    /**
     * Replaces resultTags with the list PinyinSearch returns for the keyword over the two lists;
     * doubleRetTags is left unchanged.
     */
    public final void updateResultTags(String keyword, ArrayList<UploadPhotoTagItem> list, ArrayList<UploadPhotoTagItem> otherList)
    {
        resultTags = PinyinSearch.search(keyword, list, otherList);
    }

    /**
     * Keeps a most-recent-first list of at most 50 tags under cacheKey. A stored entry with the
     * same name and uid is moved to the front. A new item is added at the front, after first
     * dropping the last entry when 50 are already stored. Example: [A, B, C] updated with B
     * becomes [B, A, C]; updated instead with a new D, it becomes [D, A, B, C].
     */
    public final void updateTagForCurUser(String cacheKey, UploadPhotoTagItem uploadPhotoTagItem)
    {
        String curUsedTag = sp.getString(cacheKey, "");
        JsonObject postjson;
        JsonArray tagJson;

        if (!TextUtils.isEmpty(curUsedTag)) {
            postjson = JsonObject.parse(curUsedTag);
            tagJson = postjson.getJsonArray("tags");

            if ((tagJson != null) && (tagJson.size() > 0)) {
                int i = -1;

                for (int j = 0; j < tagJson.size(); ++j) {
                    JsonObject tag = (JsonObject)tagJson.get(j);
                    if (tag.getString("name").equals(uploadPhotoTagItem.name)) {
                        if (tag.getString("uid").equals(uploadPhotoTagItem.uid)) {
                            i = j;
                            break;
                        }
                    }
                }

                // Move the tag to the front; drop the last one when the cache is full
                JsonObject object = null;
                if (i != -1) {
                    object = (JsonObject)tagJson.get(i);
                    tagJson.remove(i);
                } else {
                    if (tagJson.size() >= 50) {
                        tagJson.remove(tagJson.size() - 1);
                    }
                    object = itemToJson(uploadPhotoTagItem);
                }
                tagJson.insert(object, 0);
            }
        } else {
            // No stored text yet, so a fresh object holding just this item is started.
            tagJson = new JsonArray();
            JsonObject newTag = itemToJson(uploadPhotoTagItem);
            tagJson.addValue(newTag);
            postjson = new JsonObject();
        }

        postjson.putJsonValue("tags", tagJson);

        // commit writes synchronously, so the next read of cacheKey sees this list.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(cacheKey, postjson.toJsonString());
        editor.commit();
    }

    /**
     * Type 1 updates the hot-tag used-tag cache; any other value updates the friend one.
     */
    public final void updateTagForCursor(int type, UploadPhotoTagItem uploadPhotoTagItem)
    {
        String cacheKey = type == 1 ? tagCacheKey : tagFriendCacheKey;
        updateTagForCurUser(cacheKey, uploadPhotoTagItem);
    }
}
