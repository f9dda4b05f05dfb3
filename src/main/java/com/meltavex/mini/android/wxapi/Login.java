/*
 * Base fragment for a third-party login inside WXEntryActivity. When its view is created it
 * captures the host, copies launch flags from the host intent into public fields that subclasses
 * read, runs the subclass setup and starts the login. It returns the base Fragment view, so it has
 * no layout of its own. Once the login has started, a pause followed by a resume closes the host.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Login extends Fragment
{
  private boolean initialized = false;
  private boolean pendingFinish = false;
  public WXEntryActivity activity = null;
  public boolean isReAuthorize = false;
  public boolean isBindAccount = false;
  public boolean isBindThirdAccount = false;
  public boolean isFromPublisher = false;
  public int isFromVisitor = 0;
  /**
   * Absent extras default to false or 0, so a plain launch is treated as a normal login.
   */
  void readIntentExtras()
  {
    Intent intent = getActivity().getIntent();
    this.isBindAccount = intent.getBooleanExtra("is_bind_account", false);
    this.isBindThirdAccount = intent.getBooleanExtra("is_bind_third_account", false);
    this.isFromPublisher = intent.getBooleanExtra("is_from_publisher", false);
    this.isReAuthorize = intent.getBooleanExtra("is_re_authorize", false);
    this.isFromVisitor = intent.getIntExtra("is_from_visitor", 0);
  }
  /**
   * Subclasses start the SDK login here and then call super, which marks the flow as started.
   */
  void beginLogin()
  {
    this.initialized = true;
  }
  abstract void init();
  /**
   * Order matters. The activity is needed by init(), and beginLogin() starts the login.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The cast requires the host to be a WXEntryActivity.
    this.activity = ((WXEntryActivity)getActivity());
    readIntentExtras();
    init();
    beginLogin();
    return super.onCreateView(inflater, container, savedInstanceState);
  }
  public void onPause()
  {
    super.onPause();
    if (this.initialized) {
      this.pendingFinish = true;
    }
  }
  public void onResume()
  {
    super.onResume();
    if (this.pendingFinish) {
      this.activity.finish();
    }
  }
}
