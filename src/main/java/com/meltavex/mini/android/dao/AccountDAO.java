/*
 * Reads and saves the stored account records in an "account" table. Writes go through the content
 * resolver at AccountModel's URI, while reads use this class's own SQLiteQueryBuilder on a
 * database helper created on first use. saveUserInfo is the main write path: it clears the
 * last_login flag on every row, then updates the row matching the account or inserts a new one,
 * storing pwd and sessionkey XOR-encoded with a single key char. getUserInfo reads every row back,
 * newest login first, and decodes those two fields. The narrower save and get methods address the
 * current user's row through the static Variables.user_id, getName picks the row flagged isdefault
 * = 1, and logOut clears that flag on all rows and resets shared static state.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.contentprovider.CommonProvider$CommonDatabaseHelper;
import com.meltavex.mini.android.model.AccountModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Date;

public class AccountDAO implements DAO {
    // 加密使用的和字符
    private static char key = 'c';

    /**
     * Created on first need in queryAccount from the application context and then reused for every
     * later query on this instance.
     */
    CommonProvider$CommonDatabaseHelper dbHelper;

    /**
     * XORs each char with key; XOR is its own inverse, so this is the same transform as encode and
     * decode(encode(s)) returns s. Example: 'a' (0x61) ^ 'c' (0x63) gives 0x02, and 0x02 ^ 0x63
     * gives 0x61 back. Null passes through as null.
     */
    private String decode(String pString) {
        if (pString == null) {
            return null;
        }
        char[] a = pString.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < a.length; i++) {
            builder.append((char) (a[i] ^ key));
        }
        return builder.toString();
    }

    /**
     * Removes every row whose uid equals the given id; the long is appended directly into the
     * selection text.
     */
    public void deleteAccount(Context context, long uid) {
        String where = "uid = " + uid;
        context.getContentResolver().delete(
                AccountModel.getInstance().getUri(), where, null);

    }

    /**
     * Matches rows by account through a bound selection argument; a null account becomes the
     * literal text "null" through String.valueOf.
     */
    public void deleteAccount(Context context, String account) {
        String where = "account=?";

        context.getContentResolver().delete(
                AccountModel.getInstance().getUri(), where,
                new String[] {
                    String.valueOf(account),
                });
    }

    /**
     * Applied to pwd and sessionkey before saveUserInfo writes them; see decode for the per-char
     * transform that reverses it.
     */
    public String encode(String pString) {
        if (pString == null) {
            return null;
        }
        char[] a = pString.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < a.length; i++) {
            builder.append((char) (a[i] ^ key));
        }
        return builder.toString();
    }

    /**
     * Reads the headphoto blob of the row whose uid equals Variables.user_id, so that static must
     * already hold the current user's id. Returns null for a null context, a null cursor from
     * queryAccount, no matching row or any exception, and closes any cursor it opened.
     */
    public byte[] getHeadPhoto(Context context) {
        if (context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = queryAccount(
                    context,
                    new String[] {
                        "headphoto",
                    },
                    "uid = "
                            + Variables.user_id, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            } else {
                int userColumn = cursor
                        .getColumnIndexOrThrow("headphoto");
                return cursor.getBlob(userColumn);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取用户姓名
     * 
     * @param context
     * @return
     */
    public String getName(Context context) {
        if (context == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            // Takes the name from the row flagged isdefault = 1, which saveUserInfo sets on the
            // account it saves; if several rows carry the flag, the first the cursor yields wins.
            // With no flagged row, as after logOut, the result is an empty string.
            cursor = queryAccount(context, new String[] {
                "name",
            }, "isdefault = 1", null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return "";
            } else {
                int userColumn = cursor
                        .getColumnIndexOrThrow("name");
                return cursor.getString(userColumn);
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds one JsonObject holding a child object per stored row, keyed by that row's account
     * text, and rebuilds Variables.recentSearchList from the same rows. Errors are printed and
     * swallowed, so the caller gets whatever was collected before the failure, possibly an empty
     * object.
     */
    public JsonObject getUserInfo(Context context) {
        JsonObject jsonObject = new JsonObject();
        Cursor cursor = null;
        // 搜索用户列表清空
        Variables.recentSearchList.clear();
        try {
            // 按照最后登录的构建cursor
            cursor = queryAccount(context, null, null, null,
                    " last_login_time DESC");
            if (cursor == null || !cursor.moveToFirst()) {
            } else {
                JsonObject userObject;
                // 根据cursor的列名称得到index
                int idColumn = cursor
                        .getColumnIndexOrThrow("_id");
                int userIdColumn = cursor
                        .getColumnIndexOrThrow("uid");
                int userColumn = cursor
                        .getColumnIndexOrThrow("account");
                int pwdColumn = cursor
                        .getColumnIndexOrThrow("pwd");
                int proxyColumn = cursor
                        .getColumnIndexOrThrow("proxy");
                int sessionColumn = cursor
                        .getColumnIndexOrThrow("sessionkey");
                int tickColumn = cursor
                        .getColumnIndexOrThrow("ticket");
                int tokenColumn = cursor
                        .getColumnIndexOrThrow("third_token");
                int loginTyepColumn = cursor
                        .getColumnIndexOrThrow("login_type");
                int openIdColumn = cursor
                        .getColumnIndexOrThrow("open_id");
                int webTicketColumn = cursor
                        .getColumnIndexOrThrow("web_ticket");
                int uniqKeyColumn = cursor
                        .getColumnIndexOrThrow("uniq_key");
                int isDefaultColumn = cursor
                        .getColumnIndexOrThrow("isdefault");
                int lastLoginColumn = cursor
                        .getColumnIndexOrThrow("last_login");
                int headPhotoIndex = cursor
                        .getColumnIndexOrThrow("headphoto");
                int nameIndex = cursor
                        .getColumnIndexOrThrow("name");
                int srtKeyIndex = cursor
                        .getColumnIndexOrThrow("srt_key");
                int headUrlIndex = cursor
                        .getColumnIndexOrThrow("head_url");
                int perfectCodeIndex = cursor
                        .getColumnIndexOrThrow("perfect_code");
                int userState = cursor
                        .getColumnIndexOrThrow("user_state");
                // vip
                int vipUrlIndex = cursor
                        .getColumnIndexOrThrow("vip_url");
                int vipIconIndex = cursor
                        .getColumnIndexOrThrow("vip_icon_url");
                // moveToFirst above already placed the cursor on a row, so the do-while handles
                // that first row before advancing.
                do {
                    // 从当前cursor中取出一个用户 每个账户都有
                    userObject = new JsonObject();

                    userObject.put("_id",
                            cursor.getLong(idColumn));

                    Methods.logInfo(
                            "",
                            "--cursor.getString(userColumn)=="
                                    + cursor.getString(userColumn));

                    // 根据index将cursor的值放入对象中
                    userObject.put("uid",
                            cursor.getLong(userIdColumn));

                    userObject.put("account",
                            cursor.getString(userColumn));

                    // saveUserInfo stores pwd and sessionkey XOR-encoded; decoding here hands
                    // callers the plain text.
                    userObject.put("pwd",
                            decode(cursor.getString(pwdColumn)));

                    userObject.put("proxy",
                            cursor.getString(proxyColumn));

                    userObject.put("sessionkey",
                            decode(cursor.getString(sessionColumn)));

                    userObject.put("isdefault",
                            cursor.getString(isDefaultColumn));

                    userObject.put("ticket",
                            cursor.getString(tickColumn));

                    userObject.put("third_token",
                            cursor.getString(tokenColumn));

                    userObject.put("login_type",
                            cursor.getInt(loginTyepColumn));
                    userObject.put("open_id",
                            cursor.getString(openIdColumn));
                    userObject.put("web_ticket",
                            cursor.getString(webTicketColumn));
                    userObject.put("uniq_key",
                            cursor.getString(uniqKeyColumn));

                    // saveUserInfo sets last_login to 1 on the account it wrote most recently and
                    // clears it to 0 on the others.
                    userObject.put("last_login",
                            cursor.getInt(lastLoginColumn));
                    userObject.put("headphoto",
                            cursor.getBlob(headPhotoIndex));

                    userObject.put("name",
                            cursor.getString(nameIndex));

                    userObject.put("srt_key",
                            cursor.getString(srtKeyIndex));

                    userObject.put("head_url",
                            cursor.getString(headUrlIndex));

                    userObject.put("perfect_code",
                            cursor.getLong(perfectCodeIndex));

                    userObject.put("user_state",
                            cursor.getLong(userState));
                    // vip
                    userObject.put("vip_url",
                            cursor.getString(vipUrlIndex));

                    userObject.put("vip_icon_url",
                            cursor.getString(vipIconIndex));
                    // Empty account strings are kept out of the search list but still become a key
                    // in the result object below.
                    if (!"".equals(cursor.getString(userColumn))) {
                        Variables.recentSearchList.add(cursor
                                .getString(userColumn));
                    }
                    // 将用户对象放入以账户为key的对象中一个集合中
                    jsonObject.putObject(cursor.getString(userColumn), userObject);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            new StringBuilder("error ").append(e);
            e.printStackTrace();
        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }
        return jsonObject;
    }

    /**
     * 发送注销的广播 ，完成注销的操作
     * 
     * @param isLoagOut
     */
    public void logOut(Context context, boolean isLoagOut) {
        // Resets the service secret key first, then broadcasts the relogin action tagged
        // from=renren only when isLoagOut is true; the default-flag reset and Variables.clear run
        // in either case.
        ServiceProvider.resetSecretKey();
        Intent intent = new Intent();
        intent.setAction(context.getResources().getString(
                R.string.action_relogin));
        intent.putExtra("from", "renren");
        // 如果退出=true 发送广播
        if (isLoagOut) {
            context.sendBroadcast(intent);
        }
        // After this no row has isdefault = 1, so getName returns an empty string until the next
        // saveUserInfo.
        resetAllDefaultAccount(context);
        Variables.clear();
    }

    /**
     * 查询账户
     * 
     * @param context
     * @param columns
     * @param whereString
     * @param args
     * @param group 排序
     * @return
     */
    public Cursor queryAccount(Context context, String[] columns,
            String whereString, String[] args, String group) {
        // Reads the table directly rather than through the content resolver, with AccountModel's
        // projection map translating the requested column names. The group parameter is passed as
        // the sort order, not as GROUP BY. Returns null if the query throws; otherwise the caller
        // owns the returned cursor and must close it, as every method here does in finally.
        SQLiteQueryBuilder queryBuilder;
        queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("account");
        queryBuilder.setProjectionMap(AccountModel.getInstance().getProjectMap(
                AccountModel.getInstance().getColumnClass()));
        // 获得db的helper
        if (null == dbHelper && null != RenrenApplication.getContext()) {
            // Built from the application context rather than the context argument, so the helper
            // is not tied to the caller's lifetime.
            dbHelper = new CommonProvider$CommonDatabaseHelper(RenrenApplication.getContext());
        }
        // 获得可读的db
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // 查询
            return queryBuilder.query(db, columns, whereString, args, null,
                    null, group);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void resetAllDefaultAccount(Context context) {
        // Sets isdefault to "0" on every row currently flagged 1, leaving no default account.
        ContentValues values = new ContentValues();
        values.put("isdefault", "0");
        context.getContentResolver().update(
                AccountModel.getInstance().getUri(), values,
                "isdefault=1", null);
    }

    /**
     * 保存头像
     * 
     * @param context
     * @param bytes
     * @return
     */
    public boolean saveHeadPhoto(Context context,
            byte[] bytes) {
        // Returns true once the update for the row with uid Variables.user_id has been issued,
        // whether or not a row matched; returns false for a null context, a user_id of 0, or an
        // exception.
        if (context == null)
            return false;
        try {
            ContentValues values = new ContentValues();
            values.put("headphoto", bytes);
            if (Variables.user_id != 0) {
                context.getContentResolver().update(
                        AccountModel.getInstance().getUri(), values,
                        "uid = "
                                + Variables.user_id, null);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 保存头像地址 保存到数据库中
     * 
     * @param context
     * @param headUrl
     */
    public boolean saveHeadUrl(Context context, String headUrl) {
        // Same pattern as saveHeadPhoto: writes head_url only when Variables.user_id is non-zero
        // and reports true after the update call, not on a matched row.
        if (context == null)
            return false;
        try {
            ContentValues values = new ContentValues();
            values.put("head_url", headUrl);
            if (Variables.user_id != 0) {
                context.getContentResolver().update(
                        AccountModel.getInstance().getUri(), values,
                        "uid = "
                                + Variables.user_id, null);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 保存姓名
     * 
     * @param context
     * @param name
     * @return
     */
    public boolean saveName(Context context, String name) {
        // Same pattern as saveHeadPhoto for the name column; a null context, a user_id of 0 or an
        // exception gives false.
        if (context == null)
            return false;
        try {
            ContentValues values = new ContentValues();
            values.put("name", name);
            if (Variables.user_id != 0) {
                context.getContentResolver().update(
                        AccountModel.getInstance().getUri(), values,
                        "uid = "
                                + Variables.user_id, null);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public boolean saveUserInfo(JsonObject userInfoObject,
            Context context) {
        // A null context or an empty account returns false before anything is read or written,
        // since account is the key used to find the row.
        if (context == null) {
            return false;
        }
        Cursor cursor = null;
        // 用户id
        long userId = userInfoObject.getNum("uid");
        // 账户
        String account = userInfoObject.getString("account");
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        // 密码
        String pwd = userInfoObject.getString("pwd");
        // 名称
        String name = userInfoObject.getString("name");
        // sessionKey
        String sessionKey = userInfoObject.getString("sessionkey");
        String ticket = userInfoObject.getString("ticket");
        String token = userInfoObject.getString("third_token");
        int loginType = (int) userInfoObject
                .getNum("login_type");
        String openId = userInfoObject.getString("open_id");
        String webTicket = userInfoObject.getString("web_ticket");
        String uniqKey = userInfoObject.getString("uniq_key");
        String srtKey = userInfoObject.getString("srt_key");
        String headUrl = userInfoObject.getString("head_url");

        long perfectCode = userInfoObject
                .getNum("perfect_code");
        long userState = userInfoObject
                .getNum("user_state");
        // vip
        String vipUrl = userInfoObject.getString("vip_url");
        // The icon URL is read from the vip_icon_url_new key but stored in the vip_icon_url
        // column.
        String vipIconUrl = userInfoObject
                .getString("vip_icon_url_new");
        Methods.logDebugMessage(this, "tag", "perfectCode =" + perfectCode
                + "  userState =" + userState + "  account = " + account);
        try {
            // 查询该账户是否已存在
            cursor = queryAccount(context, new String[] {
                "_id",
            }, "account=?", new String[] {
                account,
            },
                    null);
            ContentValues values = new ContentValues();

            // Clears last_login on every row before either branch below sets it to 1, so only rows
            // of the account being saved keep last_login = 1.
            values.put("last_login", 0);
            context.getContentResolver().update(
                    AccountModel.getInstance().getUri(), values,
                    "last_login = 1", null);
            // Existing account: overwrites all its fields, flags it default and last login, and
            // stamps last_login_time. Other rows' isdefault flags are left as they are, unlike the
            // insert branch.
            if (cursor != null && cursor.moveToFirst()) {
                ContentValues vipValues = new ContentValues();
                vipValues.put("vip_url", vipUrl);
                vipValues
                        .put("vip_icon_url", vipIconUrl);
                vipValues.put("uid", userId);
                vipValues.put("account", account);
                vipValues.put("pwd", encode(pwd));
                vipValues.put("proxy", "0");
                vipValues.put("sessionkey",
                        encode(sessionKey));
                vipValues.put("ticket", ticket);
                vipValues.put("third_token", token);
                vipValues.put("login_type", loginType);
                vipValues.put("open_id", openId);
                vipValues
                        .put("web_ticket", webTicket);
                vipValues.put("uniq_key", uniqKey);
                vipValues.put("isdefault", "1");
                vipValues.put("last_login", 1);
                vipValues.put("srt_key", srtKey);
                vipValues.put("name", name);
                vipValues.put("head_url", headUrl);
                vipValues.put("perfect_code", perfectCode);
                vipValues.put("user_state", userState);
                vipValues.put("last_login_time",
                        DateFormat.formatDate(new Date(), null));
                context.getContentResolver().update(
                        AccountModel.getInstance().getUri(), vipValues,
                        "account=?", new String[] {
                            account,
                        });
                // This branch reports false even though the row was updated, so a true result from
                // this method means a new row was inserted.
                boolean bool = false;
                return bool;
            } else {
                // New account: clears isdefault on all rows first so the inserted row is the only
                // default.
                resetAllDefaultAccount(context);
                ContentValues newValues = new ContentValues();
                newValues.put("vip_url",
                        vipUrl);
                newValues
                        .put("vip_icon_url", vipIconUrl);
                newValues.put("uid", userId);
                newValues.put("account", account);
                newValues.put("pwd", encode(pwd));
                newValues.put("proxy", "0");
                newValues.put("sessionkey",
                        encode(sessionKey));
                newValues.put("isdefault", "1");
                newValues.put("ticket", ticket);
                newValues.put("third_token", token);
                newValues.put("login_type", loginType);
                newValues.put("open_id", openId);
                newValues
                        .put("web_ticket", webTicket);
                newValues.put("uniq_key", uniqKey);
                newValues.put("last_login", 1); // 1为上次登录
                newValues.put("srt_key", srtKey);
                newValues.put("name", name);
                newValues.put("head_url", headUrl);
                newValues.put("perfect_code", perfectCode);
                newValues.put("user_state", userState);
                newValues.put("last_login_time",
                        DateFormat.formatDate(new Date(), null));
                context.getContentResolver().insert(
                        AccountModel.getInstance().getUri(), newValues);

            }

            // Reached only after the insert; any exception is swallowed and falls through to
            // return false, with the cursor closed in finally.
            return true;
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 根据账户改变状态
     * 
     * @param userInfoObject
     * @param context
     * @return
     */
    public boolean updateUserState(JsonObject userInfoObject,
            Context context) {
        // Updates only the state-related columns of rows matching the account, leaving credentials
        // and flags untouched. A null third_token is stored as an empty string and a missing
        // login_type as 0 through optNum, while name and open_id are written as read. Returns true
        // once the update call completes, whatever the number of matched rows, and false for a
        // null context or an exception.
        boolean reuslt = false;
        if (context == null)
            return reuslt;
        String account = userInfoObject.getString("account");
        long perfectCode = userInfoObject
                .getNum("perfect_code");
        long userState = userInfoObject
                .getNum("user_state");
        String name = userInfoObject.getString("name");
        String third_token = userInfoObject
                .getString("third_token");
        if (third_token == null) {
            third_token = "";
        }
        int login_typ = (int) userInfoObject
                .optNum("login_type", 0L);
        String open_id = userInfoObject
                .getString("open_id");
        ContentValues cv;
        try {
            cv = new ContentValues();
            cv.put("perfect_code",
                    perfectCode);
            cv.put("user_state",
                    userState);
            cv.put("name", name);
            cv.put("third_token", third_token);
            cv.put("login_type", login_typ);
            cv.put("open_id", open_id);
            context.getContentResolver().update(
                    AccountModel.getInstance().getUri(), cv,
                    "account=?",
                    new String[] {
                        String.valueOf(account),
                    });
            return true;

        } catch (Exception e) {
        }
        return false;
    }
}
