package com.meltavex.mobile.android.network.talk.db.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.db.orm.serializer.TypeSerializer;
import com.meltavex.mobile.android.network.talk.db.orm.util.Log;
import com.meltavex.mobile.android.network.talk.db.orm.util.ReflectionUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A row of the table its subclass names with @Table; the @Column fields are its columns and Id
 * its primary key. Subclasses hook into the life cycle through onCreate, onQueryFinish,
 * needInsert, onBeginSave and onAfterSave.
 */
public abstract class Model implements Cloneable, java.io.Serializable {
    /**
     * Classes whose onCreate is running on this thread: models of the same class built inside it
     * (an onCreate that loads rows of its own table) skip theirs instead of recursing.
     */
    private static final ThreadLocal<HashSet<Class<?>>> creating = new ThreadLocal<HashSet<Class<?>>>() {
        @Override
        protected HashSet<Class<?>> initialValue() {
            return new HashSet<Class<?>>();
        }
    };

    private Long mId = null;

    public Model() {
        HashSet<Class<?>> active = creating.get();
        if (active.add(getClass())) {
            try {
                onCreate();
            } finally {
                active.remove(getClass());
            }
        }
    }

    public final Long getId() {
        return mId;
    }

    public final void setId(Long id) {
        mId = id;
    }

    /**
     * Called from the constructor.
     */
    protected void onCreate() {
    }

    /**
     * Called after the columns of a loaded row were read into this object.
     */
    public void onQueryFinish() {
    }

    /**
     * Asked before a new row (no Id yet) is inserted; false skips the save.
     */
    public boolean needInsert() {
        return true;
    }

    /**
     * Called before the row is written; insert is true when it has no Id yet.
     */
    public void onBeginSave(boolean insert) {
    }

    /**
     * Called after the row was written; insert is true when it was new.
     */
    public void onAfterSave(boolean insert) {
    }

    /**
     * Inserts the row, or updates it when it has an Id, and returns the Id.
     */
    public final Long save() {
        boolean insert = mId == null;
        if (insert && !needInsert()) {
            return mId;
        }
        onBeginSave(insert);
        TableInfo info = Cache.getTableInfo(getClass());
        SQLiteDatabase db = Cache.openDatabase();
        ContentValues values = new ContentValues();
        for (Field field : info.getFields()) {
            try {
                putValue(values, info.getColumnName(field), toDatabaseValue(field.getType(), field.get(this)));
            } catch (IllegalAccessException e) {
                Log.error("Failed to read " + field.getName(), e);
            }
        }
        if (mId == null) {
            long rowId = db.insert('"' + info.getTableName() + '"', null, values);
            mId = rowId == -1 ? null : rowId;
        } else {
            int rows = db.update('"' + info.getTableName() + '"', values, TableInfo.ID_NAME + "=?",
                    new String[]{String.valueOf(mId)});
            if (rows == 0) {
                // The Id came from elsewhere (setId) and its row is gone: write it anew.
                values.put(TableInfo.ID_NAME, mId);
                db.insert('"' + info.getTableName() + '"', null, values);
            }
        }
        onAfterSave(insert);
        return mId;
    }

    /**
     * Reads this object's row again by its Id into the column fields; nothing changes when it has
     * no Id or the row is gone.
     */
    public final void reload() {
        if (mId == null) {
            return;
        }
        Model fresh = load(getClass(), mId);
        if (fresh == null) {
            return;
        }
        for (Field field : Cache.getTableInfo(getClass()).getFields()) {
            try {
                field.set(this, field.get(fresh));
            } catch (IllegalAccessException e) {
                Log.error("Failed to reload " + field.getName(), e);
            }
        }
        onQueryFinish();
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = Cache.getTableInfo(getClass());
        Cache.openDatabase().delete('"' + info.getTableName() + '"', TableInfo.ID_NAME + "=?",
                new String[]{String.valueOf(mId)});
    }

