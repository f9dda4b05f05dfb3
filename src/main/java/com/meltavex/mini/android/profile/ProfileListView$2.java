/*
 * Posted after the one-shot loading frames finish; hands the captured state to showStateFrame to
 * start the looping animation.
 */
package com.meltavex.mini.android.profile;

class ProfileListView$2 implements Runnable
{
    private ProfileListView listView;
    
    private int state;
	
    ProfileListView$2(ProfileListView listView, int state)
    {
      this.listView = listView;
      this.state = state;
    }

    public void run()
    {
      this.listView.showStateFrame(this.state);
    }
}
