/*
 * The base of the feed entry models, serialised through JSONModel. parseFromJson reads
 * "xiang_type" to pick a subclass and builds it through its public no-arg constructor. fillFields
 * then copies every annotated public field from the JSON by reflection, and setTimeFrom applies
 * data from the request. In the other direction, toNewsfeedEvent has the subclass fill a
 * NewsfeedItem through fillItem, wraps it with buildEvent and flags the event as one of these
 * entries.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import android.util.Pair;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedType;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.utils.Variables;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The five annotated fields below are shared by every subclass. Because getFields includes
 * inherited public fields, toJson and fillFields handle them alongside each subclass's own fields.
 */
public abstract class XiangModel extends JSONModel implements NewsfeedType {
    /** 发布SELF状态 */
    public static final int  XIANG_PUBISH_STATUS              = 1;
    
    /** 发布一张照片 */
    public static final int  XIANG_PUBISH_PHOTO               = 2;
    
    /** 发布多张照片 */
    public static final int  XIANG_PUBISH_MORE_PHOTO          = 3;
    
    /** 分享LINK */
    public static final int  XIANG_SHARE_LINK                 = 4;
    
    /** 分享视频 */
    public static final int  XIANG_SHARE_VIDEO                = 5;
    
    /** 分享照片 */
    public static final int  XIANG_SHARE_PHOTO                = 6;
    
    /** 分享相册 */
    public static final int  XIANG_SHARE_ALBUM                = 7;
    
    /** 分享日志 */
    public static final int  XIANG_SHARE_BLOG                 = 8;
    
    /** 发布日志 */
    public static final int  XIANG_PUBISH_BLOG                = 9;
    
    /** 创建活动 */
    public static final int  XIANG_CREATE_GROUP_ACTIVITY      = 10;
    /**
     * 组图
     */
    public static final int  XIANG_GROUP_MUTILE_PHOTO = 11;
    
    /** 心迹类型，使用{@link #XIANG_PUBISH_STATUS}等常量 */
    @JsonKey("xiang_type")
    @JsonDefaultValue(0L)
    public long              mType;
    
    /** 心迹发布时间 */
    @JsonKey("publish_time")
    @JsonDefaultValue(0L)
    public long              mTime;
    
    /** 心迹来源User ID */
    @JsonKey("from_id")
    @JsonDefaultValue(0L)
    public long              mFromId;
    
    /** 心迹来源User Name */
    @JsonKey("from_name")
    public String            mFromName;
    
    /** 定位信息 可能为null */
    @JsonKey("location_info")
    public XiangLocationInfo mLocationInfo;
    
    /** 供反射创建使用 */
    public XiangModel() {
    }
    
    /**
     * The int type code is stored in the long mType, which is written as "xiang_type" and read
     * back by parseFromJson.
     */
    protected XiangModel(int type, long time, String fromName, long fromId,
            XiangLocationInfo location) {
        mTime = time;
        mFromId = fromId;
        mFromName = fromName;
        mLocationInfo = location;
        mType = type;
    }
    
    /**
     * Final, so every subclass follows the same order: fillItem fills the item first, then
     * buildEvent receives the filled item and picks the event class.
     */
    public final NewsfeedEvent toNewsfeedEvent() {
        NewsfeedItem item = new NewsfeedItem();
        fillItem(item);
        NewsfeedEvent event = buildEvent(item);
        event.isXiang = true; // 标志为心迹数据
        return event;
    }

    protected abstract NewsfeedEvent buildEvent(NewsfeedItem item);
    
