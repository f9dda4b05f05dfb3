/*
 * A SingleNewsFeedContentFragment variant that returns a fixed title and, after the parent's
 * onCreate, sets a comma-separated page id list, page type 257 and page size 10.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Bundle;

import com.meltavex.mini.android.base.annotations.BackTop;

@BackTop(method = "returnTop")
public class MissedNewsfeedContentFragment extends SingleNewsFeedContentFragment {
    @Override
    public final String getTitle() {
        return "错过的新鲜事";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageId = "102,103,104,107,110,501,502,601,701,709";
        this.pageType = 257;
        this.pageSize = 10;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
