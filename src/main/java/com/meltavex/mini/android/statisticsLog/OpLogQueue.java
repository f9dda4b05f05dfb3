/*
 * Buffers operation log items in memory, stores them in SQLite and uploads them from a background
 * daemon. addLog pushes onto a lock-free queue and starts the daemon if none is running. The
 * daemon periodically calls drainQueueToDb, which moves queued items into the table and raises
 * pendingCount, and sendStoredLogs, which reads up to 100 rows for user 0 and the current user,
 * sends them, deletes them and resets the count. Daemon start-up, daemon exit and sending share
 * the instance lock.
 */
package com.meltavex.mini.android.statisticsLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.SysUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class OpLogQueue {
    /**
     * Filled by addLog from any thread and emptied only by drainQueueToDb on the daemon thread.
     */
    final ConcurrentLinkedQueue<OpLogItem> itemQueue;
    private SQLiteQueryBuilder queryBuilder;
    private final OpLogQueue$OpLogDbHelper dbHelper;
    private final OpLogSender sender;
    /**
     * True when this process's name equals the package name; other processes store logs but do not
     * upload them.
     */
    private final boolean isMainProcess;
    /**
     * Column positions are looked up once from the first non-empty cursor and reused by
     * cursorToItem for every later row.
     */
    private Map<String, Integer> columnIndexMap;
    /**
     * Null while no daemon runs. It is set under the instance lock by ensureDaemonStarted and
     * cleared under the same lock by the daemon on exit; being volatile lets the unlocked first
     * check see the latest value.
     */
    volatile OpLogQueue$DaemonThread daemonThread;
    /**
     * Counts rows inserted since the last upload; it drives the over-50 send trigger and the idle
     * exit check.
     */
    int pendingCount;

    /**
     * Runs once, through the holder; it needs the application context to be ready for the database
     * helper and the process check.
     */
    OpLogQueue() {
        this.itemQueue = new ConcurrentLinkedQueue();
        this.pendingCount = 0;
        this.sender = new OpLogSender();
        Context context = RenrenApplication.getContext();
        this.dbHelper = new OpLogQueue$OpLogDbHelper(context);
        // A null process name becomes empty, so the comparison below cannot throw and the process
        // is treated as not the main one.
        String processName = SysUtils.getProcessName(context);
        if (processName == null) {
            processName = "";
        }
        this.isMainProcess = processName.equals(context.getPackageName());
    }

    static OpLogQueue getInstance() {
        return OpLogQueue$Holder.INSTANCE;
    }

    void insertLogs(Collection<OpLogItem> items) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        for (OpLogItem item : items) {
            ContentValues values = toContentValues(item);
            // Conflict mode 4 is SQLiteDatabase.CONFLICT_IGNORE, so an item whose timestamp
            // already exists is skipped instead of overwriting the stored row.
            db.insertWithOnConflict("oplog_item", null, values, 4);
        }
    }

    /**
     * Deletes rows by their time_stamp key; items with timestamps 10 and 20 give "delete from
     * oplog_item where time_stamp in (10,20)". The only caller passes non-empty batches just read
     * from the table.
     */
    private void deleteLogs(Collection<OpLogItem> items) {
        String where = "";
        for (OpLogItem item : items) {
            if (where.length() > 0) {
                where = where + ",";
            }
            where = where + Long.toString(item.timestamp);
        }
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.execSQL("delete from oplog_item where time_stamp in (" + where + ")");
    }

    /**
     * Returns at most 100 rows belonging to user 0 or the given uid, or null when none match. For
     * example, uid 42 gives the filter "uid in (0,42)", and uid 0 gives "uid in (0)".
     */
    private Collection<OpLogItem> queryLogs(long uid, int count) {
        if (this.queryBuilder == null) {
            this.queryBuilder = new SQLiteQueryBuilder();
            this.queryBuilder.setTables("oplog_item");
        }
        String uidStr = "";
        if (0 != uid) {
            uidStr = "," + uid;
        }
        Cursor cursor = this.queryBuilder.query(this.dbHelper.getReadableDatabase(), null,
                "uid in (0" + uidStr + ")", null, null, null, null, Integer.toString(100));
        Collection<OpLogItem> items = null;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (this.columnIndexMap == null) {
                    this.columnIndexMap = new HashMap(8);
                    this.columnIndexMap.put("time_stamp", cursor.getColumnIndexOrThrow("time_stamp"));
                    this.columnIndexMap.put("uid", cursor.getColumnIndexOrThrow("uid"));
                    this.columnIndexMap.put("opkey", cursor.getColumnIndexOrThrow("opkey"));
                    this.columnIndexMap.put("lparam", cursor.getColumnIndexOrThrow("lparam"));
                    this.columnIndexMap.put("rparam", cursor.getColumnIndexOrThrow("rparam"));
                    this.columnIndexMap.put("extra", cursor.getColumnIndexOrThrow("extra"));
                }
                items = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    items.add(cursorToItem(cursor));
                }
            }
        }
        cursor.close();
        return items;
    }

    private static ContentValues toContentValues(OpLogItem item) {
        ContentValues values = new ContentValues();
        values.put("time_stamp", Long.valueOf(item.timestamp));
        values.put("uid", Long.valueOf(item.uid));
        values.put("opkey", item.key);
        values.put("lparam", item.category);
        values.put("rparam", item.action);
        values.put("extra", item.extra);
        return values;
    }

    /**
     * Builds an item from the current cursor row and needs columnIndexMap filled first. Column
     * opkey maps to key, lparam to category and rparam to action, mirroring toContentValues.
     */
    private OpLogItem cursorToItem(Cursor cursor) {
        OpLogItem item = new OpLogItem(cursor.getString(this.columnIndexMap.get("opkey").intValue()));
        item.timestamp = cursor.getLong(this.columnIndexMap.get("time_stamp").intValue());
        item.uid = cursor.getLong(this.columnIndexMap.get("uid").intValue());
        item.category = cursor.getString(this.columnIndexMap.get("lparam").intValue());
        item.action = cursor.getString(this.columnIndexMap.get("rparam").intValue());
        item.extra = cursor.getString(this.columnIndexMap.get("extra").intValue());
        return item;
    }

    /**
     * Double-checked start: the unlocked check avoids taking the lock on every addLog, and the
     * second check under the lock keeps two callers from each starting a daemon.
     */
    private void ensureDaemonStarted() {
        if (this.daemonThread == null) {
            synchronized (this) {
                if (this.daemonThread == null) {
                    this.daemonThread = new OpLogQueue$DaemonThread(this);
                    this.daemonThread.start();
                }
            }
        }
    }

    /**
     * Runs on the daemon thread and polls until the queue is empty, so items added during the loop
     * join the same batch. The list is created only when at least one item exists, and
     * pendingCount rises by the batch size.
     */
    void drainQueueToDb() {
        ArrayList<OpLogItem> items = null;
        while (true) {
            OpLogItem item = this.itemQueue.poll();
            if (item == null) {
                break;
            }
            if (items == null) {
                // Sized to the items still queued plus ten to limit regrowth while polling.
                items = new ArrayList(this.itemQueue.size() + 10);
            }
            items.add(item);
        }
        if (items != null) {
            insertLogs(items);
            this.pendingCount += items.size();
        }
    }

    // Only the main process uploads; stored logs are sent in batches of 100 until a smaller batch remains.
    final synchronized void sendStoredLogs() {
        // Resetting the count without sending keeps the over-50 trigger from firing every tick and
        // lets the idle exit go ahead; the stored rows stay in the table.
        if (!this.isMainProcess) {
            this.pendingCount = 0;
            return;
        }
        ArrayList<OpLogItem> items;
        do {
            // The user id is read again for each batch, so a change of user between batches
            // changes which rows are selected.
            long currentUserId = Variables.user_id;
            if (this.queryBuilder == null) {
                this.queryBuilder = new SQLiteQueryBuilder();
                this.queryBuilder.setTables("oplog_item");
            }
            StringBuilder append = new StringBuilder(",");
            String uidStr = "";
            if (0 != currentUserId) {
                uidStr = append.append(currentUserId).toString();
            }
            Cursor cursor = this.queryBuilder.query(this.dbHelper.getReadableDatabase(), null, "uid in (0" + uidStr + ")",
                    null, null, null, null, Integer.toString(100));
            items = null;
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (this.columnIndexMap == null) {
                        this.columnIndexMap = new HashMap(8);
                        this.columnIndexMap.put("time_stamp", cursor.getColumnIndexOrThrow("time_stamp"));
                        this.columnIndexMap.put("uid", cursor.getColumnIndexOrThrow("uid"));
                        this.columnIndexMap.put("opkey", cursor.getColumnIndexOrThrow("opkey"));
                        this.columnIndexMap.put("lparam", cursor.getColumnIndexOrThrow("lparam"));
                        this.columnIndexMap.put("rparam", cursor.getColumnIndexOrThrow("rparam"));
                        this.columnIndexMap.put("extra", cursor.getColumnIndexOrThrow("extra"));
                    }
                    items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        items.add(cursorToItem(cursor));
                    }
                }
            }
            cursor.close();
            if (items != null) {
                new StringBuilder("postLogs: ").append(items.size());
                // If sending throws, deleteLogs is skipped and the rows stay for a later attempt;
                // the exception leaves this method and is absorbed by the daemon loop.
                this.sender.send(items);
                deleteLogs(items);
                this.pendingCount = 0;
            }
            // A full batch of 100 may mean more rows remain, so the loop queries again. For
            // example, 250 rows go out as 100, 100 and 50, while with 200 rows the loop ends when
            // the third query finds nothing.
            if (items == null) {
                break;
            }
        } while (items.size() == 100);
    }

    /**
     * Callable from any thread; the item is queued before the daemon check, so the daemon's next
     * drain picks it up.
     */
    public final void addLog(OpLogItem item) {
        new StringBuilder("addLog: ").append(item.toLogString());
        this.itemQueue.add(item);
        ensureDaemonStarted();
    }
}
