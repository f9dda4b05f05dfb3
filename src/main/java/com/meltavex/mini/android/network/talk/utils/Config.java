/*
 * Holds the talk server address as mutable static state that other code reads directly: host, HTTP
 * and socket ports, and the HTTP send and talk URLs. setServer rewrites all of them together and
 * decides whether the URLs point at the server or at a mobile WAP proxy. Class initialization
 * already runs it through useDefaultServer.
 */
package com.meltavex.mini.android.network.talk.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

public final class Config
{
  public static String host = "talk.chat.example";
  public static String sendUrl = null;
  public static String talkUrl = null;
  public static int socketPort = 25553;
  public static int httpPort = 80;
  
  
  private static String defaultSendUrl = null;
  private static String defaultTalkUrl = null;
  public static String talkHost = "talk.chat.example";
  private static boolean debugEnabled = false;
  /**
   * True when the current send and talk URLs go through the WAP proxy; each setServer call updates
   * it.
   */
  public static boolean proxyEnabled = false;
  
  private static int maxQueueSize = 40;
  private static int maxBufferCount = 20;
  
  static
  {
	talkHost = "talk.chat.example";
    socketPort = 25553;
    httpPort = 80;
    
    sendUrl = "http://" + talkHost + ":" + httpPort + "/send";
    talkUrl = "http://" + talkHost + ":" + httpPort +"/talk";
    host = talkHost;

    defaultSendUrl = sendUrl;
    defaultTalkUrl = talkUrl;
    // setServer rebuilds the URLs set above and reaches SystemService, so TalkManager.INSTANCE
    // must already return a Context when Config is first loaded.
    useDefaultServer();
  }

  public static void useDefaultServer()
  {
    setServer(talkHost, httpPort, socketPort);
  }
  
  /**
   * 设置服务器地址;在 WAP 接入点下,sendUrl 和 talkUrl 改用代理服务器的 ip 和 port 拼接.
   */
  public static void setServer(String host, int httpPort, int socketPort)
  {
    talkHost = host;
    Config.httpPort = httpPort;
    Config.socketPort = socketPort;
    Config.host = talkHost;
    
    defaultTalkUrl = "http://" + talkHost + ":" + Config.httpPort + "/talk";
    defaultSendUrl = "http://" + talkHost + ":" + Config.httpPort + "/send";
    
    ConnectivityManager cm = SystemService.getConnectivityManager();
    NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    // The URLs are proxied only when the mobile network's extra info names one of these three WAP
    // access points. Even then, host and socketPort keep the real server and only the HTTP URLs
    // change.
    if (info != null && 
        ("cmwap".equalsIgnoreCase(info.getExtraInfo()) || 
         "3gwap".equalsIgnoreCase(info.getExtraInfo()) || 
         "uniwap".equalsIgnoreCase(info.getExtraInfo()))) {
      String proxyHost = Proxy.getDefaultHost();
      String serverAddress = "http://";
      if (TextUtils.isEmpty(proxyHost))
      {
        proxyHost = "10.0.0.172";
      }
      serverAddress+=proxyHost;
      int proxyPort = Proxy.getDefaultPort();
      if (proxyPort < 0)
      {
        proxyPort = 80;
      }
      serverAddress+=":"+proxyPort;
      
      talkUrl = serverAddress + "/talk";
      sendUrl = serverAddress + "/send";
      proxyEnabled = true;
    } else {
      talkUrl = defaultTalkUrl;
      sendUrl = defaultSendUrl;
      proxyEnabled = false;
    }
  }
  
  public static boolean isDebugEnabled()
  {
    return debugEnabled;
  }
  public static void setDebugEnabled(boolean enabled)
  {
    debugEnabled = enabled;
  }
}
