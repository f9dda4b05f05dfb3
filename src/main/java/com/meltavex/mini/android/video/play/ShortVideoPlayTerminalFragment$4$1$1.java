package com.meltavex.mini.android.video.play;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;

/**
 * Serves as the pager adapter, handing out the play fragments already built by the outer fragment,
 * which it reaches through the task and response handler that created it.
 */
class ShortVideoPlayTerminalFragment$4$1$1 extends RRFragmentAdapter
{
  private ShortVideoPlayTerminalFragment$4$1 task;

  ShortVideoPlayTerminalFragment$4$1$1(ShortVideoPlayTerminalFragment$4$1 task, BaseActivity activity, NewsfeedContentFragment$NewsFeedFragmentListener listener, View view)
  {
    super(activity, null, null);
    this.task = task;
  }

  @Override
  public final BaseFragment createFragment(int position)
  {
    // Each page's title bar is hidden before the stored instance is returned; no new fragment is
    // created, so position must lie within fragments.
    this.task.responseHandler.fragment.fragments.get(position).showTitleBar = false;
    return this.task.responseHandler.fragment.fragments.get(position);
  }

  public int getCount()
  {
    // The page count follows videoItems, and the response handler adds one play fragment per item.
    if (this.task.responseHandler.fragment.videoItems == null)
      return 0;
    return this.task.responseHandler.fragment.videoItems.size();
  }
}
