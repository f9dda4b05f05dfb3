/*
 * Download callback for loadImage. It records success or failure in the facade's imageState, which
 * the long-press handler reads to choose between opening the popup and retrying.
 */
package com.meltavex.mini.android.chat.utils;
import com.meltavex.mini.android.img.ImageLoader$TagResponse;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.utils.Methods;

class ChatItemFacade_SecretImage$12 extends ImageLoader$TagResponse
	{
		private ChatItemFacade_SecretImage facade;

		private String url;

		final ImageView imageView;

		ChatItemFacade_SecretImage$12(ChatItemFacade_SecretImage image, String tag, String url, ImageView imageView)
		{
			super(tag);
			this.facade = image;
			this.url = url;
			this.imageView = imageView;
		}

		private void handleSuccess(Bitmap bitmap, String tag)
		{
			new StringBuilder("onSuccess ").append(bitmap).append(" tag ").append(tag);
			// image loaded
			this.facade.imageState = -103;
			// The result is dropped unless both the URL this load was for and the view's current
			// tag match the delivered tag. For example, a view retagged with another URL by a
			// later loadImage call ignores the older result.
			if (!tag.equals(url) || !tag.equals(imageView.getTag()))
			{
				return;
			}
			if (bitmap == null)
			{
				return;
			}
			RenrenApplication.getApplicationHandler().post(new ChatItemFacade_SecretImage$12$1(this, bitmap));
		}

		@Override
		protected final void handleBitmap(Bitmap bitmap, Object tag)
		{
			this.handleSuccess(bitmap, (String) tag);
		}

		@Override
		public void failed()
		{
			Methods.showToast("图片下载失败，请再次长按下载", false);
			// image load failed
			facade.imageState = -102;
		}
	}
