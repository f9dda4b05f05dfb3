/*
 * Click listener for the crowdfunding page's confirm button: it closes the page through the host's
 * back navigation, then opens the desktop activity with autoLogin set to false. These are the same
 * steps as the fragment's back-key path, minus hiding the keyboard.
 */
package com.meltavex.mini.android.webview;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.desktop.NewDesktopActivity;

class CrowdFundingWebViewFragment$1
  implements View.OnClickListener
{
  private CrowdFundingWebViewFragment fragment;

  CrowdFundingWebViewFragment$1(CrowdFundingWebViewFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    CrowdFundingWebViewFragment.closeFragmentOf(this.fragment);
    Intent intent = new Intent(this.fragment.getHostActivity(), NewDesktopActivity.class);
    intent.putExtra("autoLogin", false);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.fragment.startActivity(intent);
  }
}
