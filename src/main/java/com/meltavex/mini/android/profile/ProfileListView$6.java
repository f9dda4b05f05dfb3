/*
 * Delayed end of a refresh. Unless the list is in state 5, it collapses the header and re-arms the
 * pull-threshold callback.
 */
package com.meltavex.mini.android.profile;

class ProfileListView$6 implements Runnable
{
    private ProfileListView listView;
    
    ProfileListView$6(ProfileListView listView)
    {
      this.listView = listView;
    }

    public void run()
    {
      if (this.listView.mCurrentState != 5)
      {
        this.listView.setState(3);
        this.listView.updateTriggered = false;
      }
    }
}
