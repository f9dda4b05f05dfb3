package com.meltavex.mobile.android.network.talk.db.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;
import com.meltavex.mobile.android.network.talk.db.orm.serializer.TypeSerializer;
import com.meltavex.mobile.android.network.talk.db.orm.util.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The table of one Model class: its name and its @Column fields. The id column is "Id".
 */
public final class TableInfo {
    public static final String ID_NAME = "Id";

    private final Class<? extends Model> type;
    private final String tableName;
    private final Map<Field, String> columns = new LinkedHashMap<Field, String>();

    TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        tableName = table != null ? table.value() : type.getSimpleName();
        // Fields of superclasses first, down to Model.
        List<Class<?>> chain = new ArrayList<Class<?>>();
        for (Class<?> c = type; c != null && c != Model.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                columns.put(field, column.value());
            }
        }
    }

    public Class<? extends Model> getType() {
        return type;
    }

    public String getTableName() {
        return tableName;
    }

    public String getIdName() {
        return ID_NAME;
    }

    public java.util.Collection<Field> getFields() {
        return columns.keySet();
    }

    public String getColumnName(Field field) {
        return columns.get(field);
    }

    /**
     * The type a field's values are stored as: its serializer's stored type, if it has one.
     */
    static Class<?> storedType(Class<?> fieldType) {
        TypeSerializer serializer = Cache.getSerializer(fieldType);
        return serializer != null ? serializer.getSerializedType() : fieldType;
    }

    static String sqlType(Class<?> t) {
        if (t == Integer.class || t == int.class || t == Long.class || t == long.class
                || t == Short.class || t == short.class || t == Byte.class || t == byte.class
                || t == Boolean.class || t == boolean.class
                || ReflectionUtils.isSubclassOf(t, Model.class)) {
            return "INTEGER";
        }
        if (t == Float.class || t == float.class || t == Double.class || t == double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    private String columnDefinition(Field field) {
        Column column = field.getAnnotation(Column.class);
        StringBuilder sb = new StringBuilder();
        sb.append('"').append(columns.get(field)).append("\" ").append(sqlType(storedType(field.getType())));
        if (column.unique()) {
            sb.append(" UNIQUE");
        }
        return sb.toString();
    }

    /**
     * Creates the table and its indexes when missing, and adds the columns an older table lacks.
     * notNull is kept by the save code, not by the schema, so added columns need no default.
     */
    void createOrUpgrade(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS \"").append(tableName).append("\" (")
                .append(ID_NAME).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns.keySet()) {
            sql.append(", ").append(columnDefinition(field));
        }
        sql.append(")");
        db.execSQL(sql.toString());

        HashSet<String> existing = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (Field field : columns.keySet()) {
            String name = columns.get(field);
            if (!existing.contains(name.toLowerCase())) {
                // UNIQUE cannot be added by ALTER TABLE; the index below keeps it.
                db.execSQL("ALTER TABLE \"" + tableName + "\" ADD COLUMN \"" + name + "\" "
                        + sqlType(storedType(field.getType())));
                existing.add(name.toLowerCase());
            }
            Column column = field.getAnnotation(Column.class);
            if (column.index() || column.unique()) {
                db.execSQL("CREATE " + (column.unique() ? "UNIQUE " : "") + "INDEX IF NOT EXISTS \"index_"
                        + tableName + "_" + name + "\" ON \"" + tableName + "\" (\"" + name + "\")");
            }
        }
    }
}
