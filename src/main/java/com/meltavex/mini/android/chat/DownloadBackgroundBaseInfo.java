/*
 * Serializable pair of the source URL and the destination path of one background download.
 */
package com.meltavex.mini.android.chat;

import java.io.Serializable;

public class DownloadBackgroundBaseInfo implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	public String url = "";		//url链接地址
	/**
	 * The download is written to this path plus ".tmp" and copied here once it finishes.
	 */
	public String savePath = "";	//文件存放路径
	
}
