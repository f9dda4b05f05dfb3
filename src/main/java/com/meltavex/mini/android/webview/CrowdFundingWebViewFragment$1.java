package com.meltavex.mini.android.webview;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.desktop.NewDesktopActivity;

class CrowdFundingWebViewFragment$1
  implements View.OnClickListener
{
  private CrowdFundingWebViewFragment fragment;

  CrowdFundingWebViewFragment$1(CrowdFundingWebViewFragment paramCrowdFundingWebViewFragment)
  {
    this.fragment = paramCrowdFundingWebViewFragment;
  }

  public void onClick(View paramView)
  {
    CrowdFundingWebViewFragment.closeFragmentOf(this.fragment);
    Intent localIntent = new Intent(this.fragment.getHostActivity(), NewDesktopActivity.class);
    localIntent.putExtra("autoLogin", false);
    localIntent.addFlags(268435456);
    this.fragment.startActivity(localIntent);
  }
}
