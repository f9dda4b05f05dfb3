/*
 * Declares a flat set of string tag constants, nearly all sharing the "3G_ANDROID_" prefix
 * followed by a screen or feature label. Every field is private, static and not final, so the
 * values can be read or reassigned only from inside this class.
 */
package com.meltavex.mini.android.relation;

public class RelationStatisticsConstants
{
  private static String MSG = "3G_ANDROID_MSG";
  /**
   * This tag carries a numeric suffix after its label, so anything matching tags must compare the
   * full string exactly.
   */
  private static String MSG_ADDRESSBOOK = "3G_ANDROID_MSG_ADDRESSBOOK_581";
  private static String PROFILE = "3G_ANDROID_PROFILE";
  private static String PROFILE_ACTION = "3G_ANDROID_PROFILEACTION";
  private static String NEWSFEED = "3G_ANDROID_NEWSFEED";
  private static String SHARE_RANK = "3G_ANDROID_SHARERANK";
  private static String LIVE_FORENOTICE = "3G_ANDROID_LIVEFORENOTICE";
  private static String NEWSFEED_REC_FRIEND = "3G_ANDROID_NEWSFEEDRECFRIEND";
  private static String FEED_STAR = "3G_ANDROID_FEED_STAR";
  private static String ADDRESS_BOOK = "3G_ANDROID_ADDRESSBOOK";
  private static String SEARCH = "3G_ANDROID_SEARCH";
  /**
   * The mixed-case suffix is part of the value as written, so a case-sensitive comparison against
   * other tags will treat it as distinct.
   */
  private static String NEAR_FIELD_QUEST_ADD_FRIEND = "3G_ANDROID_NEARFIELDQUEST_addFriend";
  private static String SAME_SCHOOLMATE = "3G_ANDROID_SAMESCHOOLMATE";
  private static String GUIDE_FIRST_PAGE = "3G_ANDROID_GUIDEFIRSTPAGE";
  /**
   * This tag and the next one lack the "3G_ANDROID_" prefix that the other tags share.
   */
  private static String RCD_REGISTER = "RCD_REGISTER";
  private static String RCD_GUIDE_TASK = "RCD_GUIDE_TASK";
  private static String NEW_FRIEND = "3G_ANDROID_NEWFRIEND";
  private static String PYMK = "3G_ANDROID_PYMK";
  private static String DISC_CONTENT_TERMINAL_MENU = "3G_ANDROID_DISCCONTENT_TERMINALMENU";
  private static String DISC_RELATION = "3G_ANDROID_DISCRELATION";
  private static String MAY_KNOWN = "3G_ANDROID_MAYKNOWN";
  private static String SEARCH_RECOMMEND = "3G_ANDROID_SEARCH_RECOMMEND";
  private static String SEARCH_RESULT = "3G_ANDROID_SEARCH_RESULT";
  private static String HOT_STAR = "3G_ANDROID_HOTSTAR";
  private static String NEARBY_USER = "3G_ANDROID_NEARBYUSER";
  private static String LIVE_AGGREGATE = "3G_ANDROID_LIVEAGGREGATE";
  private static String VISITOR_PAGE = "3G_ANDROID_VISITORPAGE";
  private static String PERSONAL_CARD = "3G_ANDROID_PERSONALCARD";
  private static String LIVE_ABIND_FEED = "3G_ANDROID_LIVEABINDFEED";
  private static String PROFILE_RECOMMEND = "3G_ANDROID_PROFILERECOMMEND";
  private static String ONLINE_STAR = "3G_ANDROID_ONLINESTAR";
  private static String FAVORITE_GIFT_DETAIL = "3G_ANDROID_FAVORITEGIFTDETAIL";
  private static String LIVE_NEW_ANCHOR = "3G_ANDROID_LIVENEWANCHOR";

  /**
   * The private constructor blocks instantiation from outside, so the class serves only as a
   * holder of static values.
   */
  private RelationStatisticsConstants()
  {
  }
}
