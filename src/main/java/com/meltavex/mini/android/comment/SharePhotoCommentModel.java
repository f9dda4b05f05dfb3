/*
 * Holds a shared photo comment on top of ShareCommentModel: caption, image URLs, counts, owner,
 * location, timestamps and paging values. The long constructor fills most fields, while the share
 * and comment counts, source text, tag ids and page values come only from setters or from a
 * Parcel. writeToParcel and readFromParcel form a pair: after the superclass part, each writes or
 * reads the fields in one fixed order. SharePhotoCommentCreator uses readFromParcel to rebuild a
 * copy on the receiving side.
 */
package com.meltavex.mini.android.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;

public class SharePhotoCommentModel extends ShareCommentModel {

	/**
	 * Parcelable lookup field; Android finds it by this exact name and uses it to recreate models
	 * written by writeToParcel.
	 */
	public static final Parcelable.Creator CREATOR = new SharePhotoCommentCreator();
	
	private String photoCaption;
	private String photoUrl;
	private String[] imageUrls;
	
	private int shareCount;
	private int commentCount;
	
	private String sourceText;
	public int[] tagIds;
	
	public long rootId;
	public long createTime;
	public long viewCount;
	private String thumbnail;
	
	private long sourceId4;
	
	private long status3;
	private String ownerName;
	private String htmlContent;
	private String address;
	private long mLongitude;
	private long mLatitude;
	private int type;
	public boolean hidden;
	private long timestamp3;

	
	private long pageId;
	private String pageName;
	private int pageIndex;
	private int pageCount;
	private int pageSize;
	private int pageTotal;

	
	
	public final void setSourceText(String sourceText) {
		this.sourceText = sourceText;
	}
	public final void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	/**
	 * Sets all six paging values at once; none of them is checked against the others.
	 */
	public final void setPageInfo(long pageId, String pageName, int pageIndex,
							int pageCount, int pageSize, int pageTotal) {
		this.pageId = pageId;
		this.pageName = pageName;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
		this.pageSize = pageSize;
		this.pageTotal = pageTotal;
	}
	public final void setTagIds(int[] tagIds) {
		this.tagIds = tagIds;
	}
	
	/**
	 * Leaves every field at its default so that SharePhotoCommentCreator can fill it from a
	 * Parcel.
	 */
	protected  SharePhotoCommentModel(){}

	public SharePhotoCommentModel(String headUrl, String commentUrl,
			int netTag, Boolean isVip, SpannableString commentText,
			long likeCount, int likeStatus, int commentTotal, int commentType,
			String shareTitle, String shareUrl, String photoCaption,
			String photoUrl, String thumbnail, long createTime, long rootId,
			long sourceId, long viewCount, long timestamp, long status,
			String ownerName, String htmlContent, String address,
			long mLongitude, long mLatitude, int type, boolean hidden,
			int extType, String[] imageUrls) {
		// Passes 0 where netTag and commentType would go, so those two arguments have no effect on
		// the stored model.
		super(headUrl, commentUrl, 0, isVip, commentText, likeCount,
				likeStatus, commentTotal, 0, shareTitle, shareUrl, extType);
		this.photoCaption = photoCaption;
		this.photoUrl = photoUrl;
		this.thumbnail = thumbnail;
		this.createTime = createTime;
		this.rootId = rootId;
		this.sourceId4 = sourceId;
		this.viewCount = viewCount;
		this.status3 = status;
		this.ownerName = ownerName;
		// Html.fromHtml turns the markup into plain text, dropping tags and decoding entities;
		// null or empty input is stored as an empty string rather than null.
		if (htmlContent != null && !"".equals(htmlContent)) {
			this.htmlContent = Html.fromHtml(htmlContent).toString();
		} else {
			this.htmlContent = "";
		}
		this.address = address;
		this.mLongitude = mLongitude;
		this.mLatitude = mLatitude;
		this.type = type;
		this.hidden = hidden;
		this.timestamp3 = timestamp;
		this.imageUrls = imageUrls;
	}
	
