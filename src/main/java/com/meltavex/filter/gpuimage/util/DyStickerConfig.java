/*
 * Holds the settings of one dynamic sticker and carries them through a Parcel. These cover
 * foreground resource count, size, name and reference points; optional background count, size and
 * name; and a music file name. writeToParcel and the Parcel constructor handle the same thirteen
 * fields in the same order, so a field added or moved must change in both together.
 */
package com.meltavex.filter.gpuimage.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class DyStickerConfig implements Parcelable {

    public String type;
    // 前景贴纸
    public String resName;
    int resNum = 0;
    int resWidth = 0;
    int resHeight = 0;
    int ptsNum = 0;
    /**
     * Flat x,y pairs: point i sits at indices 2i and 2i+1, and ptsNum counts points, so three
     * points need six floats.
     */
    float[] refPointsArray;
    // 背景
    public boolean ifHasBackground = false;
    int backgroundResNum = 0;
    public String bkName;
    int bkResWidth = 0;
    int bkResHeight = 0;
    private String musicFile;

    public static final Creator<DyStickerConfig> CREATOR = new DyStickerConfig$1();

    /**
     * The array reference is stored as given, not copied, so later changes by the caller show
     * through. picName is stored as bkName.
     */
    public DyStickerConfig(String type, int resNum, int resWidth, int resHeight, String resName,
                           float[] refPointsArray, int ptsNum, boolean ifHasBackground, int backgroundResNum,
                           int bkResWidth, int bkResHeight, String picName, String musicFile) {
        this.type = type;
        this.resNum = resNum;
        this.resWidth = resWidth;
        this.resHeight = resHeight;
        this.resName = resName;
        this.refPointsArray = refPointsArray;
        this.refPointsArray = refPointsArray;
        this.ptsNum = ptsNum;
        this.ifHasBackground = ifHasBackground;
        this.backgroundResNum = backgroundResNum;
        this.bkResWidth = bkResWidth;
        this.bkResHeight = bkResHeight;
        this.bkName = picName;
        this.musicFile = musicFile;

    }

    public DyStickerConfig(Parcel source) {
        type = source.readString();
        resNum = source.readInt();
        resWidth = source.readInt();
        resHeight = source.readInt();
        resName = source.readString();
        // The array is created at the written length, and a null array reads back as null.
        refPointsArray = source.createFloatArray();
        ptsNum = source.readInt();
        // Any nonzero int reads as true, matching the 1 or 0 that writeToParcel writes for the
        // flag.
        int value = source.readInt();
        if (value == 0) {
            ifHasBackground = false;
        } else {
            ifHasBackground = true;
        }
        backgroundResNum = source.readInt();
        bkResWidth = source.readInt();
        bkResHeight = source.readInt();
        bkName = source.readString();
        musicFile = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DyStickerConfig [type=" + type + ", resNum=" + resNum
                + ", resWidth=" + resWidth + ", resHeight=" + resHeight + ", resName=" + resName
                + ", , refPointsArray=" + Arrays.toString(refPointsArray) + ", ptsNum=" + ptsNum
                + ", ifHasBackground=" + ifHasBackground + ", backgroundResNum="
                + backgroundResNum + ", bkResWidth=" + bkResWidth + ", bkResHeight=" + bkResHeight
                + ", bkName=" + bkName + ", musicFile=" + musicFile + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(resNum);
        dest.writeInt(resWidth);
        dest.writeInt(resHeight);
        dest.writeString(resName);
        // Pairs with createFloatArray in the Parcel constructor.
        dest.writeFloatArray(refPointsArray);
        dest.writeInt(ptsNum);
        dest.writeInt(ifHasBackground ? 1 : 0);
        dest.writeInt(backgroundResNum);
        dest.writeInt(bkResWidth);
        dest.writeInt(bkResHeight);
        dest.writeString(bkName);
        dest.writeString(musicFile);

    }
}
