/*
 * Names the columns of the account table that AccountModel creates. The constants serve both as
 * SQL column identifiers and as ContentValues keys, and _ID comes from BaseColumns.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

/**用户登录信息表**/
public final class AccountModel$Account implements BaseColumns {
  public final static String UID = "uid";
  public final static String ACCOUNT = "account";
  public final static String PWD = "pwd";
  public final static String PROXY = "proxy";
  public final static String SESSION_KEY = "sessionkey";
  public final static String SECRET_KEY = "srt_key";
  public final static String TICKET = "ticket";
  public final static String THIRD_TOKEN = "third_token";
  public final static String LOGIN_TYPE = "login_type";
  public final static String OPEN_ID = "open_id";
  public final static String NAME = "name";
  public final static String HEAD_PHOTO = "headphoto";
  
  /**
   * Stored as isdefault. AccountModel.insert sets it to 1 on the row it writes, and on a login
   * without a uid it first resets the rows already marked 1 to 0.
   */
  public final static String DEFAULT = "isdefault";
  public final static String LAST_LOGIN = "last_login";
  public final static String FRIEND_COUNT = "friend_count";
  public final static String PERFECT_CODE = "perfect_code";
  public final static String WEB_TICKET = "web_ticket";
  public final static String USER_STATE = "user_state";
  /**
   * getCreateSql does not include this column. Only the upgrade step that runs ALTER TABLE adds
   * it, so a freshly created table has no fake_id column.
   */
  public final static String FAKE_ID = "fake_id";
  public final static String UNIQ_KEY = "uniq_key";
  public final static String LAST_LOGIN_TIME = "last_login_time";
  public final static String VIP_URL = "vip_url";
  public final static String VIP_ICON_URL = "vip_icon_url";
  public final static String HEAD_URL ="head_url";
}
