/*
 * Value object that names an emotion by name, url and type, with an id that can be set separately.
 */
package com.meltavex.mini.android.ui.emotion.common;

public class EmotionPo {
	private String description;

	private byte[] imageBytes;

	private int id;

	private String name = "";
	
	private String url;

	private int type;

	public EmotionPo(String name, String url, int type) {
		this.name = name;
		this.url = url;
		this.type = type;
	}

	private void setUrl(String url) {
		this.url = url;
	}

	private void setName(String name) {
		this.name = name;
	}

	private void setType(int type) {
		this.type = type;
	}


	public final String getUrl() {
		return url;
	}

	public final String getName() {
		return name;
	}

	public final int getType() {
		return type;
	}
	
	/**
	 * Equal when name, url and type all match; id is ignored, so entries that differ only by id
	 * compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof EmotionPo) {
			EmotionPo emotion = (EmotionPo) o;
			if (emotion.name.equals(name) && emotion.url.equals(url)
					&& emotion.type == type) {
				return true;
			}
		}
		return false;
	}

	public final int getId() {
		return id;
	}
	
	/**
	 * Uses only name and url, so objects that equals treats as equal share a hash; the same name
	 * and url with different types collide but stay unequal.
	 */
	@Override
	public int hashCode(){
		return name.hashCode()+url.hashCode();
	}

	public final void setId(int id) {
		this.id = id;
	}
}
