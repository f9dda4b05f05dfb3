/*
 * Runnable that NetThread posts to the UI thread when the URL is malformed, so that the auth error
 * dialog is built on the main thread.
 */
package com.meltavex.renren_account_manager.activity;

class AuthActivity$OAuthWebWebViewClient$NetThread$1
  implements Runnable
{
  private AuthActivity$OAuthWebWebViewClient$NetThread thread;

  AuthActivity$OAuthWebWebViewClient$NetThread$1(AuthActivity$OAuthWebWebViewClient$NetThread thread)
  {
    this.thread = thread;
  }

  @Override
  public void run()
  {
    this.thread.owner.activity.showAuthErrorDialog();
  }
}
