/*
 * Holds one sticker's catalog data (ids, urls, validity times, sizes), its placement on a photo
 * (offsets, skew, flip, matrix values, layer) and its editable-text settings, and passes them
 * between components as a Parcelable. Both constructors set the same defaults; the Parcel
 * constructor then overwrites them with fields read in exactly the order writeToParcel writes
 * them, so the two methods must change together. copy and clone give the new object a fresh
 * createTime, which equals compares, so a copy made in a later millisecond is not equal to its
 * source even though hashCode, built only from id and name, matches.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.utils.json.JsonObject;

// 贴纸
public class Stamp implements Parcelable, Cloneable  {

    private static int DOWNLOADING = 2;
    private static int SORT_ABOVE_TAG;
    private static int SORT_BELOW_TAG = 1;
    private static int SORT_HIDE_TAG = 2;
    private static int TYPE_STATIC = 1;
    private static int TYPE_SPECIAL = 3;
    private static int STATUS_NORMAL = 1;

    public long extraValue;
    public String id;
    public long serverTime;
    public int type;
    public String name;
    /** 位置信息 */
    public double latitude;
    public double longitude;
    public String tinyUrl;
    public String middleUrl;
    public String largeUrl;
    /** 缩略图地址 */
    public String thumbPath;
    public String localPath;
    public int widthPx;
    public int heightPx;
    public int orderIndex;
    public int categoryId;
    public double price;
    /** 到期时间 */
    public long expireTime;
    /** 会员专用标示 */
    public int vip;
    /** 1为正常，2为下载 */
    public int status;
    /** 保留字段 */
    private int reserved;
    /** 有效期开始时间 */
    public long startTime;
    /** 有效期结束时间 */
    public long endTime;
    /** 更新时间 */
    public long updateTime;
    public int isLimitedTime;
    public String groupName;
    public String showTitle;
    public String detailUrl;


    /**
     * 页面上的位置信息
     */
    public float offsetX;
    public float offsetY;
    /**
     * 倾斜角度信息
     */
    public float skewX;
    public float skewY;
    /**
     * When true, composition draws the text with flipMatrixValues instead of mMatrixValues.
     */
    public boolean isFlipped;
    public String extraInfo;
    
    /**
     * Drawn onto the photo only when hasText is 1 and this is non-empty.
     */
    public String text;
    /**
     * Set at construction and on every copy, carried through the parcel, and part of equals, so it
     * separates otherwise identical copies of the same sticker.
     */
    private long createTime;
    /** 字体样式 */
    public int fontStyle;
    /** 是否应用滤镜 */
    public int hasFilter;
    /** 贴纸层级 */
    public int layerIndex;
    /** -----------------------定制贴纸相关属性---------------------------------------------------- */
	private static int TYPE_DYNAMIC = 2;
    /** 值为1时为随机贴纸 */
	public int isDynamic;
    /** 是否带可编辑文字 */
	public int hasText;

    /** 默认提示文字 */
    public String defaultTitle;
    /** 文字左右间隙 */
    public int textPaddingX;
    /** 文字上下间隙 */
    public int textPaddingY;
    /** 贴纸缩放比例 */
    public float scale;
    /** 文字原大小 */
    public int textSize;
    /** 字体编号，DiyStampFont 中的下标 */
	public int fontIndex;
    /** 文字颜色 */
    public int textColor;

    /** 关联的奖品id */
	public int prizeId;
    /** 贴纸对应图片数量 */
	public int photo_count;
    /** 随机贴纸的图片url列表，以"::"分隔 */
	public String randomUrls;
    /** 随机贴纸资源下载索引，运行时确定，用于区分下载缓存文件 */
	public int urlIndex;
    /** 该贴纸是否含奖品 */
    public int withPrize;
	/**
	 * Not written to the parcel, so it resets to false on the receiving side.
	 */
	public boolean isChecked;

    /** 标签图片排序 */
    public int sortOrder;

    /**
     * Rebuilds stamps through the Parcel constructor below.
     */
    public static final Parcelable.Creator<Stamp> CREATOR = new StampCreator();

    public Stamp() {
        status = 1;
        offsetX = 0.0f;
        offsetY = 0.0f;
        skewX = 0.0f;
        skewY = 0.0f;

        prizeId = -1;
        photo_count = -1;
        urlIndex = 0;
        sortOrder = 2;
		hasText = 0;
        // Reads a string resource through the application context, so a Stamp can only be created
        // once that context is available.
        defaultTitle = RenrenApplication.getContext().getResources().getString(R.string.stamp_eidtor_stamp);
        textPaddingX = 0;
        textPaddingY = 0;
        scale = 1.0f;

        textSize = 12;
		// Opaque black in ARGB form.
		textColor = -16777216;
		createTime = System.currentTimeMillis();
    }

    /**
     * Repeats the no-argument defaults except createTime, then replaces nearly all of them from
     * the parcel; the read order below must match writeToParcel field for field.
     */
    public Stamp(Parcel in) {
        status = 1;
        offsetX = 0.0f;
        offsetY = 0.0f;
        skewX = 0.0f;
        skewY = 0.0f;

        prizeId = -1;
        photo_count = -1;
        urlIndex = 0;
        sortOrder = 2;
		hasText = 0;
        defaultTitle = RenrenApplication.getContext().getResources().getString(R.string.stamp_eidtor_stamp);
        textPaddingX = 0;
        textPaddingY = 0;
        scale = 1.0f;

		textSize = 12;
		textColor = -16777216;
		
        id = in.readString();
        serverTime = in.readLong();
        type = in.readInt();
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        tinyUrl = in.readString();
        middleUrl = in.readString();
        largeUrl = in.readString();
        thumbPath = in.readString();
        localPath = in.readString();
        widthPx = in.readInt();
        heightPx = in.readInt();
        orderIndex = in.readInt();
        categoryId = in.readInt();
        price = in.readDouble();
        expireTime = in.readLong();
        vip = in.readInt();
        status = in.readInt();
        reserved = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        updateTime = in.readLong();
        isLimitedTime = in.readInt();
        groupName = in.readString();
        showTitle = in.readString();
        detailUrl = in.readString();
        offsetX = in.readFloat();
        offsetY = in.readFloat();
        skewX = in.readFloat();
        skewY = in.readFloat();
        // Booleans travel as int, 1 for true and 0 for false.
        isFlipped = (in.readInt() == 1)? true:false;
        text = in.readString();
        createTime = in.readLong();
        fontStyle = in.readInt();
        hasFilter = in.readInt();
        
        layerIndex = in.readInt();
        isDynamic = in.readInt();
        hasText = in.readInt();
        defaultTitle = in.readString();
        textPaddingX = in.readInt();
        textPaddingY = in.readInt();
        scale = in.readFloat();
        textSize = in.readInt();
        fontIndex = in.readInt();
        textColor = in.readInt();
        prizeId = in.readInt();
        photo_count = in.readInt();
        randomUrls = in.readString();
        urlIndex = in.readInt();
        withPrize = in.readInt();
        // A length of 0 means no matrices, leaving both arrays null; otherwise both arrays are
        // allocated at that length, which readFloatArray requires to match what was written.
        int matrixLen = in.readInt();
        if (matrixLen > 0) {
        	mMatrixValues = new float[matrixLen];
        	in.readFloatArray(mMatrixValues);
        	flipMatrixValues = new float[matrixLen];
        	in.readFloatArray(flipMatrixValues);
        }
        extraFlags = in.readInt();
        extraData = in.readString();
        extraInfo = in.readString();
    }
    
    /**
     * Object.clone is shallow, so the clone shares mMatrixValues and flipMatrixValues with this
     * stamp and changes to one array show in both; only createTime is renewed.
     */
    public final Stamp copy() throws CloneNotSupportedException {
    	Stamp clone = (Stamp)super.clone();
    	clone.createTime = System.currentTimeMillis();
    	return clone;
	}

    /**
	 * 转换成json结构
	 */
    public final JsonObject toJson(){
        JsonObject result = new JsonObject();
        // id must be a decimal integer string; anything else makes Integer.valueOf throw
        // NumberFormatException.
        result.put("normal_id", Integer.valueOf(this.id).intValue());
        String compositeName = this.showTitle;
        int type = 2;
        // name must be non-null here.
        if (this.name.startsWith("phototag")) {
            type = 1;
            if (TextUtils.isEmpty(compositeName)) {
                // Drops the first nine characters and the ".png" ending, so "phototag_sun.png"
                // becomes "sun".
                compositeName = this.name.substring(9, this.name.length() - ".png".length());
            }
        } else if (TextUtils.isEmpty(compositeName)) {
            compositeName = this.name;
        }
        result.put("type", type);
        result.put("name", compositeName);
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Routes clone through copy so both give a fresh createTime.
        return copy();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two stamps are equal only when id, name and createTime all match; null id or name equals
     * only another null.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Stamp other = (Stamp)obj;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (name == null) {
            if (other.name != null) return false;
        } else if (!name.equals(other.name)) return false;
        if (createTime != other.createTime) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Stamp ::: id = " + id + " name = " + name + " showTitle = "
                + showTitle + " status = " + status + " vip = " + vip
                + " isLimitedTime = " + isLimitedTime + " withPrize = "
                + withPrize + " localPath = " + localPath + " tinyUrl = "
                + tinyUrl + " largeUrl = " + largeUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(serverTime);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(tinyUrl);
        dest.writeString(middleUrl);
        dest.writeString(largeUrl);
        dest.writeString(thumbPath);
        dest.writeString(localPath);
        dest.writeInt(widthPx);
        dest.writeInt(heightPx);
        dest.writeInt(orderIndex);
        dest.writeInt(categoryId);
        dest.writeDouble(price);
        dest.writeLong(expireTime);
        dest.writeInt(vip);
        dest.writeInt(status);
        dest.writeInt(reserved);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(updateTime);
        dest.writeInt(isLimitedTime);
        dest.writeString(groupName);
        dest.writeString(showTitle);
        dest.writeString(detailUrl);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeFloat(skewX);
        dest.writeFloat(skewY);
        dest.writeInt(isFlipped ? 1:0);
        dest.writeString(text);
        dest.writeLong(createTime);
        dest.writeInt(fontStyle);
        dest.writeInt(hasFilter);
        
        dest.writeInt(layerIndex);
        dest.writeInt(isDynamic);
        dest.writeInt(hasText);
        dest.writeString(defaultTitle);
        dest.writeInt(textPaddingX);
        dest.writeInt(textPaddingY);
        dest.writeFloat(scale);
        dest.writeInt(textSize);
        dest.writeInt(fontIndex);
        dest.writeInt(textColor);
        dest.writeInt(prizeId);
        dest.writeInt(photo_count);
        dest.writeString(randomUrls);
        dest.writeInt(urlIndex);
        dest.writeInt(withPrize);
        // Whenever mMatrixValues is set, flipMatrixValues must be non-null with the same length,
        // because the reader allocates both at the single length written here.
        if (mMatrixValues == null) {
        	// 无矩阵时只写入长度0
        	dest.writeInt(0);
        } else {
            dest.writeInt(mMatrixValues.length);
            dest.writeFloatArray(mMatrixValues);
            dest.writeFloatArray(flipMatrixValues);
        }
        
        // extra attributes;
        dest.writeInt(extraFlags);
        dest.writeString(extraData);
        dest.writeString(extraInfo);
    }

	/** 随机贴纸的文字 */
	public String randomText;
	/** 高清小图地址 */
	public String algorithmName;
	/** 大图尺寸 */
	public int widthBig;
	public int heightBig;
	/** 角标类型 */
	public int markType;
	public int withBirthday;
	/** 作者名 */
	public String realFilePath;
	/** 作者头像地址 (head_url) */
	public String algorithm;
	/**
	 * Passed to Matrix.setValues during composition, which needs at least nine values.
	 */
	public float[] mMatrixValues;
	/**
	 * Used in place of mMatrixValues to place the text of a flipped stamp.
	 */
	public float[] flipMatrixValues;
	public int extraFlags;
    public String extraData;
}
