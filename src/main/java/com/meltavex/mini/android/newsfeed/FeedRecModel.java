/*
 * Plain data holder for a recommended-feed entry: each field is set and read through its own final
 * setter and getter, with no validation, copying or derived values.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.music.ugc.model.AudioModel;

public class FeedRecModel {
	private String title;
	private String content;
	/**
	 * Stored exactly as given; the class applies no unit or conversion to it.
	 */
	private long   time;
	private String imageUrl;
	private String sourceName;
	private String text;
	/**
	 * Held by reference, so changes made through another reference to the same AudioModel show
	 * here.
	 */
	private AudioModel audioModel;
	private String userName;
	private long id;
	/**
	 * False until setDone is called; nothing in the class changes it otherwise.
	 */
	private boolean done;
	public final void setTime(long time) {
		this.time = time;
	}
	public final void setUserName(String userName) {
		this.userName = userName;
	}
	public final void setId(long id) {
		this.id = id;
	}
	public final void setDone(boolean done) {
		this.done = done;
	}
	public final String getText() {
		return text;
	}
	public final void setAudioModel(AudioModel audioModel) {
		this.audioModel = audioModel;
	}
	public final long getTime() {
		return time;
	}
	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public final void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setContent(String content) {
		this.content = content;
	}
	
	public final void setText(String text) {
		this.text = text;
	}
	public final long getId() {
		return id;
	}
	public final String getUserName() {
		return userName;
	}
	public final boolean isDone() {
		return done;
	}
	public final String getImageUrl() {
		return imageUrl;
	}
	public final String getSourceName() {
		return sourceName;
	}
	public final String getTitle() {
		return title;
	}
	public final String getContent(){
		return content;
	}
	public final AudioModel getAudioModel() {
		return audioModel;
	}
	
}
