/*
 * Carries one sticker description between components and across Parcel boundaries. It holds the
 * type string, the resource frame size and name, reference points as a flat x,y float array with a
 * point count, an optional background and a music file name. DyStickers reads the package-private
 * fields directly in setParam and builds a new instance in toParam. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.meltavex.filter.gpuimage.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class DyStickersParam implements Parcelable {
    public String type;
    /**
     * Package-private, so DyStickers in this package can read them without getters.
     */
    int resNum = 0;
    int resWidth = 0;
    int resHeight = 0;
    public String resName;
    /**
     * Flat x,y pairs; point i sits at indices 2i and 2i+1, and ptsNum tells how many pairs are
     * meant.
     */
    float[] refPoints;
    int ptsNum = 0;
    public boolean hasBackground = false;
    int bkResNum = 0;
    int bkResWidth = 0;
    int bkResHeight = 0;
    public String bkName;
    public String musicFile;

    public DyStickersParam(String type){
        this.type = type;
    }

    /**
     * Leaves the background switched off and bkResWidth and bkResHeight at zero; a null refPoints
     * leaves the field null.
     */
    private DyStickersParam(String type, int resNum, int resWidth, int resHeight, 
    		String resourceName, float[] refPoints, int ptsNum) {
        this.type = type;
        this.resNum = resNum;
        this.resWidth = resWidth;
        this.resHeight = resHeight;
        this.resName = resourceName;
        this.ptsNum = ptsNum;
        if (refPoints != null) 
            this.refPoints = refPoints;
        this.hasBackground = false;
        this.bkResNum = 0;
    }

    /**
     * The points array reference is stored as given, so later changes to the caller's array show
     * through this object.
     */
    public DyStickersParam(String type, int resNum, int resWidth, int resHeight, 
    		String resourceName, float[] refPoints, int ptsNum, 
    		boolean hasBackground, int bkResNum, int bkResWidth, int bkResHeight, String bkName,
    		String musicFile) {
        this.type = type;
        this.resNum = resNum;
        this.resWidth = resWidth;
        this.resHeight = resHeight;
        this.resName = resourceName;
        this.refPoints = refPoints;
        this.refPoints = refPoints;
        this.ptsNum = ptsNum;
        this.hasBackground = hasBackground;
        this.bkResNum = bkResNum;
        this.bkResWidth = bkResWidth;
        this.bkResHeight = bkResHeight;
        this.bkName = bkName;
        this.musicFile = musicFile;
    }
    
    /**
     * Reads fields in exactly the order writeToParcel writes them. The points are read back at
     * whatever length was written, and a null array reads back as null.
     */
    public DyStickersParam(Parcel source) {
        type = source.readString();
        resNum = source.readInt();
        resWidth = source.readInt();
        resHeight = source.readInt();
        resName = source.readString();
        refPoints = source.createFloatArray();
        ptsNum = source.readInt();
        hasBackground = source.readInt() != 0;
        bkResNum = source.readInt();
        bkResWidth = source.readInt();
        bkResHeight = source.readInt();
        bkName = source.readString();
        musicFile = source.readString();
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<DyStickersParam> CREATOR = new Creator<DyStickersParam>() {

        @Override
        public DyStickersParam createFromParcel(Parcel source) {
            return new DyStickersParam(source);
        }

        @Override
        public DyStickersParam[] newArray(int size) {
            return new DyStickersParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DyStickersParam [type=" + type + ", resNum=" + resNum
                + ", resWidth=" + resWidth + ", resHeight=" + resHeight
                + ", resName=" + resName + ", "
                + ", refPointsArray=" + Arrays.toString(refPoints) + ", ptsNum=" + ptsNum
                + ", ifHasBackground=" + hasBackground
                + ", backgroundResNum=" + bkResNum + ", bkResWidth=" + bkResWidth
                + ", bkResHeight=" + bkResHeight + ", bkName=" + bkName + ", musicFile=" + musicFile + "]";
    }

    /**
     * The write order here must match the reads in the Parcel constructor field for field, or
     * every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(type);
        dest.writeInt(resNum);
        dest.writeInt(resWidth);
        dest.writeInt(resHeight);
        dest.writeString(resName);
        dest.writeFloatArray(refPoints);
        dest.writeInt(ptsNum);
        // Written as 1 or 0 and read back as non-zero means true.
        dest.writeInt(hasBackground ? 1 : 0);
        dest.writeInt(bkResNum);
        dest.writeInt(bkResWidth);
        dest.writeInt(bkResHeight);
        dest.writeString(bkName);
        dest.writeString(musicFile);
    }

}
