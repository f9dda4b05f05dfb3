/*
 * Click handler for the load-more footer. Clicks are ignored while a load is running. Otherwise it
 * marks loading, shows the progress bar and asks the pull-down listener for more items.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileListView$8 implements View.OnClickListener
{
    private ProfileListView listView;
    
    ProfileListView$8(ProfileListView listView)
    {
      this.listView = listView;
    }
  
    public void onClick(View view)
    {
      if (!this.listView.isLoadingMore)
      {
        this.listView.isLoadingMore = true;
        this.listView.footerProgress.setVisibility(View.VISIBLE);
        if (this.listView.pullDownListener != null)
          this.listView.pullDownListener.onLoadMore();
      }
    }
}
