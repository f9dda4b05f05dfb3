/*
 * Runnable that scrolls the feed list to the row after its stored position, but only while the
 * publisher view is visible.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class NewsfeedContentFragment$42$1
  implements Runnable
{
  private NewsfeedContentFragment$42 listener;

  NewsfeedContentFragment$42$1(NewsfeedContentFragment$42 parentListener)
  {
    this.listener = parentListener;
  }

  @Override
  public void run()
  {
    // setSelectionFromTop measures its offset from the top of the list, so the list height minus
    // Methods.dpToPx(54) leaves that much space between that row's top and the list's bottom edge.
    if (this.listener.fragment.getPublisher().getVisibility() == View.VISIBLE)
      this.listener.fragment.feedListView.setSelectionFromTop(this.listener.fragment.feedListView.position + 1, this.listener.fragment.feedListView.getHeight() - Methods.dpToPx(54));
    new StringBuilder("isOpen=").append(this.listener.fragment.feedListView.position).append(" count=").append(this.listener.fragment.feedListView.getHeaderViewsCount()).append(" height=").append(this.listener.fragment.feedListView.getHeight());
  }
}
