/*
 * Finish action for the header's collapse animation. It stores the captured state and, when both
 * the fade-out animation and the pull image exist, restores the first pull frame.
 */
package com.meltavex.mini.android.profile;

class ProfileListView$4 implements Runnable
{
    private ProfileListView listView;	
    
    private int state;
    
    ProfileListView$4(ProfileListView listView, int state)
    {
      this.listView = listView;
      this.state = state;
    }

    public void run()
    {
      this.listView.mCurrentState = this.state;
      if ((this.listView.fadeOutAnim == null) || (this.listView.pullImage == null))
        return;
      
      this.listView.pullImage.setImageDrawable(this.listView.pullAnim.getFrame(0));
    }
}
