/*
 * Builds display rows from three sources: sound entries, request models and video upload items,
 * each fetched from its own singleton helper. refreshData holds this object's lock for the whole
 * run. It reloads the three sources and counts them. It turns each entry into a QueueItem keyed by
 * a long: start time, group id or video time. It then gives the registered callback copies of the
 * keyed rows and of their key order. The rows sit in one insertion-ordered map that the count and
 * emptiness queries also read, so keys come in the order sounds, requests, videos, and a repeated
 * key keeps its first row. The single instance is reached through getInstance.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.soundUGCPublisher.Http_RequestData;
import com.meltavex.mini.android.soundUGCPublisher.SoundQueueHelper;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.VideoQueueHelper;
import com.meltavex.mini.android.video.VideoUploadItem;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class QueueDataHelper {
    /**
     * Set through setSendingStatusChangedCallback; while null, refreshData still builds the rows
     * but notifies no one.
     */
    private QueueDataHelper$SendingStatusChangedCallback sendingStatusCallback;
    /**
     * Sum of the three source sizes at the last refresh; addItem compares the map size with it, so
     * null, skipped or duplicate entries keep the early key rebuild from running.
     */
    private int totalCount = 0;
    /**
     * Per-source sizes from the last refreshData, counting entries that later produce no row;
     * getPendingCount adds them up.
     */
    private int soundCount = 0;
    private int requestCount = 0;
    private int videoCount = 0;

    /**
     * Source lists. refreshData replaces all three with whatever the helper singletons return, and
     * the add loops and refreshData check them for null before use.
     */
    private Vector<Http_RequestData> soundRequests = new Vector<>();
    private Vector<BaseRequestModel> requestModels = new Vector<>();
    private Vector<VideoUploadItem> videoItems = new Vector<>();

    /**
     * getItemCount reads this map's size without taking this object's lock and relies on the
     * synchronized wrapper; the LinkedHashMap keeps insertion order, which itemKeys mirrors.
     */
    private volatile Map<Long, QueueItem> queueItems = Collections.synchronizedMap(new LinkedHashMap<Long, QueueItem>());
    /**
     * Holds the map's keys in the same order. It is refilled when the map reaches totalCount
     * entries and again at the end of refreshData.
     */
    private ArrayList<Long> itemKeys = new ArrayList<Long>();
    /**
     * Type of the request model most recently processed; each pass of the request mapping
     * overwrites it before the type switch reads it.
     */
    private int requestType;
    private static final String TAG = "QueueDataHelper";
    /**
     * Taken from the application when the singleton is constructed, that is, on the first
     * getInstance call; it is used only to load string resources.
     */
    private Context mContext = RenrenApplication.getContext();

    /**
     * The JVM initializes the holder class on this first access, and that creates the instance;
     * every call returns the same object.
     */
    public static QueueDataHelper getInstance() {
        return QueueDataHelper$SingleInstance.instance;
    }
    
    // Once every pending item has been added, the key list is rebuilt
    private void addItem(long key, QueueItem item) {
        // The lock is reentrant, so calls from the add loops, which already hold it, go ahead
        // without blocking.
        synchronized (this) {
            // A later item with a key already present is dropped. The map then stays below
            // totalCount, so the rebuild below does not run; refreshData rebuilds itemKeys afterwards.
            if (!queueItems.containsKey(key)) {
                queueItems.put(key, item);
                // Example: 2 sounds, 3 requests and 1 video give totalCount 6, so the rebuild runs
                // when the sixth distinct key goes in.
                if(queueItems.size() == totalCount) {
                    rebuildItemKeys();
                }
            }
        }
    }
    /**
     * Single-entry form of the mapping in addSoundItems. It takes status, enable flag and start
     * time as arguments instead of reading them from an Http_RequestData, and it relies on addItem
     * for locking.
     */
    private void addSoundPicItem(Sound_Pic_Data requestData, int sendstatus, boolean enable, long startTime) {
        if (requestData == null) {
            return;
        }
        String comment = null;
        int textColor = 0;
        RenrenApplication.getContext();
        String filetag = requestData.picPath;
        // Statuses 3 and 6 share a text, status 4 picks its text by enable, and any other status
        // leaves comment null and textColor 0.
        switch (sendstatus) {
        case 1:
            comment = mContext.getString(2131756823);
            textColor = 2131302099;
            break;
        case 6:
            comment = mContext.getString(2131756822);
            textColor = 2131302101;
            break;
        case 3:
            comment = mContext.getString(2131756822);
            textColor = 2131302101;
            break;
        case 2:
            comment = mContext.getString(2131756821);
            textColor = 2131302105;
            break;
        case 4:
            if (!enable) {
                comment = mContext.getString(2131756819);
                textColor = 2131302087;
            } else {
                comment = mContext.getString(2131756820);
                textColor = 2131302099;
            }
            break;
        default:
            break;
        }
        // Same value as in addSoundItems; request rows and video rows each pass a different one.
        int contentColor = 2131302479;
        Date special = new Date(startTime);
        // Two-digit year, month and day, then 24-hour hours and minutes, in the default time zone
        // and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
        String formatTime = sdf.format(special);
        // picPath goes in the third argument, the slot request rows fill with groupPath; the last
        // three slots, which request rows fill with atUser and filetag and video rows with
        // videoState, stay null here.
        QueueItem item = new QueueItem(comment, formatTime, filetag, textColor, contentColor, null, null, null);
        addItem(startTime, item);
    }

    /**
     * Single-entry form of the mapping in addVideoItems, keyed by the item's time.
     */
    private void addVideoItem(VideoUploadItem videoItem) {
        if (videoItem == null) {
            return;
        }

        String filetag = videoItem.thumbPath;
        String videoState = null;
        String ratingText = null;
        int textColor = 0;

        // Status 0 and the error statuses 11, 21, 31, 41 and 51 leave videoState null; every other
        // status sets videoState along with its own text.
        switch (videoItem.status) {
        case 0:
            ratingText = mContext.getString(2131756806);
            textColor = 2131302099;
            break;
        case 11:
        case 21:
        case 31:
        case 41:
        case 51:
            // The second resource string is a format pattern filled with errorCode and appended to
            // the first.
            ratingText = mContext.getString(2131756800) + String.format(mContext.getString(2131756799), videoItem.errorCode);
            textColor = 2131302099;
            break;
        default:
            videoState = mContext.getString(2131756767);
            ratingText = mContext.getString(2131756805);
            textColor = 2131302105;
            break;
        }

        int contentColor = 2131302480;
        Date special = new Date(videoItem.time);
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
        String formatTime = sdf.format(special);
        QueueItem item = new QueueItem(ratingText, formatTime, filetag, textColor, contentColor, null, null, videoState);
        addItem(videoItem.time, item);
    }
    
    /**
     * Returns the live map, which the next refreshData clears and refills, unlike the copy handed
     * to the callback.
     */
    private Map<Long, QueueItem> getQueueItems() {
        return queueItems;
    }
    
    /**
     * These counts come from the last refreshData and include entries that produced no row.
     */
    private int getSoundCount() {
        return soundCount;
    }
    
    private int getRequestCount() {
        return requestCount;
    }
    
    private int getVideoCount() {
        return videoCount;
    }

    /**
     * Turns each Http_RequestData into a row keyed by its start time; an entry whose
     * Sound_Pic_Data is null gets no row but is still counted in soundCount.
     */
    private void addSoundItems() {
        synchronized (this) {
            if (soundRequests == null) {
                return;
            }
            for (Http_RequestData requestData : soundRequests) {
                Sound_Pic_Data sound = requestData.getSoundPicData();
                String comment = null;
                int textColor = 0;
                int sendstatus = requestData.getSendStatus();
                boolean enable = requestData.isEnabled();
                long startTime = requestData.getStartTime();

                if (sound == null) {
                    continue;
                }
                
                RenrenApplication.getContext();
                String filetag = sound.picPath;

                // Same status mapping as addSoundPicItem: 3 and 6 share text, 4 branches on
                // isEnabled, and unmatched statuses leave the text null and textColor 0.
                switch (sendstatus) {
                case 1:
                    comment = mContext.getString(2131756823);
                    textColor = 2131302099;
                    break;
                case 6:
                    comment = mContext.getString(2131756822);
                    textColor = 2131302101;
                    break;
                case 3:
                    comment = mContext.getString(2131756822);
                    textColor = 2131302101;
                    break;
                case 2:
                    comment = mContext.getString(2131756821);
                    textColor = 2131302105;
                    break;
                case 4:
                    if (!enable) {
                        comment = mContext.getString(2131756819);
                        textColor = 2131302087;
                    } else {
                        comment = mContext.getString(2131756820);
                        textColor = 2131302099;
                    }
                    break;
                default:
                    break;
                }
                
                int contentColor = 2131302479;
                Date special = new Date(startTime);
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
                String formatTime = sdf.format(special);

                QueueItem item = new QueueItem(comment, formatTime, filetag, textColor, contentColor, null, null, null);
                // Entries with equal start times collapse into the first one's row.
                addItem(startTime, item);
            }
        }
    }

    /**
     * Builds one row per request model. The key is getGroupId, the shown time comes from
     * getCreateTime, and text, path, image and atUser depend on the request type.
     */
    private void addRequestItems() {
        synchronized (this) {
            if (requestModels == null) {
                return;
            }
            for (BaseRequestModel requesModel : requestModels) {
                // A null model is counted in totalCount but adds no row, so addItem does not
                // rebuild the key list.
                if (requesModel == null) {
                    continue;
                }

                // getStatusText is the fallback text; only types 25, 26, 29, 30, 221 and the share
                // types replace it.
                String commentText = requesModel.getStatusText();
                // Starts empty rather than null, so rows without photo URLs carry an empty string.
                String atUser = "";
                String groupPath = null;
                String filetag = null;
                int textColor = 0;

                // The group id, not a time, is the map key, so two models with the same group id
                // yield one row.
                long startTime = requesModel.getGroupId();
                requestType = requesModel.getRequestType();
                int sendstatus = requesModel.getSendStatus();

                // There is no default branch, so statuses outside 0 to 4 keep textColor 0. Status
                // 2 depends only on isResendable; 3 and 4 need both isCustomView and isResendable
                // to get the first value.
                switch (sendstatus) {
                case 0:
                    textColor = 2131302099;
                    break;
                case 1:
                    textColor = 2131302105;
                    break;
                case 2:
                    if (requesModel.isResendable()) {
                        textColor = 2131302099;
                    } else {
                        textColor = 2131302087;
                    }
                    break;
                case 3:
                case 4:
                    if (requesModel.isCustomView() && requesModel.isResendable()) {
                        textColor = 2131302101;
                    } else {
                        textColor = 2131302087;
                    }
                    break;
                }
                
                // Each case casts the model to the subclass its type implies; a model of another
                // class under that type throws ClassCastException.
                switch (requestType) {
                case 24:
                case 28:
                case 34:
                    // Group types take the path of the first GroupRequest in the model's list, or
                    // the model's current path when the list is empty.
                    if (requesModel.getList().size() > 0) {
                        groupPath = ((GroupRequest) (requesModel.getList().get(0))).getPath();
                    } else {
                        groupPath = ((GroupRequestModel) requesModel).getCurrentPath();
                    }
                    break;
                case 25:
                    StatusSetRequestModel statusSetRequestModel = (StatusSetRequestModel) requesModel;
                    String content = statusSetRequestModel.getText();
                    // Only type 25 sets filetag, from the status model's image URL.
                    filetag = statusSetRequestModel.getImageUrl();
                    // Resource prefix plus the content; a null content is joined as the text null
                    // by Java string concatenation.
                    commentText = mContext.getResources().getString(2131756794) + content;
                    break;
                case 1:
                case 2:
                case 6:
                case 8:
                case 10:
                case 20:
                case 22:
                case 23:
                case 136:
                    ShareRequestModel shareRequestModel = (ShareRequestModel) requesModel;
                    String comment =  shareRequestModel.getComment();
                    String message = shareRequestModel.getMessage();
                    if (!TextUtils.isEmpty(message)){
                        // Expects a JSON object whose photo_info object holds a urls array; a
                        // missing level at any step leaves atUser empty.
                        JsonObject json = JsonObject.parse(message);
                        if (json != null && json.containsKey("photo_info")){
                            JsonObject photo_info = json.getJsonObject("photo_info");
                            if (photo_info != null && photo_info.containsKey("urls")){
                                JsonArray array = photo_info.getJsonArray("urls");
                                if (array != null && array.size() > 0){
                                    // Joins the URLs with commas and no trailing comma: for [a, b,
                                    // c] the loop appends "a," and "b," and the line after it
                                    // appends c, giving a,b,c; a single URL skips the loop.
                                    for (int i=0;i<array.size()-1;i++){
                                        atUser += array.get(i).toString();
                                        atUser += ",";
                                    }
                                    atUser += array.get(array.size()-1);
                                }
                            }
                        }
                    }
                    // An empty comment becomes the per-type suffix, so a type 2 share with no
                    // comment shows the prefix followed by that type's suffix string.
                    if (TextUtils.isEmpty(comment)) {
                        comment = getRequestTypeSuffix(requestType);
                    }
                    commentText = mContext.getResources().getString(2131756793) + comment;
                    break;
                case 221:
                    // Type 221 repeats the share handling for a ShareLinkRequestModel, with the
                    // same URL join. getRequestTypeSuffix has no case for 221, so an empty comment
                    // here yields an empty suffix.
                    ShareLinkRequestModel slm = (ShareLinkRequestModel) requesModel;
                    String comment1 =  slm.getComment();
                    String message1 = slm.getMessage();
                    if (!TextUtils.isEmpty(message1)){
                        JsonObject json = JsonObject.parse(message1);
                        if (json != null && json.containsKey("photo_info")){
                            JsonObject photo_info = json.getJsonObject("photo_info");
                            if (photo_info != null && photo_info.containsKey("urls")){
                                JsonArray array = photo_info.getJsonArray("urls");
                                if (array != null && array.size() > 0){
                                    for (int i=0;i<array.size()-1;i++){
                                        atUser += array.get(i).toString();
                                        atUser += ",";
                                    }
                                    atUser += array.get(array.size()-1);
                                }
                            }
                        }
                    }
                    if (TextUtils.isEmpty(comment1)) {
                        comment1 = getRequestTypeSuffix(requestType);
                    }
                    commentText = mContext.getResources().getString(2131756793) + comment1;
                    break;
                case 26:
                    StatusForwardRequestModel forwardRequestModel = (StatusForwardRequestModel)requesModel;
                    String forwardText = forwardRequestModel.getForwardText();
                    commentText = mContext.getResources().getString(2131756794) + forwardText;
                    // An empty forward text replaces the line just built with the share prefix and
                    // a fixed literal.
                    if (TextUtils.isEmpty(forwardText)) {
                        commentText = mContext.getResources().getString(2131756793) + "分享状态";
                    }
                    break;
                case 29:
                    GroupStatusSetRequestModel groupStatusSetRequestModel = (GroupStatusSetRequestModel) requesModel;
                    String groupContent = groupStatusSetRequestModel.getContent();
                    // Types 29 and 30 put their own resource prefix before the group content or
                    // the blog title.
                    commentText = mContext.getResources().getString(2131756791) + groupContent;
                    break;
                case 30:
                    AddBlogRequestModel addBlogRequestModel = (AddBlogRequestModel) requesModel;
                    String title = addBlogRequestModel.getTitle();
                    commentText = mContext.getResources().getString(2131756788) + title;
                    break;
                default:
                    break;
                }

                // Request rows use this value; sound rows and video rows pass others.
                int contentColor = 2131302478;
                long creatTime = requesModel.getCreateTime();
                Date special = new Date(creatTime);
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
                String formatTime = sdf.format(special);
                // groupPath fills the third slot, where sound and video rows pass their image
                // path; atUser and filetag fill the next two slots.
                QueueItem item = new QueueItem(commentText, formatTime, groupPath, textColor, contentColor, atUser, filetag, null);
                addItem(startTime, item);
            }
        }
    }

    /**
     * Same per-item mapping as addVideoItem over every upload item, keyed by item time; null items
     * get no row but are counted in videoCount.
     */
    private void addVideoItems() {
        synchronized (this) {
            if (videoItems == null) {
                return;
            }
            for (VideoUploadItem videoItem : videoItems) {
                if (videoItem == null) {
                    continue;
                }

                String filetag = videoItem.thumbPath;
                // Declared without a value; every branch of the switch assigns both, which Java's
                // definite-assignment rule requires before use.
                String videoState ;
                String ratingText ;
                int textColor = 0;

                switch (videoItem.status) {
                case 0:
                    videoState = null;
                    ratingText = mContext.getString(2131756806);
                    textColor = 2131302099;
                    break;
                case 11:
                case 21:
                case 31:
                case 41:
                case 51:
                    videoState = null;
                    ratingText = mContext.getString(2131756800) + String.format(mContext.getString(2131756799), videoItem.errorCode);
                    textColor = 2131302099;
                    break;
                default:
                    videoState = mContext.getString(2131756767);
                    ratingText = mContext.getString(2131756805);
                    textColor = 2131302105;
                    break;
                }
                
                int contentColor = 2131302480;
                long creatTime = videoItem.time;
                Date special = new Date(creatTime);
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
                String formatTime = sdf.format(special);
                QueueItem item = new QueueItem(ratingText, formatTime, filetag, textColor, contentColor, null, null, videoState);
                addItem(videoItem.time, item);
            }
        }
    }

    /**
     * 修复 Map 中的 Key
     */
    private void rebuildItemKeys() {
        // Copies the map into a fresh insertion-ordered map, refills queueItems from it, then
        // refills itemKeys in that same order. Example: keys inserted as 5, 9, 7 come back as
        // itemKeys [5, 9, 7].
        synchronized (this) {
            Map<Long, QueueItem> fixedItems = Collections.synchronizedMap(new LinkedHashMap<Long, QueueItem>());
            for (Long key : queueItems.keySet()) {
                if (!fixedItems.containsKey(key)) {
                    fixedItems.put(key, queueItems.get(key));
                }
            }
            if (queueItems == null) {
                queueItems = Collections.synchronizedMap(new LinkedHashMap<Long, QueueItem>());
            } else {
                queueItems.clear();
                queueItems.putAll(fixedItems);
            }
            // itemKeys keeps its own instance and is refilled; the callback gets a copy of it.
            ArrayList<Long> fixedKeys = new ArrayList<Long>(queueItems.keySet());
            if (itemKeys != null) {
                itemKeys.clear();
                itemKeys.addAll(fixedKeys);
            }
        }
    }
    
    /**
     * Single-model form of addRequestItems with the same status, type and text rules, keyed by
     * getGroupId; like the loop, it writes the requestType field.
     */
    private void addRequestItem(BaseRequestModel requesModel) {
        if (requesModel == null) {
            return;
        }

        String commentText = requesModel.getStatusText();
        String atUser = "";
        String groupPath = null;
        String filetag = null;
        int textColor = 0;

        long startTime = requesModel.getGroupId();
        requestType = requesModel.getRequestType();
        int sendstatus = requesModel.getSendStatus();

        // Same choice as in addRequestItems; statuses outside 0 to 4 leave textColor 0.
        switch (sendstatus) {
        case 0:
            textColor = 2131302099;
            break;
        case 1:
            textColor = 2131302105;
            break;
        case 2:
            if (requesModel.isResendable()) {
                textColor = 2131302099;
            } else {
                textColor = 2131302087;
            }
            break;
        case 3:
        case 4:
            if (requesModel.isCustomView() && requesModel.isResendable()) {
                textColor = 2131302101;
            } else {
                textColor = 2131302087;
            }
            break;
        }
        
        switch (requestType) {
        case 24:
        case 28:
        case 34:
            if (requesModel.getList().size() > 0) {
                groupPath = ((GroupRequest) (requesModel.getList().get(0))).getPath();
            } else {
                groupPath = ((GroupRequestModel) requesModel).getCurrentPath();
            }
            break;
        case 25:
            StatusSetRequestModel statusSetRequestModel = (StatusSetRequestModel) requesModel;
            String content = statusSetRequestModel.getText();
            filetag = statusSetRequestModel.getImageUrl();
            commentText = mContext.getResources().getString(2131756794) + content;
            break;
        case 1:
        case 2:
        case 6:
        case 8:
        case 10:
        case 20:
        case 22:
        case 23:
        case 136:
            ShareRequestModel shareRequestModel = (ShareRequestModel) requesModel;
            String comment =  shareRequestModel.getComment();
            String message = shareRequestModel.getMessage();
            if (!TextUtils.isEmpty(message)){
                JsonObject json = JsonObject.parse(message);
                if (json != null && json.containsKey("photo_info")){
                    JsonObject photo_info = json.getJsonObject("photo_info");
                    if (photo_info != null && photo_info.containsKey("urls")){
                        JsonArray array = photo_info.getJsonArray("urls");
                        if (array != null && array.size() > 0){
                            for (int i=0;i<array.size()-1;i++){
                                atUser += array.get(i).toString();
                                atUser += ",";
                            }
                            atUser += array.get(array.size()-1);
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(comment)) {
                comment = getRequestTypeSuffix(requestType);
            }
            commentText = mContext.getResources().getString(2131756793) + comment;
            break;
        case 221:
            ShareLinkRequestModel slm = (ShareLinkRequestModel) requesModel;
            String comment1 =  slm.getComment();
            String message1 = slm.getMessage();
            if (!TextUtils.isEmpty(message1)){
                JsonObject json = JsonObject.parse(message1);
                if (json != null && json.containsKey("photo_info")){
                    JsonObject photo_info = json.getJsonObject("photo_info");
                    if (photo_info != null && photo_info.containsKey("urls")){
                        JsonArray array = photo_info.getJsonArray("urls");
                        if (array != null && array.size() > 0){
                            for (int i=0;i<array.size()-1;i++){
                                atUser += array.get(i).toString();
                                atUser += ",";
                            }
                            atUser += array.get(array.size()-1);
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(comment1)) {
                comment1 = getRequestTypeSuffix(requestType);
            }
            commentText = mContext.getResources().getString(2131756793) + comment1;
            break;
        case 26:
            StatusForwardRequestModel forwardRequestModel = (StatusForwardRequestModel) requesModel;
            String forwardText = forwardRequestModel.getForwardText();
            commentText = mContext.getResources().getString(2131756794) + forwardText;
            if (TextUtils.isEmpty(forwardText)){
                commentText = mContext.getResources().getString(2131756793) + "分享状态";
            }
            break;
        case 29:
            GroupStatusSetRequestModel groupStatusSetRequestModel = (GroupStatusSetRequestModel) requesModel;
            String groupContent = groupStatusSetRequestModel.getContent();
            commentText = mContext.getResources().getString(2131756791) + groupContent;
            break;
        case 30:
            AddBlogRequestModel addBlogRequestModel = (AddBlogRequestModel) requesModel;
            String title = addBlogRequestModel.getTitle();
            commentText = mContext.getResources().getString(2131756788) + title;
            break;
        default:
            break;
        }
    
        int contentColor = 2131302478;
        long creatTime = requesModel.getCreateTime();
        Date special = new Date(creatTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
        String formatTime = sdf.format(special);
        QueueItem item = new QueueItem(commentText, formatTime, groupPath, textColor, contentColor, atUser, filetag, null);
        addItem(startTime, item);
    }
    
    /**
     * Suffix appended to a share whose comment is empty
     * 
     * @param requestType
     * @return
     */
    private String getRequestTypeSuffix(int requestType) {
        String suffix = "";
        // Pairs of types share a string: 1 and 20, 2 and 22, 6 and 21, 8 and 136, 10 and 23. Any
        // other type, such as 221, returns the empty string.
        switch (requestType) {
        case 1:
            suffix = mContext.getResources().getString(2131756815);
            break;
        case 20:
            suffix = mContext.getResources().getString(2131756815);
            break;
        case 2:
            suffix = mContext.getResources().getString(2131756817);
            break;
        case 22:
            suffix = mContext.getResources().getString(2131756817);
            break;
        case 6:
            suffix = mContext.getResources().getString(2131756816);
            break;
        case 21:
            suffix = mContext.getResources().getString(2131756816);
            break;
        case 8:
            suffix = mContext.getResources().getString(2131756814);
            break;
        case 136:
            suffix = mContext.getResources().getString(2131756814);
            break;
        case 10:
            suffix = mContext.getResources().getString(2131756818);
            break;
        case 23:
            suffix = mContext.getResources().getString(2131756818);
            break;
        default:
            break;
        }

        return suffix;

    }
    
    public final void refreshData() {
        // Holds this object's lock from the clearing through the callback, so the callback runs on
        // the calling thread with the lock held, and isEmpty waits until the callback returns.
        synchronized (this) {
            Methods.logInfo(TAG, ">> refreshData");
            // destory all old data
            if (soundRequests != null) {
                soundRequests.clear();
            }

            if (requestModels != null) {
                requestModels.clear();
            }

            if (queueItems != null) {
                queueItems.clear();
            }

            if (itemKeys != null) {
                itemKeys.clear();
            }

            // init all data
            soundRequests = SoundQueueHelper.getInstance().getRequests();
            requestModels = QueueCommend.getInstance().getRequestModels();
            videoItems = VideoQueueHelper.getInstance().getUploadItems();

            // Reset before recounting, so a null source counts as 0 rather than keeping its old
            // size.
            totalCount = 0;
            soundCount = 0;
            requestCount = 0;
            videoCount = 0;
            if (soundRequests != null) {
                soundCount = soundRequests.size();
            }
            if (requestModels != null) {
                requestCount = requestModels.size();
            }
            if (videoItems != null) {
                videoCount = videoItems.size();
            }
            // Null or skipped entries still count here, so totalCount can exceed the number of
            // rows actually added.
            totalCount = soundCount + requestCount + videoCount;

            // add all items
            addSoundItems();
            addRequestItems();
            addVideoItems();
            // Always runs, so itemKeys matches the map whatever addItem did.
            rebuildItemKeys();
            // The callback receives copies of the map and of itemKeys, which the next refresh
            // clears and refills.
            final Map<Long, QueueItem> fixed = Collections.synchronizedMap(new LinkedHashMap<Long, QueueItem>());
            fixed.putAll(queueItems);
            if (sendingStatusCallback != null) {
                sendingStatusCallback.onStatusChanged(fixed, new ArrayList<Long>(itemKeys));
            }
        }

    }
    
    public final void setSendingStatusChangedCallback(QueueDataHelper$SendingStatusChangedCallback callback) {
        // Replaces any earlier callback; passing null stops notifications from later refreshes.
        this.sendingStatusCallback = callback;
    }

    public final int getItemCount() {
        // Counts rows, which can be fewer than getPendingCount when entries were null, lacked
        // sound data or shared a key. Example: 6 pending entries with one repeated key give 5
        // rows.
        return queueItems.size();
    }
    
    public final int getPendingCount() {
        // Adds the three source sizes from the last refresh, the same sum refreshData stores in
        // totalCount.
        return getSoundCount() + getRequestCount() + getVideoCount();
    }
    
    public final boolean isEmpty() {
        // Takes the lock, so it waits for a running refreshData and then reports on the rows that
        // refresh left.
        synchronized (this) {
            return queueItems == null || (queueItems != null && queueItems.size() == 0);
        }
    }
}
