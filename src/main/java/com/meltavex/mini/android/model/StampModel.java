/*
 * Describes the picture_stamp table and brings older copies of it up to date. getInstance hands
 * out one shared model. getCreateSql lists every current column, so a new table needs no
 * migration. onUpgrade reads the stored version and chains the private update steps, which add
 * columns with ALTER TABLE and patch or delete specific rows. Each step runs in its own
 * transaction. The switch falls through in order, so a table at any version from 294 to 321 gets
 * every step from its version onward.
 */
package com.meltavex.mini.android.model;

import android.database.sqlite.SQLiteDatabase;

import com.meltavex.mini.android.utils.Methods;

public class StampModel extends BaseModel {
    private static StampModel instance;

    private StampModel(String tableName) {
        this.tableName = tableName;
    }

    public static StampModel getInstance() {
        if (instance == null) {
            // The second null check inside the lock covers a caller that passed the first check
            // while another thread was creating the instance.
            synchronized (StampModel.class) {
                if (instance == null) {
                    instance = new StampModel("picture_stamp");
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * ALTER TABLE ADD fails if the column already exists. So this step must run only on a table
     * older than 298, which the switch in onUpgrade arranges.
     */
    private void update294To298(SQLiteDatabase database) {
        Methods.logInfo("updateqbb", "update294To298");
        database.beginTransaction();
        database.execSQL("ALTER TABLE picture_stamp ADD with_limit_count INTEGER");
        database.execSQL("ALTER TABLE picture_stamp ADD limit_count INTEGER");
        database.execSQL("ALTER TABLE picture_stamp ADD photo_count INTEGER");
        database.execSQL("ALTER TABLE picture_stamp ADD with_water_mark INTEGER");
        // Marks the work as done, so endTransaction commits it instead of rolling back all four
        // ALTERs.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    private void update298To299(SQLiteDatabase database) {
        Methods.logInfo("updateqbb", "update298To299");
        database.beginTransaction();
        database.execSQL("ALTER TABLE picture_stamp ADD mark_type INTEGER");
        // Sets mark_type for two stamps picked by stamp_id; every other row keeps NULL in the new
        // column.
        database.execSQL("UPDATE picture_stamp SET mark_type=1 WHERE stamp_id=1247");
        database.execSQL("UPDATE picture_stamp SET mark_type=2 WHERE stamp_id=1245");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    private void update299To300(SQLiteDatabase database) {
        Methods.logInfo("updateqbb", "update299To300");
        database.beginTransaction();
        database.execSQL("ALTER TABLE picture_stamp ADD with_random INTEGER");
        database.execSQL("ALTER TABLE picture_stamp ADD random_urls TEXT");
        // Removes one stamp row by id, in the same transaction as the two new columns.
        database.execSQL("DELETE FROM picture_stamp WHERE stamp_id=1423");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    private void update300To302(SQLiteDatabase database) {
        Methods.logInfo("updateqbb", "update300To302");
        database.beginTransaction();
        database.execSQL("ALTER TABLE picture_stamp ADD with_diy INTEGER");
        database.execSQL("ALTER TABLE picture_stamp ADD word_horizontal INTEGER");
        database.execSQL("ALTER TABLE picture_stamp ADD word_vertical INTEGER");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    private void update302To303(SQLiteDatabase database) {
        Methods.logInfo("updateqbb", "update300To302");
        database.beginTransaction();
        database.execSQL("ALTER TABLE picture_stamp ADD font_size INTEGER");
        database.execSQL("DELETE FROM picture_stamp WHERE stamp_id=2015");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    private void update303To306(SQLiteDatabase database) {
        Methods.logInfo("updateqbb", "update303To306");
        database.beginTransaction();
        database.execSQL("ALTER TABLE picture_stamp ADD word_color INTEGER");
        // Only rows with with_diy=1 get this word_color; the rest keep NULL.
        database.execSQL("UPDATE picture_stamp SET word_color=4278190080 WHERE with_diy=1");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    private void update306To307(SQLiteDatabase database) {
        Methods.logInfo("updateqbb", "update303To306");
        database.beginTransaction();
        database.execSQL("ALTER TABLE picture_stamp ADD with_birthday INTEGER");
        database.execSQL("UPDATE picture_stamp SET with_birthday=1 WHERE stamp_id=2491");
        database.execSQL("UPDATE picture_stamp SET with_birthday=1 WHERE stamp_id=2493");
        database.execSQL("UPDATE picture_stamp SET with_birthday=1 WHERE stamp_id=2495");
        database.execSQL("UPDATE picture_stamp SET with_birthday=1 WHERE stamp_id=2497");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    private void update307To308(SQLiteDatabase database) {
        Methods.logInfo("updatewht", "update306To307");
        database.beginTransaction();
        database.execSQL("ALTER TABLE picture_stamp ADD default_words TEXT");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    private void update308To309(SQLiteDatabase database) {
        database.beginTransaction();
        database.execSQL("ALTER TABLE picture_stamp ADD designer_headurl TEXT");
        database.execSQL("ALTER TABLE picture_stamp ADD designer_name TEXT");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * This step is called after the switch, so it is the last step of every chain.
     */
    private void update309To322(SQLiteDatabase database) {
        database.beginTransaction();
        database.execSQL("ALTER TABLE picture_stamp ADD with_prize TEXT");
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public Class<?> getColumnClass() {
        return StampModel$StampColumn.class;
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public String getCreateSql() {
        // The table already holds every column the upgrade steps add. IF NOT EXISTS leaves an
        // existing table untouched, which is why onUpgrade needs its own ALTER steps.
        return "CREATE TABLE IF NOT EXISTS " + this.tableName + " (_id INTEGER PRIMARY KEY,stamp_id TEXT UNIQUE ON CONFLICT REPLACE,name TEXT,horizontal DOUBLE,vertical DOUBLE,tiny_url TEXT,main_url TEXT,large_url TEXT,local_path TEXT,main_width INTEGER,main_height INTEGER,large_width INTEGER,large_height INTEGER,scale DOUBLE,creat_time INTEGER,vip INTEGER,limited_time_begin INTEGER,limited_time_end INTEGER,is_limited_time INTEGER,show_url TEXT,show_title TEXT,show_sumary TEXT,is_new_chart INTEGER,category_id INTEGER,group_id INTEGER,insert_time INTEGER,with_limit_count INTEGER,limit_count INTEGER,photo_count INTEGER,with_water_mark INTEGER,mark_type INTEGER,with_random INTEGER,random_urls TEXT,with_diy INTEGER,default_words TEXT,word_horizontal INTEGER,word_vertical INTEGER,font_size INTEGER,word_color INTEGER,with_birthday INTEGER,designer_name TEXT,designer_headurl TEXT,with_prize INTEGER);";
    }

    @Override // com.meltavex.mini.android.model.BaseModel
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // newVersion is only logged; which steps run depends on oldVersion alone.
        Methods.logInfo("updateqbb", "StampModel oldVersion:" + oldVersion + ", newVersion:" + newVersion);
        // Tables older than 294 are left entirely to BaseModel.onUpgrade, and none of the steps
        // below run for them.
        if (oldVersion < 294) {
            super.onUpgrade(database, oldVersion, newVersion);
            return;
        }
        // Steps fall through so that every later migration runs as well
        switch (oldVersion) {
            // Example: oldVersion 296 enters here and runs update294To298 and each following call
            // down to update308To309. It then breaks and finishes with update309To322, ten steps
            // in all.
            case 294:
            case 295:
            case 296:
            case 297:
                update294To298(database);
            case 298:
                update298To299(database);
            case 299:
                update299To300(database);
            case 300:
            case 301:
                update300To302(database);
            case 302:
                update302To303(database);
            // Example: oldVersion 304 runs update303To306, update306To307, update307To308 and
            // update308To309, then update309To322 after the switch.
            case 303:
            case 304:
            case 305:
                update303To306(database);
            case 306:
                update306To307(database);
            case 307:
                update307To308(database);
            case 308:
                update308To309(database);
                // Ends the chain so control skips the 309 to 321 labels and goes on to
                // update309To322 below.
                break;
            case 309:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 315:
            case 316:
            case 317:
            case 318:
            case 319:
            case 320:
            case 321:
                // Versions 309 through 321 need only the final step, so they leave the switch and
                // run update309To322.
                break;
            default:
                // Any other version, including 322 and above, returns without touching the table.
                return;
        }
        // Reached only through a break, for every start version from 294 to 321.
        update309To322(database);
    }
}
