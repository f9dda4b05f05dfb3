/*
 * Item listener for the share dialog. When the network is available, it starts a share through
 * launchWeixinShare with the invite text and logs an APP_INVITE statistic whose extra1 names the
 * channel.
 */
package com.meltavex.mini.android.appCenter;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.statisticsLog.StatisticsItem$Builder;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;

class WorkFragment$DailogClick
  implements AdapterView.OnItemClickListener
{
  private WorkFragment fragment;

  WorkFragment$DailogClick(WorkFragment workFragment)
  {
    this.fragment = workFragment;
  }

  public void onItemClick(AdapterView<?> parent, View v, int position, long id)
  {
    RenrenApplication.getContext();
    // Without a network the tap does nothing: no share and no log.
    if (!Methods.isNetworkAvailable())
      return;
    StatisticsItem$Builder builder;
    String str;
    switch (this.fragment.shareType)
    {
    case weixin:
      // Rows follow weixinShareItems: row 0 sends code 1 and logs inviteFriendcircle, row 1 sends
      // code 2 and logs inline, and any other row does nothing.
      if (position == 0)
      {
        WorkFragment.launchWeixinShare(1, null, WorkFragment.inviteSmsBody, null, null);
        builder = StatisticsLog.APP_INVITE.log().setSample(1);
        str = "inviteFriendcircle";
        break;
      }
      if (position == 1)
      {
        WorkFragment.launchWeixinShare(2, null, WorkFragment.inviteSmsBody, null, null);
        StatisticsLog.APP_INVITE.log().setSample(1).setExtra1("inviteWeixin").setExtra2("1").commit();
      }
      return;
    case weibo:
      // weiboShareItems has a single row, so the position is not checked.
      WorkFragment.launchWeixinShare(3, null, WorkFragment.inviteSmsBody, null, null);
      builder = StatisticsLog.APP_INVITE.log().setSample(1);
      str = "inviteWeibo";
      break;
    default:
      return;
    }
    // Commit shared by the two branches that break out of the switch.
    builder.setExtra1(str).setExtra2("1").commit();
  }
}
