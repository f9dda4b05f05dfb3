/*
 * Implements the Weibo auth callbacks with empty bodies, so completion, cancel and exceptions are
 * all ignored.
 */
package com.meltavex.mini.android.wxapi;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class AuthListener
  implements WeiboAuthListener
{
  public final void onWeiboException(WeiboException exception) {}
  public final void onCancel() {}
  public final void onComplete(Bundle values) {}
}
