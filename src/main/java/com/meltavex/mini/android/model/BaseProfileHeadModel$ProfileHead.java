/*
 * Column names for profile head data, covering personal profile fields, counters of the user's own
 * content, and public page fields. BaseProfileHeadModel exposes this class through getColumnClass,
 * and _ID comes from BaseColumns.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class BaseProfileHeadModel$ProfileHead implements BaseColumns {
  public final static String USER_NAME = "user_name";
  public final static String USER_ID = "user_id";
  public final static String NETWORK = "network";
  public final static String CONTENT = "content";
  public final static String HEAD_URL = "head_url";
  public final static String TINY_HEAD_URL = "tiny_head_url";
  public final static String LARGE_URL = "large_url";
  /**
   * The birthday is split across three separate columns, month, day and year, rather than stored
   * as one value.
   */
  public final static String MONTH = "month";
  public final static String DAY = "day";
  public final static String YEAR = "year";
  public final static String GENDER = "gender";
  public final static String IS_STAR = "is_star";
  public final static String FRIEND_COUNT = "friend_count";
  /**
   * This is the count of friends shared with the viewer, kept apart from friend_count.
   */
  public final static String SHARE_FRIEND_COUNT = "share_friend_count";
  public final static String IS_FRIEND = "is_friend";
  public final static String USER_SIGN = "user_sign";
  public final static String VIP_LEVEL = "vip_level";
  public final static String VIP_STAT = "vip_stat";
  /**
   * The constant is named VIP_URL but its column text is vip_icon_url, the same text as
   * AccountModel$Account.VIP_ICON_URL, not vip_url.
   */
  public final static String VIP_URL = "vip_icon_url";
  public final static String IS_DEFAULT_HEAD = "is_default_head";
  /**
   * The hometown, school, work, region, contact and personal columns each hold a single text value
   * per profile.
   */
  public final static String HOMETOWN_CITY = "hometown_city";
  public final static String HOMETOWN_PROVINCE = "hometown_province";
  public final static String SCHOOL_INFO = "school_info";
  public final static String WORK_INFO = "work_info";
  public final static String REGION_INFO = "region_info";
  public final static String CONTACT_INFO = "contact_info";
  public final static String PERSONAL_INFO = "personal_info";
  /**
   * The column is lowercase cover even though the constant name is capitalized, so lookups must
   * use the string value.
   */
  public final static String Cover = "cover";
  public final static String VISITOR_COUNT = "visitor_count";
 

  // 用户自己发布的动态的个数
  public final static String UGC_STATUS_COUNT = "status_count";
  // 用户自己分享的动态个数
  public final static String UGC_SHARE_COUNT = "share_count";
  // 用户自己的相册的个数
  public final static String UGC_ALBUM_COUNT = "album_count";
  // 用户自己的日志的个数
  public final static String UGC_BLOG_COUNT = "blog_count";
  // 用户自己收藏的内容的个数
  public final static String UGC_COLLECTION_COUNT = "collection_count";

  ///////////////////////////////////////////////////////////////////////////
  // 公共账号字段
  ///////////////////////////////////////////////////////////////////////////
  public final static String PAGE_TYPE = "pageType";
  //公共主页属性信息
  public final static String PAGE_BASIC_INFO = "pageBasicInfo";
  //公共主页属性详细信息
  public final static String PAGE_DETAIL_INFO = "pageDetailInfo";
  //公共主页是否是粉丝
  public final static String PAGE_ISFAN = "pageIsFan";
  //公共主页是否是认证
  public final static String PAGE_CHECKED = "pageChecked";
  //公共主页是否是热门
  public final static String PAGE_HOT = "pageHot";
  //公共主页粉丝数
  public final static String PAGE_WATCHERS_COUNT = "pageWatchersCount";
  //公共主页描述
  public final static String PAGE_DESC = "desc";

}
