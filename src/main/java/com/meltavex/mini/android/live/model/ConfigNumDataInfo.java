package com.meltavex.mini.android.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the "gift_batch_count_list" live config ("num:duration", comma separated): a gift
 * batch count the user may pick, and how long the combo display of that count lasts. Parcelable,
 * because the gift mall receives the list in its arguments.
 */
public class ConfigNumDataInfo implements Parcelable {

    /** The batch count, shown as "x" + num. */
    public int num;

    /** How long the combo of this count stays on screen. */
    public int duration;

    public ConfigNumDataInfo() {
    }

    protected ConfigNumDataInfo(Parcel in) {
        num = in.readInt();
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfigNumDataInfo> CREATOR = new Creator<ConfigNumDataInfo>() {
        @Override
        public ConfigNumDataInfo createFromParcel(Parcel in) {
            return new ConfigNumDataInfo(in);
        }

        @Override
        public ConfigNumDataInfo[] newArray(int size) {
            return new ConfigNumDataInfo[size];
        }
    };
}