    /**
     * Saves all models in one transaction.
     */
    public static void transactionSave(List<? extends Model> models) {
        if (models == null) {
            return;
        }
        ActiveAndroid.beginTransaction();
        try {
            for (Model model : models) {
                model.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static void transactionSave(Model model) {
        ArrayList<Model> list = new ArrayList<Model>();
        list.add(model);
        transactionSave(list);
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        return new Select().from(type).where(TableInfo.ID_NAME + "=?", id).executeSingle();
    }

    /**
     * The first row that matches the where clause, or null.
     */
    public static <T extends Model> T load(Class<T> type, String where, Object... args) {
        return new Select().from(type).where(where, args).executeSingle();
    }

    /**
     * The rows of type whose column foreignKey refers to this row.
     */
    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where('"' + foreignKey + "\" = ?", getId()).execute();
    }

    public static <T extends Model> List<T> all(Class<T> type) {
        return new Select().from(type).execute();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    // ---- values between fields and columns

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Short) {
            values.put(column, (Short) value);
        } else if (value instanceof Byte) {
            values.put(column, (Byte) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            values.put(column, value.toString());
        }
    }

    /**
     * The value stored for a field or bound for a query argument: serializers first, then
     * booleans as 1/0, enums by name, models by Id.
     */
    public static Object toDatabaseValue(Class<?> type, Object value) {
        if (value == null) {
            return null;
        }
        TypeSerializer serializer = Cache.getSerializer(type != null ? type : value.getClass());
        if (serializer != null) {
            value = serializer.serialize(value);
            if (value == null) {
                return null;
            }
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Model) {
            return ((Model) value).getId();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

    public static Object toDatabaseValue(Object value) {
        return toDatabaseValue(value == null ? null : value.getClass(), value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readColumn(Cursor cursor, int index, Class<?> fieldType) {
        if (cursor.isNull(index)) {
            return null;
        }
        TypeSerializer serializer = Cache.getSerializer(fieldType);
        Class<?> t = serializer != null ? serializer.getSerializedType() : fieldType;
        Object value;
        if (t == Integer.class || t == int.class) {
            value = cursor.getInt(index);
        } else if (t == Long.class || t == long.class) {
            value = cursor.getLong(index);
        } else if (t == Short.class || t == short.class) {
            value = cursor.getShort(index);
        } else if (t == Byte.class || t == byte.class) {
            value = (byte) cursor.getInt(index);
        } else if (t == Float.class || t == float.class) {
            value = cursor.getFloat(index);
        } else if (t == Double.class || t == double.class) {
            value = cursor.getDouble(index);
        } else if (t == Boolean.class || t == boolean.class) {
            value = cursor.getLong(index) != 0;
        } else if (t == Character.class || t == char.class) {
            String s = cursor.getString(index);
            value = s.length() > 0 ? s.charAt(0) : null;
        } else if (t == byte[].class) {
            value = cursor.getBlob(index);
        } else if (t.isEnum()) {
            try {
                value = Enum.valueOf((Class<? extends Enum>) t, cursor.getString(index));
            } catch (IllegalArgumentException e) {
                value = null;
            }
        } else if (ReflectionUtils.isSubclassOf(t, Model.class)) {
            value = load((Class<? extends Model>) t, cursor.getLong(index));
        } else {
            value = cursor.getString(index);
        }
        if (serializer != null) {
            value = serializer.deserialize(value);
        }
        return value;
    }

    /**
     * Reads the current row of the cursor into this object and calls onQueryFinish.
     */
    public final void loadFromCursor(Cursor cursor) {
        TableInfo info = Cache.getTableInfo(getClass());
        int idIndex = cursor.getColumnIndex(TableInfo.ID_NAME);
        if (idIndex >= 0 && !cursor.isNull(idIndex)) {
            mId = cursor.getLong(idIndex);
        }
        for (Field field : info.getFields()) {
            int index = cursor.getColumnIndex(info.getColumnName(field));
            if (index < 0) {
                continue;
            }
            try {
                Object value = readColumn(cursor, index, field.getType());
                // A NULL column leaves a primitive field at its initial value.
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(this, value);
                }
            } catch (Exception e) {
                Log.error("Failed to read column " + info.getColumnName(field), e);
            }
        }
        onQueryFinish();
    }

    /**
     * Builds the models of every row of the cursor; the cursor is not closed.
     */
    public static <T extends Model> List<T> processCursor(Class<T> type, Cursor cursor) {
        List<T> list = new ArrayList<T>();
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                model.loadFromCursor(cursor);
                list.add(model);
            }
        } catch (Exception e) {
            Log.error("Failed to process cursor of " + type.getName(), e);
        }
        return list;
    }
}
