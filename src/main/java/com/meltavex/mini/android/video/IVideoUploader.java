/*
 * Contract for the uploader loaded at runtime: one upload overload takes a boolean and then the
 * listener, the other takes the listener and then an int type, and close acts on a path.
 */
package com.meltavex.mini.android.video;

import android.content.Context;

/**
 * 模块集成使用
 * 
 */
public interface IVideoUploader {
	public void upload(Context context, String uploadUrl, String hash, String size, String fileType, String fileSize,
			String filePath, boolean isVideo, FileUploader$UploadListener listener);

	public void upload(Context context, String uploadUrl, String hash, String size, String fileType, String fileSize,
			String filePath, final FileUploader$UploadListener listener, int type);

	public void close(Context context, String path);
}
