/*
 * Parcelable holder for the data that LiveSubscribePreDialog shows: title and text pieces, image
 * URL, user name, enabled flag, type and duration. userName starts from Variables.user_name, and
 * isEnabled starts true when built with the no-argument constructor.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.android.utils.Variables;

public class LiveSubscribeContent implements Parcelable {

    public int type = 0;

    // 标题
    public String title;
    public String subtitle;
    public String startText;
    public String endText;
    public String extraText;
    // 图片
    public String imageUrl;
    public String description;
    // 用户名
    public String userName = Variables.user_name;

    public int duration;

    public boolean isEnabled = true;

    public LiveSubscribeContent() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field in only one of the two shifts every later value into the wrong field.
     */
    protected LiveSubscribeContent(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        startText = in.readString();
        endText = in.readString();
        extraText = in.readString();
        imageUrl = in.readString();
        description = in.readString();
        userName = in.readString();
        // The flag travels as a byte: any non-zero byte reads back as true.
        isEnabled = in.readByte() != 0;
        type = in.readInt();
        duration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(startText);
        dest.writeString(endText);
        dest.writeString(extraText);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeString(userName);

        dest.writeByte((byte) (isEnabled ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(duration);
    }

    public static final Creator<LiveSubscribeContent> CREATOR = new LiveSubscribeContentCreator();
}
