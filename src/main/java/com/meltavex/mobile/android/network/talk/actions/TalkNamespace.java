/*
 * Builds the service host names and endpoint URLs from a base domain. The domain is read once, at
 * class initialization, from the default shared preferences under base_url, with a fixed fallback.
 * The Application is obtained by reflection on ActivityThread, so no context needs to be passed
 * in. Fields are computed in declaration order, so a URL can only use hosts declared above it.
 */
package com.meltavex.mobile.android.network.talk.actions;

import android.app.Application;
import android.preference.PreferenceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TalkNamespace {
  private static String ADMIN_URL = null;
  private static String GROUP_MESSAGE_URL = null;

  /**
   * Computed once when the class loads; a later change to base_url does not affect it.
   */
  public static String TALK_HOST = String.format("talk.m.%s", getBaseDomain());
  /**
   * Host of user addresses (uid@USER_HOST) in single chats, as in read reports.
   */
  public static String USER_HOST = TALK_HOST;
  private static String CHAT_HOST = String.format("chat.talk.%s", getBaseDomain());
  public static String MUC_HOST = String.format("muc.talk.%s", getBaseDomain());
  private static String LIVE_HOST = String.format("live.cooperate.%s", getBaseDomain());
  private static String MUC_BASE_URL = "http://" + MUC_HOST + "/";
  private static String CHAT_BASE_URL = "http://" + CHAT_HOST + "/";
  private static String TALK_BASE_URL = "http://" + TALK_HOST + "/";
  private static String LIVE_BASE_URL = "http://"+ LIVE_HOST+"/";



  /**
   * Returns null if any reflective step throws; the exception is only printed.
   */
  private static Application getApplication() {
    Application application = null;
    try {
      Class<?> atClass = Class.forName("android.app.ActivityThread");
      Method method2 = atClass.getMethod("currentActivityThread");
      // currentActivityThread is static, so it is invoked with a null receiver.
      Object currentActivityThread = method2.invoke(null, (Object[]) null);
      Method method = atClass.getMethod("getApplication");
      application = (Application) method.invoke(currentActivityThread,
          (Object[]) null);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }
    return application;
  }

  private static String getBaseDomain() {
    Application application = getApplication();
    // Without an Application or context, the fallback domain is used.
    if (application == null || application.getApplicationContext() == null) {
      return "social.example";
    }

    // The same fallback applies when base_url has no stored value.
    return PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext()).getString("base_url", "social.example");
  }

  /**
   * Each host and this URL call getBaseDomain separately, so the preference is read six times
   * during initialization.
   */
  public static String ACCESS_DNS_URL = String.format("http://access.m.%s/router/dns?appname=ExampleApp",
      getBaseDomain());

  public static final String COMMAND_URL = "http://" + TALK_HOST + "/public/command";
  public static final String ITEMS_URL = MUC_BASE_URL + "items";
  public static final String INVITE_URL = MUC_BASE_URL + "invite";
  public static final String USER = MUC_BASE_URL + "user";
  public static final String GROUP = MUC_BASE_URL + "group";

  static {
    new StringBuilder().append(MUC_BASE_URL).append("admin");
  }

  public static final String CONFIG_URL = MUC_BASE_URL + "config";
  public static final String QUIT_URL = MUC_BASE_URL + "quit";
  public static final String CREATE_URL = MUC_BASE_URL + "create";

  static {
    new StringBuilder().append(MUC_BASE_URL).append("message");
  }

  public static final String GROUP_LIST_URL = MUC_BASE_URL + "grouplist";
  public static final String KICK_URL = MUC_BASE_URL + "kick";
  /**
   * Chat endpoints use the chat host and group endpoints the muc host, with matching paths.
   */
  public static final String CHAT_DEL_MSG_URL = 
      CHAT_BASE_URL + "delmsg";
  public static final String MUC_DEL_MSG_URL = 
      MUC_BASE_URL + "delmsg";
  public static final String CHAT_DEL_SESSION_URL = 
      CHAT_BASE_URL + "delsession";
  public static final String MUC_DEL_SESSION_URL =
      MUC_BASE_URL + "delsession";
  public static final String CHAT_LATEST_MSGS_URL =
      CHAT_BASE_URL + "latestmsgs";
  public static final String MUC_LATEST_MSGS_URL = 
      MUC_BASE_URL + "latestmsgs";
  public static final String CHAT_MSGS_URL = 
      CHAT_BASE_URL + "msgs";
  public static final String MUC_MSGS_URL =
      MUC_BASE_URL + "msgs";
  /**
   * Built directly from the base domain, not from one of the hosts above.
   */
  public static final String BLOCK_STRANGER_URL = String.format("http://blockstranger.talk.%s/blockstranger",
      getBaseDomain());
  public static final String COLD_START_URL = CHAT_BASE_URL + "coldstart";
  public static final String PUBLIC_COMMAND_URL = TALK_BASE_URL + "public/command";
  // livechat req url
  public static final String LIVE_REQ_URL = LIVE_BASE_URL + "req";
  /**
   * The live chat and PK endpoints are all built on LIVE_BASE_URL.
   */
  public static final String LIVE_ACCEPT_URL = LIVE_BASE_URL + "res/accept";
  public static final String LIVE_REFUSE_URL = LIVE_BASE_URL + "res/refuse";
  public static final String LIVE_BUSY_URL = LIVE_BASE_URL + "res/busy";
  public static final String LIVE_REQ_CANCEL_URL = LIVE_BASE_URL + "req/cancel";
  // live pk url
  public static final String PK_REQ_URL = LIVE_BASE_URL + "pk/req";
  public static final String PK_ACCEPT_URL = LIVE_BASE_URL + "pk/accept";
  public static final String PK_REFUSE_URL = LIVE_BASE_URL + "pk/refuse";

}
