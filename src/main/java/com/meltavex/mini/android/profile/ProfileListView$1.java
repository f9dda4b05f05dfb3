/*
 * Posted callback that returns the list to state 3, collapsing the header.
 */
package com.meltavex.mini.android.profile;

class ProfileListView$1 implements Runnable
{
    private ProfileListView listView;	
    
    ProfileListView$1(ProfileListView listView)
    {
      this.listView = listView;
    }

    public void run()
    {
      this.listView.setState(3);
    }
}
