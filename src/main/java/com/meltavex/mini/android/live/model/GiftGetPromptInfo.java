/*
 * Gift prompt record that passes between Android components as a Parcelable and can also be built
 * from JSON. writeToParcel and the Parcel constructor move the same ten fields in the same order,
 * and CREATOR uses that constructor to rebuild instances. The JSON parsers keep an entry only when
 * its result key equals 1, and keys that are missing leave their fields at the declared defaults
 * of 0 or an empty string.
 */
package com.meltavex.mini.android.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class GiftGetPromptInfo implements Parcelable {

    /**
     * Android looks up this static field by name to unmarshal instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<GiftGetPromptInfo> CREATOR = new GiftGetPromptInfo$1();
    public int count = 0;
    public String url = "";
    public int ticketType = 0;
    private int ticketFromType = 0;
    private int giftId = 0;
    private String giftName = "";
    private long expiredTime = 0;
    private String actUrl = "";
    /**
     * 1 marks a usable prompt; both parsers reject any other value, and a missing result key
     * counts as 0.
     */
    private int result = 0;
    private String resultMsg = "";

    /**
     * Only the JSON parsers use this constructor, so every field starts at the default given in
     * its declaration.
     */
    private GiftGetPromptInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field must change both methods, or every later field is read from the wrong position.
     */
    protected GiftGetPromptInfo(Parcel parcel) {
        this.ticketFromType = parcel.readInt();
        this.giftId = parcel.readInt();
        this.giftName = parcel.readString();
        this.count = parcel.readInt();
        this.expiredTime = parcel.readLong();
        this.url = parcel.readString();
        this.ticketType = parcel.readInt();
        this.actUrl = parcel.readString();
        this.result = parcel.readInt();
        this.resultMsg = parcel.readString();
    }

    /**
     * Always returns a list, never null. A null array gives an empty list, and null elements or
     * entries whose result is not 1 are dropped, so the list can be shorter than the array.
     */
    private static ArrayList<GiftGetPromptInfo> parseList(JsonArray jsonArray) {
        ArrayList<GiftGetPromptInfo> arrayList = new ArrayList<GiftGetPromptInfo>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // Throws ClassCastException if an element is not a JsonObject.
                JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                GiftGetPromptInfo instance = new GiftGetPromptInfo();
                GiftGetPromptInfo parsed = null;
                if (jsonObject != null) {
                    int resultCode = 0;
                    // Without a result key resultCode stays 0 and the entry is dropped; e.g. an
                    // object holding only giftId 5 adds nothing to the list.
                    if (jsonObject.containsKey("result")) {
                        resultCode = (int) jsonObject.getNum("result");
                        instance.result = resultCode;
                    }
                    // Each optional key is copied only when it is present, so a partial object
                    // keeps the declared defaults for the rest.
                    if (resultCode == 1) {
                        if (jsonObject.containsKey("ticketFromType")) {
                            // The (int) casts narrow the long from getNum, so values outside the
                            // int range wrap rather than fail.
                            instance.ticketFromType = (int) jsonObject.getNum("ticketFromType");
                        }
                        if (jsonObject.containsKey("giftId")) {
                            instance.giftId = (int) jsonObject.getNum("giftId");
                        }
                        if (jsonObject.containsKey("giftName")) {
                            instance.giftName = jsonObject.getString("giftName");
                        }
                        if (jsonObject.containsKey("count")) {
                            instance.count = (int) jsonObject.getNum("count");
                        }
                        if (jsonObject.containsKey("expiredTime")) {
                            // expiredTime is the only numeric field stored as a long, so it is
                            // read without narrowing.
                            instance.expiredTime = jsonObject.getNum("expiredTime");
                        }
                        if (jsonObject.containsKey("url")) {
                            instance.url = jsonObject.getString("url");
                        }
                        if (jsonObject.containsKey("ticketType")) {
                            instance.ticketType = (int) jsonObject.getNum("ticketType");
                        }
                        if (jsonObject.containsKey("actUrl")) {
                            instance.actUrl = jsonObject.getString("actUrl");
                        }
                        if (jsonObject.containsKey("resultMsg")) {
                            instance.resultMsg = jsonObject.getString("resultMsg");
                        }
                        parsed = instance;
                    }
                }
                if (parsed != null && parsed.result == 1) {
                    arrayList.add(parsed);
                }
            }
        }
        return arrayList;
    }

    /**
     * Single-object form of the list rules: returns null for a null object or a result other than
     * 1, otherwise a filled instance.
     */
    private static GiftGetPromptInfo parse(JsonObject jsonObject) {
        GiftGetPromptInfo instance = new GiftGetPromptInfo();
        if (jsonObject == null) {
            return null;
        }
        int resultCode = 0;
        if (jsonObject.containsKey("result")) {
            resultCode = (int) jsonObject.getNum("result");
            instance.result = resultCode;
        }
        // e.g. result 2 returns null here even when every other key is present.
        if (resultCode != 1) {
            return null;
        }
        if (jsonObject.containsKey("ticketFromType")) {
            instance.ticketFromType = (int) jsonObject.getNum("ticketFromType");
        }
        if (jsonObject.containsKey("giftId")) {
            instance.giftId = (int) jsonObject.getNum("giftId");
        }
        if (jsonObject.containsKey("giftName")) {
            instance.giftName = jsonObject.getString("giftName");
        }
        if (jsonObject.containsKey("count")) {
            instance.count = (int) jsonObject.getNum("count");
        }
        if (jsonObject.containsKey("expiredTime")) {
            instance.expiredTime = jsonObject.getNum("expiredTime");
        }
        if (jsonObject.containsKey("url")) {
            instance.url = jsonObject.getString("url");
        }
        if (jsonObject.containsKey("ticketType")) {
            instance.ticketType = (int) jsonObject.getNum("ticketType");
        }
        if (jsonObject.containsKey("actUrl")) {
            instance.actUrl = jsonObject.getString("actUrl");
        }
        if (jsonObject.containsKey("resultMsg")) {
            instance.resultMsg = jsonObject.getString("resultMsg");
        }
        return instance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the layout that the Parcel constructor reads back.
        dest.writeInt(this.ticketFromType);
        dest.writeInt(this.giftId);
        dest.writeString(this.giftName);
        dest.writeInt(this.count);
        dest.writeLong(this.expiredTime);
        dest.writeString(this.url);
        dest.writeInt(this.ticketType);
        dest.writeString(this.actUrl);
        dest.writeInt(this.result);
        dest.writeString(this.resultMsg);
    }
}
