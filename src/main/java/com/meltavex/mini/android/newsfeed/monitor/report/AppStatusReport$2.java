/*
 * Rebuilds the in-memory pending-activation state at startup from the three status tables, taking
 * only rows with appstatus 1002, which an install report sets and an activation report deletes.
 */
package com.meltavex.mini.android.newsfeed.monitor.report;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltavex.mini.android.utils.Methods;

class AppStatusReport$2 implements Runnable {
	private AppStatusReport report;
	
	AppStatusReport$2(AppStatusReport report) {
		this.report = report;
	}
	
	@Override
	public void run() {
		SQLiteDatabase sd = report.dbHelper.getReadableDatabase();
		Cursor appStatusCursor = null;
		// the first failure stops loading the remaining tables
		try {
			appStatusCursor = sd.query(
					"AppCenterStatus",
					new String[] { "packagename" },
					"appstatus=?",
					new String[] { "1002" },
					null, null, null);
			Methods.logInfo("marion", " ~ APP_CENTER count: "
					+ appStatusCursor.getCount());
			while (appStatusCursor.moveToNext()) {
					String packageName = appStatusCursor.getString(appStatusCursor.getColumnIndex("packagename"));
					// App center packages are tagged 3002 here and newsfeed packages 3001 below;
					// getAppInfos and AppStatusReport$7 read these tags to pick the report URL and
					// query source.
					report.packageLocationTypes.put(packageName, 3002);
					// A package present in more than one table is added once per table, since the
					// ArrayList keeps duplicates.
					report.needActivityPackages.add(packageName);
			}
			appStatusCursor.close();
			appStatusCursor = sd.query(
					"NewsfeedAppStatus",
					new String[] { "packagename"},
					"appstatus=?",
					new String[] { "1002" },
					null, null, null);
			Methods.logInfo("marion", " ~ NEWSFEED count: "
					+ appStatusCursor.getCount());
			while (appStatusCursor.moveToNext()) {
				String packageName = appStatusCursor.getString(appStatusCursor.getColumnIndex("packagename"));
				report.packageLocationTypes.put(packageName, 3001);
				report.needActivityPackages.add(packageName);
			}
			appStatusCursor.close();
			appStatusCursor = sd.query(
					"NewsfeedAfterAppStatus",
					new String[] { "packagename"},
					"appstatus=?",
					new String[] { "1002" },
					null, null, null);
			Methods.logInfo("marion", " ~ NEWSFEED_AFTER count: "
					+ appStatusCursor.getCount());
			while (appStatusCursor.moveToNext()) {
					String packageName = appStatusCursor.getString(appStatusCursor.getColumnIndex("packagename"));
					// Newsfeed-after rows go to afterPackageTypes instead, so such a package has
					// no packageLocationTypes entry unless another table also lists it.
					report.afterPackageTypes.put(packageName, 3003);
					report.needActivityPackages.add(packageName);
			}
		} catch (Exception e) {
			Methods.logInfo("marion","initNeedActivityAppList Cursor Exception... " + e.toString());
		} finally {
			// Closing here covers the cursor left open when a query or read throws partway
			// through.
			if (appStatusCursor != null) {
				appStatusCursor.close();
			}
		}
	}
}