    /** 将JSON对象转成相应的XiangModel对象 */
    public static XiangModel parseFromJson(JSONObject json, BaseRequestModel request) {
        // Any failure below, including a missing public no-arg constructor or a JSON read error,
        // is caught and turns into a null return, as does a missing or unmapped type.
        try {
            if (!json.has("xiang_type")) {
                return null;
            }
            long type = json.getLong("xiang_type");
            Class<?> clazz;
            // Only the low 32 bits of the type take part in the switch.
            switch ((int) type) {
            case XIANG_PUBISH_STATUS:
                clazz = XiangPublishStatusModel.class;
                break;
                
            case XIANG_PUBISH_PHOTO:
                clazz = XiangPublishPhotoModel.class;
                break;
                
            case XIANG_PUBISH_MORE_PHOTO:
                clazz = XiangPublishPhotoMoreModel.class;
                break;
                
            case XIANG_SHARE_LINK:
                clazz = XiangShareLinkModel.class;
                break;
                
            case XIANG_SHARE_VIDEO:
                clazz = XiangShareVideoModel.class;
                break;
                
            case XIANG_SHARE_PHOTO:
                clazz = XiangSharePhotoModel.class;
                break;
                
            case XIANG_SHARE_ALBUM:
                clazz = XiangShareAlbumModel.class;
                break;
                
            case XIANG_SHARE_BLOG:
                clazz = XiangShareBolgModel.class;
                break;
                
            case XIANG_PUBISH_BLOG:
                clazz = XiangPublishBlogModel.class;
                break;
                
            // Any code without a case here gives null, including XIANG_CREATE_GROUP_ACTIVITY (10)
            // and XIANG_GROUP_MUTILE_PHOTO (11).
            default:
                return null;
            }
            XiangModel model = null;
            // getConstructor finds only a public no-arg constructor; a subclass without one ends
            // up in the catch below.
            Constructor<?> constructor = clazz.getConstructor();
            if (constructor != null) {
                model = (XiangModel) constructor.newInstance();
            }
            if (model == null) {
                return null;
            }
            fillFields(model, json);
            // Runs after fillFields, so the base setTimeFrom replaces any parsed "publish_time"
            // with the request's create time. Subclasses that override it may keep the parsed
            // value.
            model.setTimeFrom(request);
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 将JSON对象的VALUE值，通过反射的方式，填入object对应的JsonKey字段
     */
    private static void fillFields(Object object, JSONObject json) {
        try {
            // Only public annotated fields are filled. Keys absent from the JSON leave the field
            // at its current value, whether that is a field initializer or a constructor default.
            Field[] fields = object.getClass().getFields();
            for (Field field : fields) {
                JsonKey key = field.getAnnotation(JsonKey.class);
                if (key != null) {
                    String name = key.value();
                    if (!json.has(name)) {
                        continue;
                    }
                    Object value;
                    Class<?> type = field.getType();
                    // Only long, int and String are read directly. Any other primitive, such as
                    // boolean, falls to the final else, where getConstructor on a primitive type
                    // throws NoSuchMethodException and the field is skipped.
                    if (type.equals(long.class)) {
                        value = json.getLong(name);
                    } else if (type.equals(int.class)) {
                        value = json.getInt(name);
                    } else if (type.equals(String.class)) {
                        value = json.getString(name);
                    } else {
                        value = null;
                        if (type.equals(long[].class)) {
                            JSONArray array = json.getJSONArray(name);
                            if (array == null) {
                                continue;
                            }
                            long[] values = new long[array.length()];
                            for (int index = 0; index < values.length; ++index) {
                                values[index] = array.getLong(index);
                            }
                            value = values;
                        } else if (type.equals(int[].class)) {
                            JSONArray array = json.getJSONArray(name);
                            if (array == null) {
                                continue;
                            }
                            int[] values = new int[array.length()];
                            for (int index = 0; index < values.length; ++index) {
                                values[index] = array.getInt(index);
                            }
                            value = values;
                        } else if (type.equals(String[].class)) {
                            JSONArray array = json.getJSONArray(name);
                            if (array == null) {
                                continue;
                            }
                            String[] values = new String[array.length()];
                            for (int index = 0; index < values.length; ++index) {
                                values[index] = array.getString(index);
                            }
                            value = values;
                        } else {
                            // Any other object type needs a public no-arg constructor; without one
                            // the field is skipped. The nested JSONObject then fills the new
                            // instance recursively, and its own catch keeps a failure inside it
                            // from aborting this loop.
                            Constructor<?> constructor;
                            try {
                                constructor = type.getConstructor();
                            } catch (NoSuchMethodException e) {
                                continue;
                            }
                            if (constructor != null) {
                                value = constructor.newInstance();
                                fillFields(value, json.getJSONObject(name));
                            }
                        }
                        // Field types with no public no-arg constructor leave value null and the
                        // field is skipped.
                        if (value == null) {
                            continue;
                        }
                    }
                    // Primitive values go in boxed; Field.set unboxes them for the long and int
                    // fields.
                    field.set(object, value);
                }
            }
        } catch (Exception e) {
            // An exception thrown at this level stops filling the remaining fields, but the ones
            // already set keep their values.
            e.printStackTrace();
        }
    }
    
    /**
     * urls must be non-null. The result's first array holds the widths and its second the heights,
     * each in the same order as urls, taken from ImageUtil.getImageSize.
     */
    protected static Pair<int[], int[]> getImageSizes(String[] urls) {
        final int size = urls.length;
        int[] widths = new int[size];
        int[] heights = new int[size];
        for (int i = 0; i < size; ++i) {
            Pair<Integer, Integer> pair = ImageUtil.getImageSize(urls[i]);
            widths[i] = pair.first;
            heights[i] = pair.second;
        }
        return Pair.create(widths, heights);
    }
    
    /**
     * This base version overwrites mTime with the request's create time; subclasses may override
     * it to copy other request data.
     */
    public void setTimeFrom(BaseRequestModel request) {
        // 各类型Model还可能需要设置一些其他参数
        mTime = request.getCreateTime();
    }
    
    protected void fillItem(NewsfeedItem item) {
        // The user id, name and avatar come from the global Variables, not from this model; only
        // time, sender and location come from the model's own fields.
        item.setUserId(Variables.user_id);
        item.setUserName(Variables.user_name);
        item.setHeadUrl(Variables.head_url);
        item.setTime(mTime);
        item.setFromId(mFromId);
        item.setFromName(mFromName);
        // Without location info no location setter is called, so the item keeps its own defaults
        // for those fields.
        if (mLocationInfo != null) {
            item.setIdByPoi(mLocationInfo.mIdByPoi);
            item.setPidByPoi(mLocationInfo.mPidByPoi);
            item.setNameByPoi(mLocationInfo.mNameByPoi);
            item.setLongitude(mLocationInfo.mLongitude);
            item.setLatitude(mLocationInfo.mLatitude);
        }
    }
    
}
