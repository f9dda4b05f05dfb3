/*
 * Finish action for the header's show animation. It pins the header at top padding 0 and stores
 * the captured state. If a refresh was requested, it clears the request before calling onRefresh,
 * so each request is delivered once.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.img.ImageLoader;

class ProfileListView$3 implements Runnable
{
    private ProfileListView listView;	
    
    private int state;
    
    ProfileListView$3(ProfileListView listView, int state)
    {
      this.listView = listView;
      this.state = state;
    }

    public void run()
    {
      this.listView.profileHeader.setPadding(0, 0, 0, 0);
      this.listView.mCurrentState = this.state;
      if (this.listView.refreshPending)
      {
        this.listView.refreshPending = false;
        if (this.listView.pullDownListener != null)
        {
          ImageLoader.cacheEnabled = true;
          this.listView.pullDownListener.onRefresh();
        }
      }
    }
}
