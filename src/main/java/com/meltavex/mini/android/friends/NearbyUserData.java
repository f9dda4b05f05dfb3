/*
 * Nearby user record built from a server JSON object by fromJson and carried between components as
 * a Parcelable. fromJson reads id, headUrl and name unconditionally and each other field only when
 * its key is present, so absent keys leave the field defaults. writeToParcel and the CREATOR in
 * NearbyUserData$1 must agree on field order.
 */
package com.meltavex.mini.android.friends;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class NearbyUserData implements Parcelable {
    /**
     * Required by Parcelable; reads back what writeToParcel wrote.
     */
    public static final Parcelable.Creator CREATOR = new NearbyUserData$1();
    public long id = 0;
    public String headUrl;
    public String name;
    /**
     * Stays -1 when the reply has no gender key; NearbyUserUtils.setGender hides the icon for -1.
     */
    public int gender = -1;
    public int age;
    public String school;
    public int commonCount = 0;
    public double weight;
    public String type;
    public String distance;
    public long time = 0L;
    /**
     * Empty rather than null when absent, unlike school, type and distance.
     */
    public String studentClass = "";
    public String home = "";
    public int birthMonth;
    public int birthDay;
    /**
     * Null unless the reply has common_id_list; then holds only its numeric entries.
     */
    public ArrayList commonIdList;
    /**
     * Null unless the reply has tag_list; then holds only its object entries.
     */
    public ArrayList tagList;

    public NearbyUserData() {
    }

    public static NearbyUserData fromJson(JsonObject jsonObject) {
        NearbyUserData data = new NearbyUserData();
        // These three are read without a containsKey check, unlike every later field.
        data.id = jsonObject.getLong("id");
        data.headUrl = jsonObject.getString("headUrl");
        data.name = jsonObject.getString("name");
        if (jsonObject.containsKey("gender")) {
            // The number is narrowed to int by a plain cast, so values outside int range wrap.
            data.gender = (int) jsonObject.getLong("gender");
        }
        if (jsonObject.containsKey("age")) {
            data.age = (int) jsonObject.getLong("age");
        }
        if (jsonObject.containsKey("school")) {
            data.school = jsonObject.getString("school");
        }
        if (jsonObject.containsKey("common_count")) {
            data.commonCount = (int) jsonObject.getLong("common_count");
        }
        if (jsonObject.containsKey("weight")) {
            data.weight = jsonObject.getDouble("weight");
        }
        if (jsonObject.containsKey("type")) {
            data.type = jsonObject.getString("type");
        }
        if (jsonObject.containsKey("distance")) {
            data.distance = jsonObject.getString("distance");
        }
        if (jsonObject.containsKey("time")) {
            data.time = jsonObject.getLong("time");
        }
        if (jsonObject.containsKey("student_class")) {
            data.studentClass = jsonObject.getString("student_class");
        }
        if (jsonObject.containsKey("home")) {
            data.home = jsonObject.getString("home");
        }
        if (jsonObject.containsKey("birth_month")) {
            data.birthMonth = (int) jsonObject.getLong("birth_month");
        }
        if (jsonObject.containsKey("birth_day")) {
            data.birthDay = (int) jsonObject.getLong("birth_day");
        }
        if (jsonObject.containsKey("is_friend")) {
            jsonObject.getBool("is_friend");
        }
        if (jsonObject.containsKey("common_id_list")) {
            data.commonIdList = new ArrayList();
            JsonArray array = jsonObject.getJsonArray("common_id_list");
            // Non-numeric entries are skipped, so [3, "x", 5] keeps only 3 and 5.
            for (int i = 0; i < array.size(); i++) {
                JsonValue jsonValue = array.get(i);
                if (jsonValue instanceof JsonNum) {
                    data.commonIdList.add(Integer.valueOf(((JsonNum) jsonValue).getValue()));
                }
            }
        }
        if (jsonObject.containsKey("tag_list")) {
            data.tagList = new ArrayList();
            JsonArray array = jsonObject.getJsonArray("tag_list");
            for (int i = 0; i < array.size(); i++) {
                JsonValue jsonValue = array.get(i);
                // Entries that are not JSON objects are dropped rather than failing the parse.
                if (jsonValue instanceof JsonObject) {
                    data.tagList.add((JsonObject) jsonValue);
                }
            }
        }
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match NearbyUserData$1.createFromParcel field for field.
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
        parcel.writeLong(this.time);
        parcel.writeString(this.studentClass);
        parcel.writeString(this.home);
        parcel.writeInt(this.birthMonth);
        parcel.writeInt(this.birthDay);
        // The creator always makes both lists before reading, so a list that is null here arrives
        // non-null on the other side.
        parcel.writeList(this.commonIdList);
        parcel.writeList(this.tagList);
    }
}
