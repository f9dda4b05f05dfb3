/*
 * Creates, upgrades and downgrades the app's SQLite database through Android's SQLiteOpenHelper,
 * taking the database name, version and table models from BaseProvider. Every model in
 * BaseProvider.modelsByCode supplies its own create SQL and upgrade logic. After creating or
 * upgrading the schema, it seeds one pull-update-time row per page name. It also records launch
 * and upgrade facts in the "MY_PREF" shared preferences.
 */
package com.meltavex.mini.android.contentprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.model.BaseModel;
import com.meltavex.mini.android.model.PullUpdateTimeModel;
import com.meltavex.mini.android.utils.Methods;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

public class BaseProvider$DatabaseHelper extends SQLiteOpenHelper {
    private BaseProvider$DatabaseHelper dbHelper;
    private BaseProvider provider;
    /**
     * Page names that each get one row in the pull-update-time table, with an empty type and the
     * current time.
     */
    private String[] tableNames = new String[]{"friend", "page", "atFriend", "chatFriend", "newsfeed_all", "newsfeed_specialconcern", "newsfeed_friendcontent", "newsfeed_status", "newsfeed_photo", "newsfeed_location", "newsfeed_share", "newsfeed_blog", "profile_visitors", "profile_minifeed", "profile_info", "profile_gossip", "profile_album", "profile_status", "profile_blog", "profile_share", "profile_collection", "news_all", "news_friends", "news_birthday", "news_feed"};

    public BaseProvider$DatabaseHelper(BaseProvider baseProvider, Context context) {
        // SQLiteOpenHelper compares this version with the one stored in the database file to
        // choose among onCreate, onUpgrade and onDowngrade.
        super(context, baseProvider.getDatabaseName(), null, BaseProvider.databaseVersion);
        this.provider = baseProvider;
    }

    private BaseProvider$DatabaseHelper getOrCreateHelper(Context context) {
        if (this.dbHelper == null) {
            this.dbHelper = new BaseProvider$DatabaseHelper(this.provider, context);
        }
        return this.dbHelper;
    }

    private void initPullUpdateTime(SQLiteDatabase db) {
        Methods.logInfo("", "-----initPullUpdateTime");
        for (String str : this.tableNames) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("pageName", str);
            contentValues.put("type", "");
            // The time is local wall-clock time formatted as yyyy-MM-dd HH:mm:ss, so all rows
            // written in one pass share roughly the same stamp.
            contentValues.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            db.insert(PullUpdateTimeModel.getInstance().tableName, null, contentValues);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Methods.logInfo(this, "-------create table ");
        // Creates one table per registered model, in the map's iteration order; a failing
        // statement throws and aborts creation.
        for (Map.Entry<Integer, BaseModel> entry : BaseProvider.modelsByCode.entrySet()) {
            db.execSQL(entry.getValue().getCreateSql());
        }
        // Seeding runs after the create loop so that the pull-update-time rows are inserted only
        // after the model tables have been created.
        initPullUpdateTime(db);
        // commit() writes synchronously, so the launch time is saved before onCreate returns.
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putLong("first_launch_time", System.currentTimeMillis()).commit();
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Methods.logInfo(this, "DOWNGRADEING");
        for (Map.Entry<Integer, BaseModel> entry : BaseProvider.modelsByCode.entrySet()) {
            // Drops every model table, so a downgrade deletes all stored data before onCreate
            // rebuilds the schema and resets first_launch_time.
            db.execSQL("DROP TABLE IF EXISTS " + entry.getValue().tableName);
        }
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean("is_upgrade_database", true).commit();
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Methods.logInfo(this, "UPGRADEING");
        HashSet<BaseModel> hashSet = new HashSet<>();
        // Below fullUpgradeFromVersion, every model is upgraded. The set keeps a model listed at
        // several versions from running twice. Each model receives the whole old-to-new range at
        // once.
        if (oldVersion < BaseProvider.fullUpgradeFromVersion) {
            hashSet.addAll(BaseProvider.modelsByCode.values());
        } else if (BaseProvider.modifiedDbRecords.length > 0) {
            // Only upgrade the models whose schema changed in (oldVersion, newVersion].
            for (ModifiedDBRecord modifiedDBRecord : BaseProvider.modifiedDbRecords) {
                // With oldVersion 5 and newVersion 7, records at versions 6 and 7 are selected and
                // a record at 5 is not.
                if (modifiedDBRecord.version > oldVersion && modifiedDBRecord.version <= newVersion) {
                    hashSet.addAll(modifiedDBRecord.models);
                }
            }
        }
        // If no record matches, no model runs its upgrade, but the flag below is still set and the
        // rows are still seeded.
        for (BaseModel model : hashSet) {
            model.onUpgrade(db, oldVersion, newVersion);
        }
        RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putBoolean("is_upgrade_database", true).commit();
        initPullUpdateTime(db);
    }
}
