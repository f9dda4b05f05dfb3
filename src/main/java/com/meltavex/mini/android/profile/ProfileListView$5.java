/*
 * Posted footer reset after a load-more ends. It clears the loading flag, shows footer text chosen
 * by noMoreFlag from one of two string resources, and hides the progress bar.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileListView$5 implements Runnable
{
    private ProfileListView listView;
    
    ProfileListView$5(ProfileListView listView)
    {
      this.listView = listView;
    }

    public void run()
    {
      this.listView.isLoadingMore = false;
      this.listView.footerText.setVisibility(View.VISIBLE);
      int textId = this.listView.noMoreFlag ? 2131756283 : 2131756282;
      this.listView.footerText.setText(this.listView.mContext.getResources().getString(textId));
      this.listView.footerProgress.setVisibility(View.GONE);
    }
}
