/*
 * Carries a mask's type, size, POI text and words through Android parcels, with equality and
 * hashing over all five fields. A Parcel is read back by position, so writeToParcel and the Parcel
 * constructor must keep one field order: type, width and height as ints, then poi and words as
 * strings.
 */
package com.meltavex.mini.android.ui.effect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 该类需要小心修改, 否则就会出错
 * 
 */

public class MaskData implements Parcelable {

    public MaskData() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means changing
     * both together, or every later field is read from the wrong slot.
     */
    public MaskData(Parcel in) {
        this.type = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.poi = in.readString();
        this.words = in.readString();
    }

    /**
     * 类型
     */
    private int type;

    /**
     * 宽
     */
    private int width;

    /**
     * 高
     */
    private int height;

    /**
     * POI
     */
    private String poi;

    /**
     * 文字
     */
    private String words;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(poi);
        dest.writeString(words);
    }

    /**
     * Android finds this creator through the CREATOR field name when it unparcels the class.
     */
    public static final Parcelable.Creator CREATOR = new MaskData$1();

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof MaskData) {
            MaskData data = (MaskData) o;
            // Two null strings count as equal and a null never equals a non-null string, which
            // matches hashCode counting a null string as 0.
            return this.type == data.type && this.width == data.width && this.height == data.height
                    && ((this.poi == null && data.poi == null) || (this.poi != null && this.poi.equals(data.poi)))
                    && ((this.words == null && data.words == null) || (this.words != null && this.words.equals(data.words)));
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, and a null string adds 0. Example: type 1, width 2,
        // height 3 and both strings null gives 1*31+2=33, 33*31+3=1026, 1026*31=31806,
        // 31806*31=985986.
        int result = type;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + (poi != null ? poi.hashCode() : 0);
        result = 31 * result + (words != null ? words.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "type:" + this.type + " width:" + this.width + " height:" + this.height + " poi:" + this.poi
                + " words:" + this.words;
    }
}
