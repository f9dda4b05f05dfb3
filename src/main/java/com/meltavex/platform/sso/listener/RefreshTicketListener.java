package com.meltavex.platform.sso.listener;

/**
 * 刷新ticket事件监听器
 */
public interface RefreshTicketListener{
	/**
	 * 刷新ticket前事件
	 */
	public void onRefreshStart();
	/**
	 * 刷新ticket成功事件
	 */
	public void onRefreshSuccess();
	/**
	 * 刷新ticket失败事件
	 */
	public void onRefreshError();
	/**
	 * 刷新ticket取消事件
	 */
	public void onRefreshCancel();
	
}
