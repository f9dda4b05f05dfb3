package com.meltavex.mobile.android.network.talk.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meltavex.mobile.android.network.talk.db.module.CalendarSerializer;
import com.meltavex.mobile.android.network.talk.db.module.SqlDateSerializer;
import com.meltavex.mobile.android.network.talk.db.module.UtilDateSerializer;
import com.meltavex.mobile.android.network.talk.db.module.XMPPNodeSerializer;
import com.meltavex.mobile.android.network.talk.db.orm.serializer.SerializeSubClass;
import com.meltavex.mobile.android.network.talk.db.orm.serializer.TypeSerializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the open database, the table of each Model class and the type serializers.
 */
public final class Cache {
    private static Context context;
    private static DatabaseHelper helper;
    private static final HashMap<Class<?>, TableInfo> tableInfos = new HashMap<Class<?>, TableInfo>();
    private static final List<TypeSerializer> serializers = new ArrayList<TypeSerializer>();

    static {
        serializers.add(new CalendarSerializer());
        serializers.add(new SqlDateSerializer());
        serializers.add(new UtilDateSerializer());
        serializers.add(new XMPPNodeSerializer());
    }

    private Cache() {
    }

    public static synchronized void initialize(Context ctx) {
        if (helper != null) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        for (TableInfo info : tableInfos.values()) {
            info.createOrUpgrade(db);
        }
    }

    public static synchronized boolean isInitialized() {
        return helper != null;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized SQLiteDatabase openDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return helper.getWritableDatabase();
    }

    public static SQLiteDatabase getDatabase() {
        return openDatabase();
    }

    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        context = null;
    }

    /**
     * The table of a Model class; its table is created (or given its new columns) on first use.
     */
    public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
        TableInfo info = tableInfos.get(type);
        if (info == null) {
            info = new TableInfo(type);
            tableInfos.put(type, info);
            if (helper != null) {
                info.createOrUpgrade(helper.getWritableDatabase());
            }
        }
        return info;
    }

    static synchronized Collection<TableInfo> getTableInfos() {
        return new ArrayList<TableInfo>(tableInfos.values());
    }

    public static synchronized void registerSerializer(TypeSerializer serializer) {
        serializers.add(serializer);
    }

    /**
     * The serializer for a field type: one declared for that type, or for a superclass marked
     * with @SerializeSubClass.
     */
    public static synchronized TypeSerializer getSerializer(Class<?> type) {
        for (TypeSerializer s : serializers) {
            if (s.getDeserializedType() == type) {
                return s;
            }
        }
        for (TypeSerializer s : serializers) {
            Class<?> base = s.getDeserializedType();
            if (base.isAnnotationPresent(SerializeSubClass.class) && base.isAssignableFrom(type)) {
                return s;
            }
        }
        return null;
    }
}
