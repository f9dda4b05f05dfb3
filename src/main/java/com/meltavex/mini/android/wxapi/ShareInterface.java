package com.meltavex.mini.android.wxapi;

/**
 * A share target that is initialised with the entry fragment, then asked to share.
 */
public interface ShareInterface {
	
	/**
	 * 进行分享
	 * @param model	分享数据对象 ShareModel
	 */
	public void share(ShareModel model);
	
	/**
	 * 初始化
	 *
	 */
	void init(WXEntryFragment entry);

	void onResume();
	
}
