/*
 * Abstract base for per-table models behind a content provider. Subclasses set tableName and
 * supply the CREATE statement and the column class. The base implements insert, query, update,
 * delete, bulk insert, MIME types and upgrade against that table through the SQLiteOpenHelper
 * passed in. A URI with more than one path segment addresses a single row whose _id is the second
 * segment; otherwise the operation covers the whole table. insert, delete and bulkInsert notify
 * the ContentResolver, while update does not.
 */
package com.meltavex.mini.android.model;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;

import java.util.Map;

/**
 * 自定义BaseModel
 */
public abstract class BaseModel {
	//自定义BASE_TYPE
	public final String CONTENT_TYPE_BASE = "vnd.android.cursor.dir/";
	public final String CONTENT_ITEM_TYPE_BASE = "vnd.android.cursor.item/";
	/** 默认查询排序 **/
	public final String DEFAULT_SORT_ORDER = "_id ASC";
	/** 自定义授权 **/
	public final static String AUTHORITY = "com.meltavex.mobile.base";
	/** 自定义表名 **/
	public String tableName;
	
	/**
	 * query 投影映射
	 * {@link SQLiteQueryBuilder#setProjectionMap(Map)}
	 */
	private Map<String, String> projectionMap;
	
	/**
	 * 获取创建表sql
	 * @return
	 */
	public abstract String getCreateSql();
	
	/**
	 * 获取实体类
	 * @return
	 */
	public abstract Class<?> getColumnClass();
	/**
	 * 获取Uri
	 * @return
	 */
	public Uri getUri() {
		// Reads BaseModel's own static AUTHORITY. A subclass that declares its own AUTHORITY must
		// also override this method to use it.
		String urlStr = "content://" + AUTHORITY + "/" + tableName;
		return Uri.parse(urlStr);
	}
	/**
	 * 获取contentType
	 * @return
	 */
	protected String getContentType(){
		// For the table emonticons this yields vnd.android.cursor.dir/emonticons. The item form
		// below yields vnd.android.cursor.item/emonticons.
		return CONTENT_TYPE_BASE + tableName;
	}
	
	/**
	 * 获取ContentItemType
	 * @return
	 */
	protected String getContentItemType(){
		return CONTENT_ITEM_TYPE_BASE + tableName;
	}
	
