/*
 * Mutable holder for one share request: ids, texts, URLs, a type string and an optional bitmap. It
 * is filled through either constructor, and QQThirdShare reads it through the public final
 * getters. Most setters are private, so outside this class only shareSource, extraId, extraFlag
 * and the bitmap can be changed, plus the public extraText and shareTo fields.
 */
package com.meltavex.mini.android.wxapi;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.logging.Handler;

public class ShareModel {
	

	private long photoId;
	private long sourceId;
	private long ownerId;
	
	private String title;
	private String from;
	/**
	 * Starts as an empty string, unlike the other strings, which stay null until set.
	 */
	private String extraId = "";
	private String compressUrl;
	private String description;
	private String shareUrl;
	private String type;
	private String actorName;
	private String shareSource;

    private int extraFlag =0;

	private Handler handler;
	private Bundle mBundle;
	private Bitmap bitmap;
	
	private int shareType;
	private int showRenren = 0;
	/**
	 * Stays 99 after the no-arg constructor; the long constructor overwrites it.
	 */
	private int privacyLevel = 99;
	
	public String extraText;

	/** Where the share goes, from the "share_to" extra (e.g. "pyq" for WeChat Moments). */
	public String shareTo;
	
	/**
	 * Leaves the ids at 0 and the strings other than extraId null. Title and type can only be
	 * given through the long constructor, since their setters are private.
	 */
	public ShareModel(){
		
	}
	/**
	 * Sets every field except extraId, extraFlag, handler, bundle, bitmap, extraText and shareTo,
	 * which keep their defaults.
	 */
	public ShareModel(String title, long sourceId, long photoId,String shareSource,
			String compressUrl, long ownerId, String from, String type, String description,
			int shareType, String shareUrl, int privacyLevel, int showRenren,String actorName) {
		super();
		this.actorName=actorName;
		this.title = title;
		this.sourceId = sourceId;
		this.photoId = photoId;
		this.shareSource=shareSource;
		this.compressUrl = compressUrl;
		this.ownerId = ownerId;
		this.from = from;
		this.type = type;
		this.description = description;
		this.shareType = shareType;
		this.shareUrl = shareUrl;
		this.privacyLevel = privacyLevel;
		this.showRenren = showRenren;
	}
	private void setHandler(Handler handler) {
		this.handler = handler;
	}
	private Handler getHandler() {
		return handler;
	}

    private int getShareType() {
        return shareType;
    }
    private  long getPhotoId() {
        return photoId;
    }
    private int getExtraFlag() {
        return extraFlag;
    }
    /**
     * Needs a non-null bitmap, which is duplicated as an immutable ARGB_8888 copy. The bundle and
     * handler references are shared with the original, not duplicated.
     */
    private ShareModel copy(){
    	ShareModel model=new ShareModel();
    	model.bitmap=this.bitmap.copy(Bitmap.Config.ARGB_8888, false);
    	model.title=this.title;
    	model.description=this.description;
    	model.from=this.from;
    	model.mBundle=this.mBundle;
    	model.handler=this.handler;
    	model.ownerId=this.ownerId;
    	model.photoId=this.photoId;
    	model.shareUrl=this.shareUrl;
    	model.type=this.type;
    	model.privacyLevel=this.privacyLevel;
    	model.shareType=this.shareType;
    	model.shareSource=this.shareSource;
    	model.actorName=this.actorName;
    	model.showRenren=this.showRenren;
    	return model;
    }
    
    private int getShowRenren() {
        return showRenren;
    }
    
    private void setFrom(String from) {
		this.from = from;
	}
	private void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}
	private void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}
	private void setPhotoId(long photoId) {
		this.photoId = photoId;
	}
	private Bundle getBundle() {
		return mBundle;
	}
	private void setPrivacyLevel(int privacyLevel) {
		this.privacyLevel = privacyLevel;
	}
	private void setBundle(Bundle mBundle) {
		this.mBundle = mBundle;
	}
	private void setDescription(String description) {
		this.description = description;
	}
	private void setTitle(String title) {
		this.title = title;
	}
	private void setType(String type) {
		this.type = type;
	}
	private void setActorName(String actorName) {
		this.actorName = actorName;
	}
	private void setCompressUrl(String compressUrl) {
		this.compressUrl = compressUrl;
	}
	private void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	private void setShareType(int shareType) {
		this.shareType = shareType;
	}
	private void setShowRenren(int showRenren) {
		this.showRenren = showRenren;
	}
	
	public final int getPrivacyLevel() {
		return privacyLevel;
	}
	
	public final String getShareSource() {
		return shareSource;
	}
	
	public final String getExtraId() {
		return extraId;
	}
	
	/**
	 * When this is 0, buildShareUrl checks the URL to pick ? or & before the psig; any other value
	 * always appends &psig.
	 */
	public final long getSourceId() {
		return sourceId;
	}
	
	/**
	 * When this is null, QQThirdShare substitutes a default icon URL.
	 */
	public final String getCompressUrl() {
		return compressUrl;
	}
	
	public final long getOwnerId() {
		return ownerId;
	}
	
	/**
	 * When this is empty, buildShareUrl assembles the link from type and ids; short video types
	 * use it as the link unchanged.
	 */
	public final String getShareUrl() {
		return shareUrl;
	}
	
	public final String getFrom() {
		return from;
	}

	public final String getActorName() {
		return actorName;
	}

	/**
	 * QQThirdShare uses this bitmap to build the QZone cover for live_video shares.
	 */
	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final String getDescription() {
		return description;
	}
	
	public final String getTitle() {
		return title;
	}
	
	/**
	 * Compared against strings such as card, live_video and live_answer_win to choose share
	 * parameters, URL layout and title.
	 */
	public final String getType() {
		return type;
	}
	
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	@Override
	public String toString(){
		// Prints one field per line with \n\r separators. It leaves out from, shareSource,
		// extraId, extraFlag, the bitmap, bundle, handler, extraText and shareTo.
		return new StringBuffer()
		.append("\n\rShareModel:-------begin\n\r")
		.append("title:"+this.title+"\n\r")
		.append("source_id:"+this.sourceId+"\n\r")
		.append("photo_id:"+this.photoId+"\n\r")
		.append("compress_url:"+this.compressUrl+"\n\r")
		.append("owner_id:"+this.ownerId+"\n\r")
		.append("type:"+this.type+"\n\r")
		.append("description:"+this.description+"\n\r")
		.append("share_type:"+this.shareType+"\n\r")
		.append("share_url:"+this.shareUrl+"\n\r")
		.append("privacyLevel:"+this.privacyLevel+"\n\r")
		.append("actor_Name:"+this.actorName+"\n\r")
		.append("showRenren:"+this.showRenren+"\n\r")
		.append("ShareModel:-------end")
		.toString();
	}
	public final void setShareSource(String shareSource) {
		this.shareSource = shareSource;
	}
	public final void setExtraId(String extraId) {
		this.extraId = extraId;
	}
	public final void setExtraFlag(int flag) {
		this.extraFlag = flag;
		
	}
}
