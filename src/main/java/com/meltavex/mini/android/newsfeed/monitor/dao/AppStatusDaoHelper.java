package com.meltavex.mini.android.newsfeed.monitor.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ad status database (named by the caller, "report_info"): the reports waiting to be sent,
 * the apps downloaded from feed ads and from the app center, and the downloads waiting for wifi.
 */
public class AppStatusDaoHelper extends SQLiteOpenHelper {

	private static final int DB_VERSION = 1;

	public AppStatusDaoHelper(Context context, String name) {
		super(context, name, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS ReportList (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "reporturl TEXT, packagename TEXT, reporttype INTEGER, isreport INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS NewsfeedAppStatus (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "ad_id TEXT, ad_app_id TEXT, card_pos TEXT, packagename TEXT UNIQUE, appstatus INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS AppCenterStatus (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "ad_id TEXT, app_id TEXT, dev_mode TEXT, ssn_id TEXT, packagename TEXT UNIQUE, appstatus INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS NewsfeedAfterAppStatus (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "ad_id TEXT, ad_app_id TEXT, packagename TEXT UNIQUE, reporturl TEXT, appstatus INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS AppDownloadWaitWifiList (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "user_id TEXT, ad_id TEXT, ad_app_id TEXT, appname TEXT UNIQUE, appdownloadurl TEXT, "
				+ "reporturl TEXT, cardposition INTEGER, isnewapp INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
