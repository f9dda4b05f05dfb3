/*
 * extra1 tags naming the invite channel in APP_INVITE logs; the dialog listener passes the same
 * strings as literals.
 */
package com.meltavex.mini.android.appCenter;

public abstract interface WorkFragment$StatisticsConst
{
  public static final String QQ_INVITE_STAT = "inviteQQ";
  public static final String WEIXIN_INVITE_STAT = "inviteWeixin";
  public static final String PHONE_INVITE_STAT = "invitePhone";
  public static final String WEIBO_INVITE_STAT = "inviteWeibo";
  public static final String FRIENDCIRCLE_INVITE_STAT = "inviteFriendcircle";
}
