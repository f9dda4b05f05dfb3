/*
 * Handles clicks on the blog header's click area, title and content views. When the fragment was
 * opened from the like tab it goes back; otherwise it opens BlogContentFragment with the
 * fragment's uid, user name, source id, title, content, time and feed type, casting mActivity to
 * BaseActivity.
 */
package com.meltavex.mini.android.blog;

import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;

/**
 * 页面标题点击监听
 */
class TitleClickListener implements View.OnClickListener {
	private BlogCommentFragment fragment;

	TitleClickListener(BlogCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 来自赞过列表时直接返回，不再打开新页面
		if (fragment.fromType == BaseCommentFragment.TAB_LIKE) {
			fragment.getBaseActivity().goBack();
		} else {
			BlogContentFragment.launchFromBaseActivity((BaseActivity) fragment.mActivity, fragment.getUid(),
					fragment.mUserName,
					fragment.getSourceId(), fragment.mTitle,
					fragment.mContent, fragment.getTime(),
					fragment.getFeedType());
		}

	}

}
