/*
 * Broadcast receiver that applies a new server address from an intent's extras and reconnects. It
 * skips broadcasts whose host and both ports match the current Config.
 */
package com.meltavex.mini.android.network.talk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.network.talk.messagecenter.ConnectionManager;

/**
 * 接收到新的 talk host 和 talk port 配置后,更新服务器地址并重新建立连接.
 */
public class OnTalkAdressChangeReceiver extends BroadcastReceiver
{
  
  private static String configAction = "com.meltavex.mini.android.network.talk.TALK_CONFIG_ACTION";
  
  public enum KEY
  {
    TALK_HOST, TALK_HTTP_PORT, TALK_SOCKET_PORT
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    if(configAction.equals(intent.getAction()))
    {
      Bundle bundle = intent.getExtras();
      String host = bundle.getString(KEY.TALK_HOST.name());
      // Bundle.getInt returns 0 for a missing key, so a port extra that is left out counts as port
      // 0 when compared and applied.
      int httpPort = bundle.getInt(KEY.TALK_HTTP_PORT.name());
      int socketPort = bundle.getInt(KEY.TALK_SOCKET_PORT.name());
      
      boolean isHostChanged = !((Config.talkHost.equals(host))&&(Config.httpPort==httpPort)&&(Config.socketPort==socketPort));
      
      // An empty or missing host is ignored even if it differs. setServer runs before the stop and
      // start, so the restarted connection is made while Config already holds the new URLs.
      if(!TextUtils.isEmpty(host) && isHostChanged)
      {
        Config.setServer(host, httpPort, socketPort);
        ConnectionManager.stop();
        ConnectionManager.start();
      }
      
    }
  }

}
