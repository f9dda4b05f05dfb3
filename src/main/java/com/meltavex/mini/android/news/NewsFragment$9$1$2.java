/*
 * Negative answer to the birthday delete prompt. Instead of only closing the prompt, it opens
 * CommonSettingFragment on the tab given by BaseCommentFragment.TAB_COMMENT, and the birthday row
 * stays as it is.
 */
package com.meltavex.mini.android.news;

import android.os.Handler;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.setting.CommonSettingFragment;

class NewsFragment$9$1$2 implements View.OnClickListener {
    private NewsFragment$9$1 parent;

    NewsFragment$9$1$2(NewsFragment$9$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NewsFragment fragment = this.parent.parent.fragment;
        int tab = BaseCommentFragment.TAB_COMMENT;
        Handler handler = this.parent.parent.fragment.mHandler;
        CommonSettingFragment.show(fragment, tab);
    }
}