	/**
	 * 不使用投影映射，始终返回null
	 * @param clazz
	 * @return
	 */
	public Map<String, String> getProjectMap(Class<?> clazz){
		return null;
	}
	public Uri insert(Uri uri, ContentValues values,SQLiteOpenHelper openHelper,Context mContext) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
        Uri uri1 = null;
		try {
	        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a failed row
	        // gives a null result without any notification. The new id is appended to the uri
	        // argument.
	        long rowId = db.insert(tableName, null,values);
	        //通知更新
	        if(rowId > 0){
	            uri1 = ContentUris.withAppendedId(uri, rowId);
	            mContext.getContentResolver().notifyChange(uri1, null);
	            return uri1;
	        }
		} catch (Exception e) {
			//捕获异常
			e.printStackTrace();
		}
		return uri1;
	}
	
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder,SQLiteOpenHelper openHelper,Context mContext) {
	        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	        //设置表
	        qb.setTables(tableName);
	        //设置映射
	        qb.setProjectionMap(null);
	        if (uri.getPathSegments().size() > 1) {
	            qb.appendWhere("_id=");
	            qb.appendWhereEscapeString(uri.getPathSegments().get(1));
	        }
	        // If no sort order is specified use the default
	        String orderBy;
	        if (TextUtils.isEmpty(sortOrder)) {
	            orderBy = DEFAULT_SORT_ORDER;
	        } else {
	            orderBy = sortOrder;
	        }
	        //执行数据库查询
	        SQLiteDatabase db = null;
	        Cursor cursor = null;
	        try {
	            db = openHelper.getReadableDatabase();
	            cursor = qb.query(
	                    db,            // The database to query
	                    projection,    // The columns to return from the query
	                    selection,     // The columns for the where clause
	                    selectionArgs, // The values for the where clause
	                    null,          // don't group the rows
	                    null,          // don't filter by row groups
	                    orderBy        // The sort order
	            );
	            // Tells the Cursor what URI to watch, so it knows when its source data changes
	            cursor.setNotificationUri(mContext.getContentResolver(), uri);
	        } catch(SQLiteException se) {
	            se.printStackTrace();
	            // On a database error the user sees a toast and the method returns null, so
	            // callers must handle a null cursor.
	            Methods.showToast(Methods.debugEnabled ? "数据库异常，请查看输出Log" : "数据库异常，请在设置里清除缓存或者卸载安装", false);
	            return null;
	        }

	        return cursor;
	}

	    public int update(Uri uri, ContentValues values, String where,
	            String[] whereArgs,SQLiteOpenHelper openHelper,Context mContext) {
	        SQLiteDatabase db = openHelper.getWritableDatabase();
	        int count;
	        if (uri.getPathSegments().size() > 1) {
	            String id = uri.getPathSegments().get(1);
	            // The id condition is joined with the caller's clause. For example, where a=? with
	            // args x becomes _id=? AND (a=?) with args 7 and x.
	            count = db
	            		.update(
	                    tableName,
	                    values,
	                    "_id=?"
	                            + (!TextUtils.isEmpty(where) ? " AND (" + where
	                                    + ") " : ""), prependArg(id, whereArgs));
	        } else {
	            count = db.update(tableName, values, where, whereArgs);
	        }
	        return count;
	    }

	    public int delete(Uri uri, String where, String[] whereArgs,SQLiteOpenHelper openHelper,Context mContext) {
	        SQLiteDatabase db = openHelper.getWritableDatabase();
	        int count;
	        if (uri.getPathSegments().size() > 1) {
	            String id = uri.getPathSegments().get(1);
	            count = db
	            		.delete(
	                    tableName,
	                    "_id=?"
	                            + (!TextUtils.isEmpty(where) ? " AND (" + where
	                                    + ")" : ""), prependArg(id, whereArgs));
	        } else {
	            count = db.delete(tableName, where, whereArgs);
	        }
	        // Notifies on the given uri even when no row was deleted.
	        mContext.getContentResolver().notifyChange(uri, null);
	        return count;

	    }

	    public int bulkInsert(Uri uri, ContentValues[] valuess,SQLiteOpenHelper openHelper,Context mContext) {
	    	SQLiteDatabase db = openHelper.getWritableDatabase();
	    	try {
	    		 // All rows go into one transaction. An exception skips setTransactionSuccessful,
	    		 // so endTransaction rolls back every row and 0 is returned. Notifications already
	    		 // sent for earlier rows are not taken back.
	    		 db.beginTransaction();
	    		 long rowId = 0;
	    	        Uri uri1 = null;
	    	        for (int i = 0; i < valuess.length; i++) {
	    	        	// A row that fails to insert returns -1 instead of throwing, so the
	    	        	// transaction still commits. The returned count is the array length, which
	    	        	// includes rows that were not inserted.
	    	        	rowId = db.insert(tableName, null, valuess[i]);
	    	        	 if(rowId > 0){
	    	  	            uri1 = ContentUris.withAppendedId(uri, rowId);
	    	  	            mContext.getContentResolver().notifyChange(uri1, null);
	    	  	        }
					}
	    	        db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
	    	        return valuess.length;
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				try {
					db.endTransaction();
				} catch (SQLiteException e) {
					e.printStackTrace();
				}
			}
	    	return 0;
	       
	    }

	public String getType(Uri url) {
		String type = null;
		int size = url.getPathSegments().size();

		// Chooses the item type for single-row URIs and the dir type otherwise, using the same
		// segment rule as query, update and delete.
		if (size > 1) {
			type = getContentItemType();
		} else {
			type = getContentType();
		}
		return type;
	}

    public void onUpgrade(SQLiteDatabase sqLiteDatabase,int oldVersion,int newVersion) {
    	//不兼容升级的采用删除表
      new StringBuilder("BaseModel.onUpgrade(), oldVersion:").append(oldVersion).append(", newVersion:").append(newVersion);
      // Drops and recreates the table, so every stored row is lost. Subclasses override this
      // method to keep data across upgrades.
      defaultUpgrade(sqLiteDatabase);
    };
	
	/**
	 * Drops the table before recreating it. getCreateSql must return a usable statement, because
	 * the table is already gone when the second execSQL runs.
	 */
	protected void defaultUpgrade(SQLiteDatabase db) {
	    db.execSQL("DROP TABLE IF EXISTS " + tableName);
	    db.execSQL(getCreateSql());
	}

	/**
	 * Puts the id in front of the caller's args. For example, 7 with null gives 7 alone, and 7
	 * with x gives 7 then x.
	 */
	private static String[] prependArg(String first, String[] args) {
	    if (args == null) {
	        return new String[] { first };
	    }
	    String[] result = new String[args.length + 1];
	    result[0] = first;
	    System.arraycopy(args, 0, result, 1, args.length);
	    return result;
	}
}
