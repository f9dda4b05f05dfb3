/*
 * Singleton model for the account table, served under the common authority instead of BaseModel's.
 * getCreateSql builds the full current schema. insert turns every new row into the default login,
 * and first tears down the previous session when the values carry no uid. onUpgrade either drops
 * and recreates the table or applies ALTER TABLE steps picked by the old schema version. Each step
 * is a private method that catches its own exception, so one failed step does not stop the others.
 */
package com.meltavex.mini.android.model;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.PicDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

public class AccountModel extends BaseModel{

	/**
	 * This static constant hides BaseModel.AUTHORITY but does not change BaseModel.getUri, which
	 * reads its own constant. That is why getUri below is overridden with this authority written
	 * out.
	 */
	public final static String AUTHORITY = "com.meltavex.mobile.common";
	
	private static AccountModel instance;

	/**
	 * Creates the instance on the first call, bound to the table name account. Later calls return
	 * that same object.
	 */
	public static AccountModel getInstance(){
		if(instance == null){
			instance = new AccountModel("account");
		}
		return instance;
	}
   private AccountModel(String tableName) {
       this.tableName = tableName;
    }
	
  @Override
  public String getCreateSql() {
    StringBuilder builder = new StringBuilder();
    builder.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
    builder.append(AccountModel$Account._ID).append(" INTEGER PRIMARY KEY,");
    builder.append(AccountModel$Account.UID).append(" INTEGET,");
    // UNIQUE ON CONFLICT REPLACE makes SQLite delete the existing row with the same account text
    // before inserting. Logging in again with the same account therefore replaces the row, and the
    // new row gets a new _id.
    builder.append(AccountModel$Account.ACCOUNT).append(" TEXT UNIQUE ON CONFLICT REPLACE,");
    builder.append(AccountModel$Account.PWD).append(" TEXT,");
    builder.append(AccountModel$Account.PROXY).append(" INTEGER,");
    builder.append(AccountModel$Account.SESSION_KEY).append(" TEXT,");
    builder.append(AccountModel$Account.SECRET_KEY).append(" TEXT,");
    builder.append(AccountModel$Account.TICKET).append(" TEXT,");
    builder.append(AccountModel$Account.THIRD_TOKEN).append(" TEXT,");
    builder.append(AccountModel$Account.LOGIN_TYPE).append(" INTEGER,");
    builder.append(AccountModel$Account.OPEN_ID).append(" INTEGER,");
    builder.append(AccountModel$Account.WEB_TICKET).append(" TEXT,");
    builder.append(AccountModel$Account.UNIQ_KEY).append(" TEXT,");
    builder.append(AccountModel$Account.NAME).append(" TEXT,");
    builder.append(AccountModel$Account.HEAD_PHOTO).append(" BLOB,");
    builder.append(AccountModel$Account.DEFAULT).append(" INTEGER,");
    builder.append(AccountModel$Account.LAST_LOGIN).append(" INTEGER,");
    builder.append(AccountModel$Account.FRIEND_COUNT).append(" INTEGER,");
    builder.append(AccountModel$Account.PERFECT_CODE).append(" INTEGER,");
    builder.append(AccountModel$Account.USER_STATE).append(" INTEGER,");
    builder.append(AccountModel$Account.LAST_LOGIN_TIME).append(" TEXT,");
    builder.append(AccountModel$Account.VIP_URL).append(" TEXT,");
    builder.append(AccountModel$Account.VIP_ICON_URL).append(" TEXT,");
    builder.append(AccountModel$Account.HEAD_URL).append(" TEXT");
    
    builder.append(");");
    return builder.toString();
  }
  
  @Override
  public Class<AccountModel$Account> getColumnClass() {
    return AccountModel$Account.class;
  }
  
  @Override
  public Uri getUri() {
    String urlStr = "content://com.meltavex.mobile.common/"+tableName;
    return Uri.parse(urlStr);
  }
  
  @Override
  public Uri insert(Uri uri, ContentValues values,SQLiteOpenHelper openHelper,Context mContext) {
    //清除pic列表暂缓缓存
    if(values.getAsLong(AccountModel$Account.UID) == null){
      //删除上一个登录用户的图片
      try {
        // A missing DAO is printed and skipped, so the insert still goes ahead.
        PicDAO picDAO = (PicDAO) DAOFactory
            .getInstance().getDAO(DAOFactory$DAOTYPE.PIC);
        picDAO.onAppDestory(mContext,false);
      } catch (NotFoundDAOException e1) {
        e1.printStackTrace();
      }
      try {
        AccountDAO accountDAO = (AccountDAO) DAOFactory
              .getInstance()
              .getDAO(DAOFactory$DAOTYPE.ACCOUNT);
        accountDAO.logOut(mContext,false);
      } catch (NotFoundDAOException e) {
        e.printStackTrace();
      }
      try {
        // The loop stops when pop returns null. Any exception here, whether from pop or from
        // Variables.clear, is swallowed so the insert continues.
        if (Variables.activityStack != null) {
          BaseActivity activity;
          // 关闭所有应用activity
          while ((activity = Variables.activityStack.pop()) != null) {
            activity.finish();
          }
        }
        Variables.clear();
      }catch (Exception e) {
      }
      ContentValues roValues = new ContentValues();
      roValues.put(AccountModel$Account.DEFAULT, "0");
      // Resets isdefault to 0 on every row currently set to 1, through the content resolver on
      // this model's URI. The row inserted below is then the only default one.
      mContext.getContentResolver().update(getUri(), roValues, "isdefault = 1", null);
    } 
    SQLiteDatabase db = openHelper.getWritableDatabase();
    //塞入关键字
    values.put(AccountModel$Account.DEFAULT, 1);
    values.put(AccountModel$Account.LAST_LOGIN, 1);
    // db.insert returns -1 on failure, which leads to the null return. A duplicate account does
    // not fail, because the REPLACE conflict rule gives it a fresh row id.
    long rowId = db.insert(tableName, null,values);
    //通知更新
    if(rowId > 0){
      Uri uri1 = ContentUris.withAppendedId(getUri(), rowId);
      mContext.getContentResolver().notifyChange(uri1, null);
      return uri1;
    }
    return null;
  }
  
