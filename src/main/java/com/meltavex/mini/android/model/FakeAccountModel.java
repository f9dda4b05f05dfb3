/*
 * Defines the "fake_account" SQLite table as a lazily created singleton model. getCreateSql builds
 * its schema from the FakeAccount column names, and getUri forms the content URI under AUTHORITY.
 * insert writes a row and announces it to content observers. Schema upgrades go to the base
 * class's defaultUpgrade.
 */
package com.meltavex.mini.android.model;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

public class FakeAccountModel extends BaseModel{
    public static final String AUTHORITY = "com.meltavex.mobile.common";

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static FakeAccountModel instance;

    private FakeAccountModel(String tb_name){
        this.tableName = tb_name;
    }

    public static FakeAccountModel getInstance() {
        if (null == instance) {
            instance = new FakeAccountModel("fake_account");
        }
        return instance;
    }

    @Override
    public String getCreateSql() {

        // Columns in order are _id as the integer key, then id, real_id, name and head_url. No
        // column has a UNIQUE constraint, so inserting the same account twice adds two separate
        // rows.
        StringBuilder sBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sBuilder.append(tableName).append(" (");
        sBuilder.append(FakeAccount._ID).append(" INTEGER PRIMARY KEY,");
        sBuilder.append(FakeAccount.UID).append(" INTEGER,");
        sBuilder.append(FakeAccount.REAL_ID).append(" INTEGER,");
        sBuilder.append(FakeAccount.NAME).append(" TEXT,");
        sBuilder.append(FakeAccount.HEAD_URL).append(" TEXT");
        sBuilder.append(");");

        return sBuilder.toString();
    }

    public static final class FakeAccount implements BaseColumns {
        /**
         * UID maps to the column "id", which is distinct from BaseColumns._ID ("_id"), the table's
         * primary key.
         */
        public static final String UID = "id";
        public static final String REAL_ID = "real_id";
        public static final String NAME = "name";
        public static final String HEAD_URL = "head_url";
    }

    @Override
    public Class<FakeAccount> getColumnClass() {
        return FakeAccount.class;
    }

    @Override
    public Uri getUri() {
        return Uri.parse("content://" + AUTHORITY + "/" + tableName);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values,
            SQLiteOpenHelper openHelper, Context context) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 on failure; only a positive id leads
        // to a notification.
        long rowId = db.insert(tableName, null, values);
        if (rowId > 0) {
            // The returned URI is the table URI with the row id appended, for example
            // .../fake_account/5. Observers of that URI are notified of the change.
            Uri userUri = ContentUris.withAppendedId(getUri(), rowId);
            context.getContentResolver().notifyChange(userUri, null);
            return userUri;
        }

        // A failed insert returns null and sends no change notification.
        return null;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        defaultUpgrade(db);
    }
}
