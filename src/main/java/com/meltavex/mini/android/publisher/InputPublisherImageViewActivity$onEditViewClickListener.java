/*
 * Edit button handler for the photo preview. It opens PhotoEditActivity for the photo on the
 * current page, but only when both its big and large URLs are non-empty, neither ends in ".gif",
 * and the big image passes the aspect ratio check. The full photo list, index, flags and request
 * code travel in the intent. The editor's result comes back to the activity's onActivityResult.
 */
package com.meltavex.mini.android.publisher;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.publisher.photo.PhotoEditActivity;
import com.meltavex.mini.android.utils.Methods;

/**
 * edit view
 */
class InputPublisherImageViewActivity$onEditViewClickListener implements View.OnClickListener {

	private InputPublisherImageViewActivity activity;

	InputPublisherImageViewActivity$onEditViewClickListener(InputPublisherImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		String bigUrl, largeUrl;
		// 添加完整性校验，防止出现因某个字段没处理导致的异常
		final int position = activity.photoViewPager.getCurrentItem();
		// Both URLs come from the same list entry, so the pager position must be a valid index
		// into photoInfoList.
		bigUrl = activity.photoInfoList.get(position).bigUrl;
		largeUrl = activity.photoInfoList.get(position).largeUrl;

		// Missing URLs end the click silently, with no toast.
		if (TextUtils.isEmpty(bigUrl) || TextUtils.isEmpty(largeUrl)) {
			// 起码要有大图的 url，如果没有大图，什么也不会做
			return;
		}

		// gif图片不支持编辑功能
		if (bigUrl.endsWith(".gif") || largeUrl.endsWith(".gif")) {
			// The suffix check is case-sensitive, so a name ending in ".GIF" is not caught here.
			Methods.showToast("Gif图片不支持编辑功能", true);
			return;
		}

		// The float cast keeps the lower bound at about 0.333. Integer division 1/3 would give 0
		// and disable that bound.
		if (ImageUtil.isAspectRatioOutOfRange(bigUrl, (float) 1 / 3, 3)) {
			Methods.showToast("图片超规，不支持编辑功能", true);
			return;
		}

		Intent intent = new Intent();
		intent.putExtra("index", position);
		intent.putExtra("upload_from", activity.uploadFrom);
		intent.putExtra("need_photo_effect", activity.needPhotoEffect);
		intent.putExtra("need_photo_tag", activity.needPhotoTag);
		intent.putExtra("photo_info_list", activity.photoInfoList);
		intent.putExtra("request_code", activity.requestCode);
		intent.setClass(activity, PhotoEditActivity.class);

		Methods.putUserExtras(intent);
		// The request code is the one this preview was launched with, so the editor receives the
		// same value that is also passed in its extras.
		activity.startActivityForResult(intent, activity.requestCode);

		PublisherOpLog.logCaEvent("Gb");
	}
}
