/*
 * Reads a whole table from one of five app databases and hands it to a TabView as a map of string
 * lists. loadTableData wraps the work in a DBInUiRequest posted through DBEvent. Its dbOperation
 * runs queryRows, which picks a SQLiteOpenHelper by database index, selects every column and
 * converts the cursor with cursorToMap. onDbOperationFinishInUI then gives the map to
 * TabView.setData. The index must be 0 to 4, in the order DBFragment uses.
 */
package com.meltavex.mini.android.setting.dbinquire;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltavex.mini.android.contentprovider.BaseProvider;
import com.meltavex.mini.android.contentprovider.BaseProvider$DatabaseHelper;
import com.meltavex.mini.android.contentprovider.CommonProvider;
import com.meltavex.mini.android.contentprovider.CommonProvider$CommonDatabaseHelper;
import com.meltavex.mini.android.newsfeed.monitor.dao.AppStatusDaoHelper;
import com.meltavex.mini.android.statisticsLog.OpLogQueue$OpLogDbHelper;
import com.meltavex.mobile.android.network.talk.db.orm.DatabaseHelper;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBOperation
{
    /** Entry 0 holds the column names, the following entries hold each row's values as strings. */
    static Map<Integer, List<String>> cursorToMap(Cursor cursor)
    {
        int columnCount = cursor.getColumnCount();
        HashMap hashMap = new HashMap();
        String[] columnNames = cursor.getColumnNames();
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i < columnNames.length)
        {
            arrayList.add(columnNames[i]);
            i++;
        }
        hashMap.put(Integer.valueOf(0), arrayList);
        // Rows are numbered from 1 in cursor order. For columns id and name with two rows, the
        // result is {0=[id, name], 1=[1, a], 2=[2, b]}. An empty table gives a map with only key
        // 0.
        int rowKey = 1;
        // moveToNext, starting from the cursor's initial position before the first row, visits
        // every row, so the cursor must not have been moved yet.
        while (cursor.moveToNext())
        {
            ArrayList arrayList2 = new ArrayList();
            int column = 0;
            while (column < columnCount)
            {
                String string;
                // These are Cursor's FIELD_TYPE constants: 1 integer, 2 float, 3 string, 0 null.
                // Nulls become empty strings and blobs (4) fall to the default text. Floats are
                // read with getFloat, so REAL values show with float precision.
                switch (cursor.getType(column))
                {
                    case 1:
                        string = Long.toString(cursor.getLong(column));
                        break;
                    case 2:
                        string = Float.toString(cursor.getFloat(column));
                        break;
                    case 3:
                        string = cursor.getString(column);
                        break;
                    case 0:
                        string = "";
                        break;
                    default:
                        string = "[unknown type]";
                        break;
                }
                arrayList2.add(string);
                column++;
            }
            hashMap.put(Integer.valueOf(rowKey), arrayList2);
            rowKey++;
        }
        return hashMap;
    }

    /**
     * Maps each database index to its helper, as queryRows does; an unknown index gives null.
     */
    private static SQLiteOpenHelper createHelper(Activity activity, int i)
    {
        switch (i)
        {
            case 0:
                return new CommonProvider$CommonDatabaseHelper(activity);
            case 1:
                return new OpLogQueue$OpLogDbHelper(activity);
            case 2:
                return new BaseProvider$DatabaseHelper(new BaseProvider(), activity);
            case 3:
                return new AppStatusDaoHelper(activity, "report_info");
            case 4:
                return new DatabaseHelper(activity);
            default:
                return null;
        }
    }

    /**
     * Reads every row of tableName from database dbIndex, then closes the cursor and the database. The
     * name is joined into the SQL text, so it must be a bare table name like those in
     * DBDataInquireFragment.
     */
    private static Map<Integer, List<String>> queryRows(String tableName, Activity activity, int dbIndex)
    {
        SQLiteOpenHelper commonDatabaseHelper;
        switch (dbIndex)
        {
            case 0:
                commonDatabaseHelper = new CommonProvider$CommonDatabaseHelper(activity);
                break;
            case 1:
                commonDatabaseHelper = new OpLogQueue$OpLogDbHelper(activity);
                break;
            case 2:
                commonDatabaseHelper = new BaseProvider$DatabaseHelper(new BaseProvider(), activity);
                break;
            case 3:
                commonDatabaseHelper = new AppStatusDaoHelper(activity, "report_info");
                break;
            case 4:
                commonDatabaseHelper = new DatabaseHelper(activity);
                break;
            default:
                commonDatabaseHelper = null;
                break;
        }
        // getWritableDatabase may create or upgrade the database file through the helper's usual
        // SQLiteOpenHelper handling.
        SQLiteDatabase writableDatabase = commonDatabaseHelper.getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("select * from " + tableName, null);
        Map<Integer, List<String>> cursorToMap = cursorToMap(rawQuery);
        // The cursor is closed only after cursorToMap has copied every value into strings, and
        // before the database it belongs to is closed.
        rawQuery.close();
        writableDatabase.close();
        return cursorToMap;
    }

    public static void loadTableData(final TabView tabView, final String tableName, final Activity activity, final int dbIndex)
    {
        DBEvent.post(new DBInUiRequest(null)
        {
            private Map<Integer, List<String>> loadData()
            {
                return queryRows(tableName, activity, dbIndex);
            }

            private void showData(Map<Integer, List<String>> map)
            {
                tabView.setData(map);
            }

            @Override
            public final Object dbOperation(Object param)
            {
                // Returns the map that onDbOperationFinishInUI casts back from its result
                // argument.
                return queryRows(tableName, activity, dbIndex);
            }

            @Override
            public final void onDbOperationFinishInUI(Object param, Object result)
            {
                // The cast expects the map built by queryRows, so TabView.setData gets the column
                // names under key 0 and the rows from key 1.
                Map map = (Map) result;
                tabView.setData(map);
            }
        });
    }
}
