/*
 * Creates, migrates and downgrades the SQLite database opened by CommonProvider, using static
 * tables from that class. On a fresh database it runs the create SQL of each entry in
 * modelsByCode. On upgrade it uses modifiedRecords to pick which models migrate. On downgrade it
 * drops every registered table and rebuilds the schema, so local data is lost.
 */
package com.meltavex.mini.android.contentprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltavex.mini.android.model.BaseModel;
import com.meltavex.mini.android.utils.Methods;

import java.util.HashSet;
import java.util.Map;

public class CommonProvider$CommonDatabaseHelper extends
        SQLiteOpenHelper {
    /**
     * The file name and version come from CommonProvider. SQLiteOpenHelper compares that version
     * with the one stored in the file and calls onUpgrade or onDowngrade when they differ.
     */
    public CommonProvider$CommonDatabaseHelper(Context context) {
        super(context, CommonProvider.dbFileName, null, CommonProvider.dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Methods.logInfo(this, "-------create account table ");
        for (Map.Entry<Integer, BaseModel> entry : CommonProvider.modelsByCode.entrySet()) {
            BaseModel item = entry.getValue();
            db.execSQL(item.getCreateSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 数据库升级策略在modifiedRecords里.upgrade时直接调用各升级的model的onUpgrade方法.
        HashSet<BaseModel> needUpgradeModels = new HashSet<BaseModel>();
        // A database older than legacyVersionLimit migrates every model: with oldVersion 5 and a
        // limit of 6, all registered models run onUpgrade.
        if (oldVersion < CommonProvider.legacyVersionLimit) {// 在重构version之前的旧版本数据库: 升级全部model
            needUpgradeModels.addAll(CommonProvider.modelsByCode.values());
        } else if (CommonProvider.modifiedRecords.length > 0) {
            for (ModifiedDBRecord record : CommonProvider.modifiedRecords) {
                // A record counts when oldVersion < version <= newVersion. For example, going from
                // 12 to 23 selects records 13 to 18, 22 and 23, which gives Account, FakeAccount,
                // Emonticons and LikeType. The HashSet runs each model's onUpgrade once even when
                // several records name it.
                if (record.version > oldVersion
                        && record.version <= newVersion) {
                    needUpgradeModels.addAll(record.models);
                }
            }
        }
        for (BaseModel model : needUpgradeModels) {
            // Each model receives the full old and new versions, so it must handle a jump across
            // several versions itself.
            model.onUpgrade(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Map.Entry<Integer, BaseModel> entry : CommonProvider.modelsByCode.entrySet()) {
            db.execSQL("DROP TABLE IF EXISTS "
                    + entry.getValue().tableName);
        }
        // Re-running onCreate after the drops rebuilds every table at the current version.
        onCreate(db);
    }
}
