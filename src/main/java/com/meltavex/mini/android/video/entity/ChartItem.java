/*
 * Describes one sticker entry read from JSON. fromJson copies its id, name, URLs, position, play
 * count, scaling mode and type into a new item, and the remaining fields keep the defaults set
 * below.
 */
package com.meltavex.mini.android.video.entity;

import com.meltavex.mini.android.videochat.dysticker.FCDyStickerType;
import com.meltavex.mini.utils.json.JsonObject;

public class ChartItem {
	private static int defaultState;
	@SuppressWarnings("unused")
	private int id;
	public String name;
	public String showUrl;
	public String androidPlayUrl;
	private String markUrl;
	private int position;
	private int playCount;
	private int scalingMode;

	@SuppressWarnings("unused")
	private FCDyStickerType sticker;
	@SuppressWarnings("unused")
	private int alignMode;
	private float posX;
	private float posY;

	/**
	 * Defaults for a new item: level 1, enabled, image type, not online, no alignment flags.
	 */
	public int level = 1;
	public boolean enabled = true;
	public int type = TYPE_IMAGE;
	public boolean online = false;
	public boolean alignLeft = false;
	public boolean alignUp = false;
	public String extraInfo = "";
	public int sortOrder;

	private static int STATE_NORMAL = 0x0000001;
	private static int STATE_SELECTED = 0x0000002;

	private static int TYPE_IMAGE = 1;
	private static int TYPE_TEXT = 2;

	public ChartItem() {

	}

	public static ChartItem fromJson(JsonObject obj) {
		// A null object yields null rather than an empty item.
		if (obj == null) {
			return null;
		}
		ChartItem chartItem = new ChartItem();
		// getNum results are cast to int, so any fractional part is dropped.
		chartItem.id = (int) obj.getNum("id");
		chartItem.name = obj.getString("name");
		chartItem.showUrl = obj.getString("showUrl");
		chartItem.androidPlayUrl = obj.getString("androidPlayUrl");
		chartItem.markUrl = obj.getString("markUrl");
		chartItem.position = (int) (obj.getNum("position"));
		chartItem.playCount = (int) (obj.getNum("playCount"));
		obj.getNum("online");
		chartItem.scalingMode = (int) (obj.getNum("scaling"));
		obj.getNum("alignLeft");
		obj.getNum("alignUp");
		chartItem.type = (int) (obj.getNum("type"));
		return chartItem;
	}

}
