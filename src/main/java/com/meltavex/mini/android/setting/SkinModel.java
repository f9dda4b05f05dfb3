/*
 * Serializable record for one skin, filled by hand or from a JsonObject. It also carries
 * client-side download state and progress, which the list adapters read and SkinMarketListAdapter
 * updates.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class SkinModel implements Serializable {
	private static final long serialVersionUID = 4247914702234825966L;
	/**
	 * 皮肤大图
	 */
	public String bigThumb;

	/**
	 * 皮肤介绍
	 */
	public String describe;
	/**
	 * 皮肤下载地址
	 */
	public String downloadUrl;
	/**
	 * 皮肤id
	 */
	public int id;

	/**
	 * Download percentage used to size the progress bar in the market list; it starts at 1.
	 */
	public int mProgress = 1;
	/**
	 * 皮肤名称
	 */
	public String name;
	private int sort;
	/**
	 * 皮肤缩略图
	 */
	public String tinyThumb;
	public boolean showInBanner;
	private long updateTime;
	private int version;
	/**
	 * 是否为VIP专享皮肤
	 */
	public boolean vipOnly;
	private int type;
	/**
	 * New models start in state download, so the market list offers a download button until the
	 * state changes.
	 */
	public SkinModel.State state = SkinModel.State.download;
	/**
	 * 作者
	 */
	public String author;

	public SkinModel() {
	}

	/**
	 * Reads each field by its JSON key; state and mProgress keep their defaults.
	 */
	public SkinModel(JsonObject jsonObject) {
		sort = (int) jsonObject.getNum("sort");
		updateTime = jsonObject.getNum("updateTime");
		showInBanner = jsonObject.getBool("showInBanner");
		downloadUrl = jsonObject.getString("downloadUrl");
		type = (int) jsonObject.getNum("type");
		bigThumb = jsonObject.getString("bigThumb");
		version = (int) jsonObject.getNum("version");
		id = (int) jsonObject.getNum("id");
		author = jsonObject.getString("author");
		name = jsonObject.getString("name");
		describe = jsonObject.getString("describe");
		tinyThumb = jsonObject.getString("tinyThumb");
		vipOnly = jsonObject.getBool("vipOnly");
	}

	@Override
	public String toString() {
		return "SkinModel [sort=" + sort + ", updateTime=" + updateTime
				+ ", showInBanner=" + showInBanner + ", downloadUrl="
				+ downloadUrl + ", type=" + type + ", bigThumb=" + bigThumb
				+ ", version=" + version + ", id=" + id + ", author=" + author
				+ ", name=" + name + ", describe=" + describe + ", tinyThumb="
				+ tinyThumb + ", vipOnly=" + vipOnly + ", state=" + state + "]";
	}

	/**
	 * In the market list, download (and, for VIP users, to_be_vip) shows the download button.
	 * downloading shows the progress bar and downLoaded shows the apply button. A download tap
	 * moves a model to downloading.
	 */
	enum State {
		download, to_be_vip, downLoaded, downloading;
	}
}
