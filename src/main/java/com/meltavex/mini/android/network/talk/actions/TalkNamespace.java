/*
 * Holds the protocol's namespace and host strings as private constants, set once in the static
 * block.
 */
package com.meltavex.mini.android.network.talk.actions;

public final class TalkNamespace
{
  /**
   * Most constants come in pairs: a CHAT_ form for one-to-one chat and a MUC_ form for group chat.
   * Each is written as a URL on its host with a path naming the operation.
   */
  private static String BLOCK_STRANGER;
  private static String CHAT_BASE_URL;
  private static String CHAT_COLD_START;
  private static String CHAT_DEL_MSG;
  private static String CHAT_DEL_SESSION;
  /**
   * Host constants are bare domain names with no scheme or path. MUC_HOST and TALK_M_HOST equal
   * the suffixes that MessageUtils.getReadReportNode adds for group and one-to-one read reports.
   */
  private static String CHAT_HOST;
  private static String CHAT_LATEST_MSGS;
  private static String CHAT_MSGS;
  private static String CHAT_OFFLINE_MSG;
  private static String CHAT_UNKNOWN_MSG;
  private static String CREATE;
  private static String GROUP;
  private static String GROUP_LIST;
  private static String KICK;
  private static String MESSAGE;
  private static String MUC_ADMIN;
  /**
   * BASE_URL constants are a host with a scheme and a trailing slash.
   */
  private static String MUC_BASE_URL;
  private static String MUC_CONFIG;
  private static String MUC_DEL_MSG;
  private static String MUC_DEL_SESSION;
  private static String MUC_HOST;
  private static String MUC_INVITE;
  private static String MUC_ITEMS;
  private static String MUC_LATEST_MSGS;
  private static String MUC_MSGS;
  private static String MUC_OFFLINE_MSG;
  private static String MUC_UNKNOWN_MSG;
  private static String OFFLINE_MSG;
  private static String PUBLIC_COMMAND_URL;
  private static String QUIT;
  private static String SIXIN_HOST;
  private static String TALK_M_BASE_URL;
  private static String TALK_M_HOST;
  private static String USER;

  static
  {
    GROUP = "http://muc.talk.example/group";
    USER = "http://muc.talk.example/user";
    QUIT = "http://muc.talk.example/quit";
    // OFFLINE_MSG and MUC_OFFLINE_MSG hold the same value.
    OFFLINE_MSG = "http://muc.talk.example/offlinemsg";
    CREATE = "http://muc.talk.example/create";
    MESSAGE = "http://muc.talk.example/message";
    CHAT_UNKNOWN_MSG = "http://chat.talk.example/unknownmsg";
    MUC_UNKNOWN_MSG = "http://muc.talk.example/unknownmsg";
    CHAT_OFFLINE_MSG = "http://chat.talk.example/offlinemsg";
    MUC_OFFLINE_MSG = "http://muc.talk.example/offlinemsg";
    GROUP_LIST = "http://muc.talk.example/grouplist";
    KICK = "http://muc.talk.example/kick";
    CHAT_DEL_MSG = "http://chat.talk.example/delmsg";
    MUC_DEL_MSG = "http://muc.talk.example/delmsg";
    CHAT_DEL_SESSION = "http://chat.talk.example/delsession";
    MUC_DEL_SESSION = "http://muc.talk.example/delsession";
    CHAT_LATEST_MSGS = "http://chat.talk.example/latestmsgs";
    MUC_LATEST_MSGS = "http://muc.talk.example/latestmsgs";
    CHAT_MSGS = "http://chat.talk.example/msgs";
    MUC_MSGS = "http://muc.talk.example/msgs";
    BLOCK_STRANGER = "http://blockstranger.talk.example/blockstranger";
    CHAT_COLD_START = "http://chat.talk.example/coldstart";
    // PUBLIC_COMMAND_URL sits under the TALK_M_BASE_URL host, not under the chat or group host.
    PUBLIC_COMMAND_URL = "http://talk.m.example/public/command";
    TALK_M_HOST = "talk.m.example";
    SIXIN_HOST = "directmsg.example";
    CHAT_HOST = "chat.talk.example";
    MUC_HOST = "muc.talk.example";
    MUC_BASE_URL = "http://muc.talk.example/";
    CHAT_BASE_URL = "http://chat.talk.example/";
    TALK_M_BASE_URL = "http://talk.m.example/";
    MUC_ITEMS = "http://muc.talk.example/items";
    MUC_INVITE = "http://muc.talk.example/invite";
    MUC_ADMIN = "http://muc.talk.example/admin";
    MUC_CONFIG = "http://muc.talk.example/config";
  }
}