  /**
   * Deletes rows whose login_state is 1. getCreateSql defines no login_state column, so if the
   * table lacks it the delete throws and the exception is caught.
   */
  private void updateV19(SQLiteDatabase db){
    /***删除登录状态为1的用户****/
    try{
      String where = "login_state=?";
      String[] whereArgs = new String[] {
        "1"
      };
      db.delete(tableName, where, whereArgs);
    }catch (Exception e) {
      new StringBuilder("updateV19 Error ").append(e);
      return;
    }
  }
  
  private void updateV12ToV13(SQLiteDatabase db){
    try {
      // Adds the fake_id TEXT column. If the column already exists, execSQL throws and the
      // exception is caught.
      String sql = "alter table "+ tableName +" add " + AccountModel$Account.FAKE_ID +" TEXT;";
      db.execSQL(sql);
      
    } catch (Exception e) {
      new StringBuilder("upgradeV11ToV12 Error ").append(e);
      return;
    }
  }
  
  /**
   * The three ALTER statements share one try block. If the first one fails, for instance because
   * third_token already exists, the login_type and open_id columns are not added.
   */
  private void updateV13ToV24(SQLiteDatabase db){
      try {
          String thirdToken = "alter table "+ tableName +" add " + AccountModel$Account.THIRD_TOKEN +" TEXT;";
          db.execSQL(thirdToken);
          String loginType = "alter table "+ tableName +" add " + AccountModel$Account.LOGIN_TYPE +" INTEGET;";
          db.execSQL(loginType);
          String open_id = "alter table "+ tableName +" add " + AccountModel$Account.OPEN_ID +" INTEGET;";
          db.execSQL(open_id);
        
      } catch (Exception e) {
        new StringBuilder("upgradeV13ToV14 Error ").append(e);
        return;
      }
  }
  
  private void upgradeV10ToV11(SQLiteDatabase db) {

    try {
      String sql = "alter table "+ tableName +" add "+AccountModel$Account.WEB_TICKET+" TEXT;";
      
      db.execSQL(sql);
      
    } catch (Exception e) {
      new StringBuilder("upgradeV10ToV11 Error ").append(e);
      return;
    }
  }
  private void upgradeV11ToV12(SQLiteDatabase db){
    try {
      String sql = "alter table "+ tableName +" add " +AccountModel$Account.UNIQ_KEY+" TEXT;";
      db.execSQL(sql);
      
    } catch (Exception e) {
      new StringBuilder("upgradeV11ToV12 Error ").append(e);
      return;
    }
  }
  private void upgradeV6ToV10(SQLiteDatabase db){
    try {
      String sql = "alter table "+ tableName +" add " +AccountModel$Account.VIP_URL+" TEXT;";
      db.execSQL(sql);
      String sql2 = "alter table "+ tableName + " add "+ AccountModel$Account.VIP_ICON_URL +" TEXT;";
      db.execSQL(sql2);
      
    } catch (Exception e) {
      new StringBuilder("upgradeFromV6Tov9 Error ").append(e);
      return;
    }
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    new StringBuilder("AccountModel.onUpgrade(), oldVersion ").append(oldVersion).append(" newVersion ").append(newVersion);
	// Below version 6 the table is dropped and recreated, losing every stored account. From 6
	// upward the checks are independent ifs, not else-if. Old version 9 runs the V6ToV10,
	// V10ToV11, V11ToV12, V12ToV13 and V13ToV24 steps in that order. Versions 19 and 21 run the
	// login_state delete and then the V24 step. Version 24 or above runs nothing.
	if (oldVersion<6) {
		//不兼容之前每个表升级的措施，升级时删除表
      defaultUpgrade(sqLiteDatabase);
      return;
	}else {
		 if(oldVersion < 10) {
		       upgradeV6ToV10(sqLiteDatabase);
		     }
		 if(oldVersion < 11) {
		       upgradeV10ToV11(sqLiteDatabase);
		     }
		 if(oldVersion <12) {
		       upgradeV11ToV12(sqLiteDatabase);
		     }
		 if(oldVersion <13) {
		       updateV12ToV13(sqLiteDatabase);
		     }
	      if (oldVersion == 19 || oldVersion ==21) {
	        updateV19(sqLiteDatabase);
	      }
	      if(oldVersion<24){
	          updateV13ToV24(sqLiteDatabase);
	      }
	     
	}
    
  }


}
