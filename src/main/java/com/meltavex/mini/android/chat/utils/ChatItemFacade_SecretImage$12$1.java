/*
 * Posted to the application handler so the downloaded bitmap is set on the image view from the
 * main thread.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.Bitmap;

class ChatItemFacade_SecretImage$12$1 implements Runnable
{
	private ChatItemFacade_SecretImage$12 response;
	private Bitmap bitmap;

	ChatItemFacade_SecretImage$12$1(ChatItemFacade_SecretImage$12 response, Bitmap bitmap)
	{
		this.response = response;
		this.bitmap = bitmap;
	}

	@Override
	public void run()
	{
		response.imageView.setImageBitmap(bitmap);
	}
}
