package com.meltavex.mini.android.video.play;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

/**
 * Serves as the pager adapter for the second list handler's task, returning the play fragments
 * that the handler stored on the outer fragment instead of building new ones.
 */
class ShortVideoPlayTerminalFragment$5$1$1 extends RRFragmentAdapter
{
  private ShortVideoPlayTerminalFragment$5$1 task;

  ShortVideoPlayTerminalFragment$5$1$1(ShortVideoPlayTerminalFragment$5$1 task, BaseActivity activity, NewsfeedContentFragment$NewsFeedFragmentListener listener, View view)
  {
    super(activity, null, null);
    this.task = task;
  }

  @Override
  public final BaseFragment createFragment(int position)
  {
    // The stored instance has its title bar hidden and is then returned as is, so position must
    // lie within fragments.
    this.task.responseHandler.fragment.fragments.get(position).showTitleBar = false;
    return this.task.responseHandler.fragment.fragments.get(position);
  }

  public int getCount()
  {
    // The count is taken from videoItems, which holds one entry for each play fragment the handler
    // created.
    if (this.task.responseHandler.fragment.videoItems == null)
      return 0;
    return this.task.responseHandler.fragment.videoItems.size();
  }
}
