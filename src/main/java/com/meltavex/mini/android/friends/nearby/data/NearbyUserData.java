/*
 * Holds one nearby user, parsed from JSON by parseUser and passed between Android components as a
 * Parcelable. parseUser always reads id, headUrl and name, and takes the star and red-host flags
 * from a nested object when one is present. It keeps up to five photos only when photo_count is
 * positive and photo_list exists. Every other field is copied only if its key is present, and
 * otherwise keeps its initializer. writeToParcel and the Creator in NearbyUserData$1 must agree on
 * field order, and some fields, including photos, are never parcelled.
 */
package com.meltavex.mini.android.friends.nearby.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class NearbyUserData implements Parcelable {
    /**
     * Android finds this static field by name when it recreates instances from a Parcel.
     */
    public static final Creator<NearbyUserData> CREATOR = new NearbyUserData$1();
    private static int defaultValue = -1;
    public int age;
    public int birthDay;
    public int birthMonth;
    /**
     * This stays 0 when the JSON has no common_count.
     */
    public int commonCount = 0;
    /**
     * This is null unless the JSON has common_id_list, and then it holds only the numeric entries.
     */
    public ArrayList<Integer> commonIds;
    public String distance;
    /**
     * This stays -1 when the JSON has no gender key.
     */
    public int gender = -1;
    /** The gender filter (0 all, 1 male, 2 female) of the request that returned this user. */
    public int belongedGenderFlag;
    public int hasFollowed;
    public String headUrl;
    /**
     * home and studentClass start as empty strings, not null, when their keys are absent.
     */
    public String home = "";
    public long id;
    public boolean isFriend;
    public String name;
    /**
     * This only decides whether photo_list is parsed, and it is not parcelled.
     */
    private int photoCount;
    private long albumId;
    private long photoId;
    /**
     * This is null unless parseUser takes the photo branch, and then it holds at most five
     * entries.
     */
    public List<NearbyUserData$PhotoInfo> photos;
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    private int reserved;
    /**
     * The flags stay 0 unless userRedAndVipInfoResponse supplies them.
     */
    public int redHostFlag = 0;
    public String school;
    public long starIconFlag = 0;
    public String studentClass = "";
    /**
     * This holds the tag_list entries that are JSON objects, as the objects themselves.
     */
    public ArrayList<JsonObject> tags;
    public long time = 0;
    public String type;
    public double weight;

    /**
     * The keys id, headUrl and name are read without presence checks, and every other key is
     * optional.
     */
    public static NearbyUserData parseUser(JsonObject jsonObject) {
        NearbyUserData nearbyUserData = new NearbyUserData();
        nearbyUserData.id = jsonObject.getNum("id");
        nearbyUserData.headUrl = jsonObject.getString("headUrl");
        nearbyUserData.name = jsonObject.getString("name");
        if (jsonObject.containsKey("photo_count")) {
            // The number is narrowed to int by the cast.
            nearbyUserData.photoCount = (int) jsonObject.getNum("photo_count");
        }
        if (jsonObject.containsKey("all_latest_photo_count")) {
            jsonObject.getNum("all_latest_photo_count");
        }
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            // optNum gives 0 for either flag that the nested object lacks.
            nearbyUserData.starIconFlag = jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0L);
            nearbyUserData.redHostFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0L);
        }
        // photo_list is fetched first because its presence, together with a positive photo_count,
        // selects which of the two branches below runs.
        JsonArray array = jsonObject.containsKey("photo_list") ? jsonObject.getJsonArray("photo_list") : null;
        // A photo_count of zero or less, or a missing photo_list, takes this branch. For example,
        // photo_count 3 with no photo_list lands here. The branch fills the same optional fields
        // as the photo branch but leaves photos null.
        if (nearbyUserData.photoCount <= 0 || array == null) {
            if (jsonObject.containsKey("gender")) {
                nearbyUserData.gender = (int) jsonObject.getNum("gender");
            }
            if (jsonObject.containsKey("age")) {
                nearbyUserData.age = (int) jsonObject.getNum("age");
            }
            if (jsonObject.containsKey("school")) {
                nearbyUserData.school = jsonObject.getString("school");
            }
            if (jsonObject.containsKey("common_count")) {
                nearbyUserData.commonCount = (int) jsonObject.getNum("common_count");
            }
            if (jsonObject.containsKey("weight")) {
                nearbyUserData.weight = jsonObject.getDouble("weight");
            }
            if (jsonObject.containsKey("type")) {
                nearbyUserData.type = jsonObject.getString("type");
            }
            if (jsonObject.containsKey("distance")) {
                nearbyUserData.distance = jsonObject.getString("distance");
            }
            if (jsonObject.containsKey("time")) {
                nearbyUserData.time = jsonObject.getNum("time");
            }
            if (jsonObject.containsKey("student_class")) {
                nearbyUserData.studentClass = jsonObject.getString("student_class");
            }
            if (jsonObject.containsKey("home")) {
                nearbyUserData.home = jsonObject.getString("home");
            }
            if (jsonObject.containsKey("birth_month")) {
                nearbyUserData.birthMonth = (int) jsonObject.getNum("birth_month");
            }
            if (jsonObject.containsKey("birth_day")) {
                nearbyUserData.birthDay = (int) jsonObject.getNum("birth_day");
            }
            if (jsonObject.containsKey("hasFollowed")) {
                nearbyUserData.hasFollowed = (int) jsonObject.getNum("hasFollowed");
            }
            if (jsonObject.containsKey("is_friend")) {
                nearbyUserData.isFriend = jsonObject.getBool("is_friend");
            }
            if (jsonObject.containsKey("common_id_list")) {
                nearbyUserData.commonIds = new ArrayList();
                array = jsonObject.getJsonArray("common_id_list");
                // Entries that are not JsonNum are skipped, so the list can be shorter than the
                // JSON array.
                for (int i = 0; i < array.size(); i++) {
                    JsonValue value = array.get(i);
                    if (value instanceof JsonNum) {
                        nearbyUserData.commonIds.add(Integer.valueOf(((JsonNum) value).getValue()));
                    }
                }
            }
            if (jsonObject.containsKey("tag_list")) {
                nearbyUserData.tags = new ArrayList();
                array = jsonObject.getJsonArray("tag_list");
                // Only JsonObject entries are kept, so strings or numbers in tag_list are dropped.
                for (int i = 0; i < array.size(); i++) {
                    JsonValue value = array.get(i);
                    if (value instanceof JsonObject) {
                        nearbyUserData.tags.add((JsonObject) value);
                    }
                }
            }
            return nearbyUserData;
        }
        // At most five photos are kept
        nearbyUserData.photos = new ArrayList();
        // The loop stops at the smaller of the array size and five, so eight photos give indexes 0
        // to 4 and two photos give 0 and 1.
        for (int i = 0; i < array.size() && i < 5; i++) {
            // Every photo_list entry must be a JSON object, because any other value makes this
            // cast throw ClassCastException.
            JsonObject photoObject = (JsonObject) array.get(i);
            NearbyUserData$PhotoInfo photoInfo = new NearbyUserData$PhotoInfo();
            photoInfo.albumId = photoObject.getNum("album_id");
            photoInfo.photoId = photoObject.getNum("id");
            photoInfo.url = photoObject.getString("main_url");
            nearbyUserData.photos.add(photoInfo);
        }
        // From here the optional fields are read exactly as in the branch above, so any change to
        // one branch must be repeated in the other.
        if (jsonObject.containsKey("gender")) {
            nearbyUserData.gender = (int) jsonObject.getNum("gender");
        }
        if (jsonObject.containsKey("age")) {
            nearbyUserData.age = (int) jsonObject.getNum("age");
        }
        if (jsonObject.containsKey("school")) {
            nearbyUserData.school = jsonObject.getString("school");
        }
        if (jsonObject.containsKey("common_count")) {
            nearbyUserData.commonCount = (int) jsonObject.getNum("common_count");
        }
        if (jsonObject.containsKey("weight")) {
            nearbyUserData.weight = jsonObject.getDouble("weight");
        }
        if (jsonObject.containsKey("type")) {
            nearbyUserData.type = jsonObject.getString("type");
        }
        if (jsonObject.containsKey("distance")) {
            nearbyUserData.distance = jsonObject.getString("distance");
        }
        if (jsonObject.containsKey("time")) {
            nearbyUserData.time = jsonObject.getNum("time");
        }
        if (jsonObject.containsKey("student_class")) {
            nearbyUserData.studentClass = jsonObject.getString("student_class");
        }
        if (jsonObject.containsKey("home")) {
            nearbyUserData.home = jsonObject.getString("home");
        }
        if (jsonObject.containsKey("birth_month")) {
            nearbyUserData.birthMonth = (int) jsonObject.getNum("birth_month");
        }
        if (jsonObject.containsKey("birth_day")) {
            nearbyUserData.birthDay = (int) jsonObject.getNum("birth_day");
        }
        if (jsonObject.containsKey("hasFollowed")) {
            nearbyUserData.hasFollowed = (int) jsonObject.getNum("hasFollowed");
        }
        if (jsonObject.containsKey("is_friend")) {
            nearbyUserData.isFriend = jsonObject.getBool("is_friend");
        }
        if (jsonObject.containsKey("common_id_list")) {
            nearbyUserData.commonIds = new ArrayList();
            array = jsonObject.getJsonArray("common_id_list");
            for (int i = 0; i < array.size(); i++) {
                JsonValue value = array.get(i);
                if (value instanceof JsonNum) {
                    nearbyUserData.commonIds.add(Integer.valueOf(((JsonNum) value).getValue()));
                }
            }
        }
        if (jsonObject.containsKey("tag_list")) {
            nearbyUserData.tags = new ArrayList();
            array = jsonObject.getJsonArray("tag_list");
            for (int i = 0; i < array.size(); i++) {
                JsonValue value = array.get(i);
                if (value instanceof JsonObject) {
                    nearbyUserData.tags.add((JsonObject) value);
                }
            }
        }
        return nearbyUserData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The order must match the reads in NearbyUserData$1
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write pairs with the read at the same position in createFromParcel. photos,
        // isFriend, hasFollowed, belongedGenderFlag and relationStatus are not written.
        parcel.writeLong(this.id);
        parcel.writeString(this.headUrl);
        parcel.writeString(this.name);
        parcel.writeInt(this.gender);
        parcel.writeInt(this.age);
        parcel.writeString(this.school);
        parcel.writeInt(this.commonCount);
        parcel.writeDouble(this.weight);
        parcel.writeString(this.type);
        parcel.writeString(this.distance);
        parcel.writeLong(this.starIconFlag);
        parcel.writeLong(this.time);
        parcel.writeString(this.studentClass);
        parcel.writeString(this.home);
        parcel.writeInt(this.birthMonth);
        parcel.writeInt(this.birthDay);
        parcel.writeList(this.commonIds);
        parcel.writeList(this.tags);
        parcel.writeInt(this.redHostFlag);
    }
}
