/*
 * Pager adapter that serves the dialog's prebuilt fragments by position instead of creating new
 * ones.
 */
package com.meltavex.mini.android.video.edit.music;

import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

class VideoMusicChooseDialog$4 extends RRFragmentAdapter {
    private VideoMusicChooseDialog dialog;

    /**
     * Only the activity is passed on to the superclass, and the other two superclass arguments are
     * null.
     */
    VideoMusicChooseDialog$4(VideoMusicChooseDialog dialog, BaseActivity baseActivity, NewsfeedContentFragment$NewsFeedFragmentListener newsFeedFragmentListener,
                                    View mTopContentView) {
        super(baseActivity, null, null);
        this.dialog = dialog;
    }

    @Override
        public final BaseFragment createFragment(int position) {
            BaseFragment fragment = this.dialog.fragments.get(position);
            // loadOnCreate is cleared on each fragment as it is handed out, so no fragment loads
            // itself on creation.
            fragment.loadOnCreate = false;
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows fragments.size(), so it depends on setupFragments having
            // filled fragments before the pager reads it.
            return this.dialog.fragments.size();
        }
}
