package com.meltavex.mini.android.news;

class PushCommonNewsDataHolder$CommonNewsModel {
	private PushCommonNewsDataHolder holder;

	/**
	 * One queued push: the bracketed payload text and its type code. The holder argument is not
	 * kept.
	 */
	public PushCommonNewsDataHolder$CommonNewsModel(PushCommonNewsDataHolder holder, String data, int type) {
		this.data = data;
		this.type = type;
	}

	public String data;
	public int type;
}
