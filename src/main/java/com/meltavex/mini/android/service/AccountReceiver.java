/*
 * Handles a logout broadcast: it logs the current account out through the account DAO and then
 * kills its own process. A null intent takes the same path as a broadcast from outside the app.
 */
package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.utils.Methods;

public class AccountReceiver
  extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
    Methods.logInfo(this, "============log out============");
    String str = null;
    if (intent != null)
    {
      str = intent.getStringExtra("from");
      // Broadcasts sent by this app itself are ignored
      if ((str != null) && (str.equals("renren")))
        return;
    }
    // If no account DAO is found, only a stack trace is printed, and the process is still killed
    // below.
    try
    {
      ((AccountDAO)DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).logOut(context, true);
    }
    catch (NotFoundDAOException notFoundDAOException)
    {
      notFoundDAOException.printStackTrace();
    }
    // Killing the process ends the whole app right after the logout, so nothing after this call
    // runs.
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
