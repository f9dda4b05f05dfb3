/*
 * Posted error display: sets the list to state 5, then posts ProfileListView$1 two seconds later
 * to collapse back to state 3.
 */
package com.meltavex.mini.android.profile;

class ProfileListView$7 implements Runnable
{
    private ProfileListView listView;    
    
    private String info;
    
    ProfileListView$7(ProfileListView listView, String info)
    {
      this.listView = listView;      
      this.info = info;
    }

    public void run()
    {
      this.listView.setState(5);
      this.listView.postDelayed(new ProfileListView$1(this.listView), 2000L);
    }
}
