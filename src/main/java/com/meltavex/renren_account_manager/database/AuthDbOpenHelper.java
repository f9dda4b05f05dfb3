/*
 * Opens, and on first use creates, a SQLite database with one table of OAuth tokens, each row
 * holding an account, client id, package, token, scope and expiry time.
 */
package com.meltavex.renren_account_manager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AuthDbOpenHelper extends SQLiteOpenHelper {

	private static int VERSION = 1;
	private static String DATABASE_NAME = "auth_database";
	private static String TABLE_NAME = "sso_oauth_database";
	private static String COLUMN_ACCOUNT = "account";
	private static String COLUMN_TOKEN = "token";
	private static String COLUMN_PACKAGE = "package";
	private static String COLUMN_SCOPE = "scope";
	private static String KEY_CLIENT_ID = "client_id";
	private static String KEY_EXPIRE_TIME = "expire_time";
	
	/**
	 * The table has no key or unique constraint, and AuthUtil uses these table and column names as
	 * literal strings, so renaming one here without changing those strings breaks its queries.
	 */
	private static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME
			+ " (" + COLUMN_ACCOUNT + " TEXT, " + KEY_CLIENT_ID + " TEXT, " + COLUMN_PACKAGE
			+ " TEXT, " + COLUMN_TOKEN + " TEXT, " + COLUMN_SCOPE + " TEXT, " + KEY_EXPIRE_TIME
			+ " INTEGER);";

	public AuthDbOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
