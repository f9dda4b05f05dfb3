/*
 * Mutable bag of settings for one image load, with public fields plus fluent setters that return
 * the same object for chaining. The copy constructor copies every field except resContext, which
 * stays null in the copy. The Bitmap reference is shared, not duplicated. parameterKeyString
 * builds a key from only four settings: size, crop type, download permission and memory caching.
 * Options that differ only in other fields, such as stubImage, isGif or noCache, give the same
 * key.
 */
package com.meltavex.mini.android.img.recycling;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.utils.NetworkType;

/**
 * 图片加载创建所需要的参数基类
 */
public class LoadOptions {

	public Context resContext;

	/* 加载的时候使用的占位图 */
	public int stubImage = 0;

	/* 加载失败时所使用的图片。0表示设置为null */
	public int imageOnFail = 0;

	/* 图片是否以同步方式加载 */
	public boolean syncFlag = false;

	/* Bitmap创建的时候所允许的最大的尺寸。如果想以原始尺寸加载，请使用highQuality设置该值 */
	public String sizeString = ImageLoaderUtils.getScreenSizeKey();

	/**
	 * 剪裁时，所使用的图片缩放模式
	 */
	public ImageLoaderUtils.CropType cropType = ImageLoaderUtils.CropType.CROP_NOTHING;

	/* 是否允许从网络下载图片 */
	public boolean allowDownload = true;

	/* 是否创建内存缓存 */
	public boolean createMemory = true;

	/**
	 * 是否需要把传输进度汇报到图片上
	 */
	public boolean isProcessTransfer = false;

	/**
	 * 是否支持 动画 如果为真 则在异步加载的时候会有渐变动画
	 */
	public boolean animationForAsync = false;

	/**
	 * Private so it can be changed only through setRequestWebp, which applies the network rule.
	 */
	private boolean requestWebp = false;

	/**
	 * 是不是动态gif 图片,默认不是的
	 */
	public boolean isGif = false;
	
	/**
	 * 默认图片
	 */
	public Bitmap defaultBitmap;
	
    /**
     * 是否不使用缓存
     */
	public boolean noCache;

	public LoadOptions() {
	}

	public LoadOptions(LoadOptions copyOf) {
		this.stubImage = copyOf.stubImage;
		this.imageOnFail = copyOf.imageOnFail;
		this.sizeString = copyOf.sizeString;
		this.cropType = copyOf.cropType;
		this.syncFlag = copyOf.syncFlag;
		this.allowDownload = copyOf.allowDownload;
		this.createMemory = copyOf.createMemory;
		this.requestWebp = copyOf.requestWebp;
		this.isProcessTransfer = copyOf.isProcessTransfer;
		this.animationForAsync = copyOf.animationForAsync;
		this.isGif = copyOf.isGif;
		this.defaultBitmap = copyOf.defaultBitmap;
		this.noCache = copyOf.noCache;
	}

	public static LoadOptions defaultOption() {
		return new LoadOptions();
	}

	public LoadOptions setRequestWebp(boolean value) {
		// Stored as true only when requested and the current network is not wifi. The network is
		// read once, at call time.
		requestWebp = value && (NetworkType.get() != NetworkType.wifi);
		return this;
	}

	public boolean getRequestWebp() {
		return this.requestWebp;
	}

	public LoadOptions highQuality() {
		// The size key formatted from 0 by 0 marks original-size loading, and isHighQuality tests
		// for that same key.
		this.sizeString = ImageLoaderUtils.formatSizeKey(0, 0);
		return this;
	}

	public boolean isHighQuality() {
		return sizeString != null && !TextUtils.isEmpty(sizeString)
				&& sizeString.equals(ImageLoaderUtils.formatSizeKey(0, 0));
	}

	public LoadOptions setRequestSize(int width, int height) {
		return setSize(width, height);
	}

	public LoadOptions setSize(int width, int height) {
		this.sizeString = ImageLoaderUtils.formatSizeKey(width, height);
		return this;
	}

	/**
	 * Joins the four settings with '*' in a fixed order: size, crop type, allowDownload,
	 * createMemory.
	 */
	public String parameterKeyString() {
		return new StringBuilder(this.sizeString).append("*")
				.append(cropType).append("*").append(allowDownload)
				.append("*").append(createMemory).toString();
	}
}