	public final long getRootId() {
		return rootId;
	}
	public final long getCreateTime() {
		return createTime;
	}
	public final int getShareCount() {
		return shareCount;
	}
	public final int getCommentCount() {
		return commentCount;
	}
	public final long getTimestamp() {
		return timestamp3;
	}
	public final String getPhotoCaption() {
		return photoCaption;
	}
	public final String getPhotoUrl() {
		return photoUrl;
	}
	public final long getSourceId() {
		return sourceId4;
	}
	public final long getPageId() {
		return pageId;
	}
	public final String getPageName() {
		return pageName;
	}
	public final int getPageIndex() {
		return pageIndex;
	}
	public final int getPageCount() {
		return pageCount;
	}
	public final int getPageSize() {
		return pageSize;
	}
	
	
	public final String getHtmlContent() {
		return htmlContent;
	}
	public final long getViewCount() {
		return viewCount;
	}
	public final int getPageTotal() {
		return pageTotal;
	}
	@Override
	public int describeContents() {
		return super.describeContents();
	}
	public final String getAddress() {
		return address;
	}
	public final int getType() {
		return type;
	}
	/**
	 * Must read in exactly the order writeToParcel writes, superclass part first; one field out of
	 * place shifts every later read.
	 */
	@Override
	public final void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		photoCaption = in.readString();
		photoUrl = in.readString();
		// This is the length prefix from writeToParcel: a count, or -1 for a null or empty array.
		// Only a positive count allocates an array, and readStringArray needs one whose size
		// matches the stored length. Otherwise imageUrls is left untouched, which is null on a
		// fresh model.
		int len = in.readInt();
		if(len>0){
			imageUrls = new String[len];
			in.readStringArray(imageUrls);

		}
		shareCount =in.readInt();
		commentCount =in.readInt();
		sourceText = in.readString();
		// Same prefix scheme for tagIds, reusing len.
		len = in.readInt();
		if(len>0){
			tagIds = new int[len];
			in.readIntArray(tagIds);

		}
		thumbnail = in.readString();
		
		createTime = in.readLong();
		rootId = in.readLong();
		sourceId4 = in.readLong();
		
		viewCount = in.readLong();
		status3 = in.readLong();
		ownerName =  in.readString();
		htmlContent = in.readString();
		address = in.readString();
		mLongitude = in.readLong();
		mLatitude = in.readLong();
		type = in.readInt();
		// Uses the readBool helper, which pairs with writeBool in writeToParcel.
		hidden = readBool(in);
		timestamp3 = in.readLong();
		pageId = in.readLong();
		pageName = in.readString();
		pageIndex = in.readInt();
		pageCount =in .readInt();
		pageSize =in .readInt();
		pageTotal = in.readInt();
	}
	public final void setShareCount(int mShareCount) {
		this.shareCount = mShareCount;
	}
	public final void setCommentCount(int mCommentCount) {
		this.commentCount = mCommentCount;
	}
	
	

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(photoCaption);
		dest.writeString(photoUrl);
		// Example: two URLs write 2 and then the array, while null or a zero-length array writes
		// only -1, so an empty array comes back as null.
		if(imageUrls!=null&&imageUrls.length>0){
			dest.writeInt(imageUrls.length);
			dest.writeStringArray(imageUrls);
		}else{
			dest.writeInt(-1);
		}
		dest.writeInt(shareCount);
		dest.writeInt(commentCount);
		dest.writeString(sourceText);
		if(tagIds!=null && tagIds.length>0){
			dest.writeInt(tagIds.length);
			dest.writeIntArray(tagIds);
		}else{
			dest.writeInt(-1);
		}
		
		dest.writeString(thumbnail);
		dest.writeLong(createTime);
		dest.writeLong(rootId);
		dest.writeLong(sourceId4);
		
		dest.writeLong(viewCount);
		dest.writeLong(status3);
		dest.writeString(ownerName);
		dest.writeString(htmlContent);
		dest.writeString(address);
		dest.writeLong(mLongitude);
		dest.writeLong(mLatitude);
		dest.writeInt(type);
		writeBool(dest, hidden);
		dest.writeLong(timestamp3);
		dest.writeLong(pageId);
		dest.writeString(pageName);
		dest.writeInt(pageIndex);
		dest.writeInt(pageCount);
		dest.writeInt(pageSize);
		dest.writeInt(pageTotal);	
	}

}
