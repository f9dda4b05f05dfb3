package com.meltavex.mini.android.news;

public class NewsSource {
	
	private  String name;
	private  String url;
	
	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @return the url
	 */
	public final String getUrl() {
		return url;
	}

	/**
	 * @param name the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @param url the url to set
	 */
	public final void setUrl(String url) {
		this.url = url;
	}

	/**
	 * NewsFactory keeps the news_source thumb_url under name and its comment_content under url;
	 * these read and write the same two fields under their JSON names.
	 */
	public final String getThumbUrl() {
		return name;
	}

	public final void setThumbUrl(String thumbUrl) {
		this.name = thumbUrl;
	}

	public final String getCommentContent() {
		return url;
	}

	public final void setCommentContent(String commentContent) {
		this.url = commentContent;
	}

}
