/*
 * Click handler for a festival tip: it records for this user and tip that the tip was shown, then
 * opens the tip's activity link and hides the floating image.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

class NewsfeedContentFragment$32$1
  implements View.OnClickListener
{
  private NewsfeedContentFragment$32 task;

  NewsfeedContentFragment$32$1(NewsfeedContentFragment$32 parentTask)
  {
    this.task = parentTask;
  }

  @Override
  public void onClick(View v)
  {
    // The key joins the prefix, the user id and the tip id, so each user keeps a separate flag for
    // each tip.
    SharedPrefHelper.putBoolean("festival_activity_show_tip_" + Variables.user_id + this.task.tip.id, true);
    this.task.tip.shown = SharedPrefHelper.getBoolean("festival_activity_show_tip_" + Variables.user_id + this.task.tip.id, false);
    BaseWebViewFragment.openIfAllowed(this.task.fragment.getBaseActivity(), null, this.task.tip.actUrl);
    this.task.fragment.hideFloatingImage();
  }
}
