package com.meltavex.mini.android.wxapi;

/**
 * Callbacks that LoginUtils drives. finishLogin gets true after the account was created and false
 * for an existing account.
 */
public interface LoginInterface
{
  void closeActivity();
  void loadUserInfo();
  void finishLogin(boolean isNewUser);
}
