package com.meltavex.mini.android.wxapi;

/**
 * Callbacks that LoginUtils drives. onLoginResult is true after registration and false for an
 * existing account.
 */
public abstract interface LoginInterface
{
  public abstract void finishActivity();
  public abstract void loadUserInfo();
  public abstract void onLoginResult(boolean isNewUser);
}
