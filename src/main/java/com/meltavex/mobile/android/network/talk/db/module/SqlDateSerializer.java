/*
 * Lets the ORM store java.sql.Date values in a long column as epoch milliseconds and read them
 * back as java.sql.Date.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import com.meltavex.mobile.android.network.talk.db.orm.serializer.TypeSerializer;

import java.sql.Date;

public final class SqlDateSerializer extends TypeSerializer {

    private static Long toMillis(Object data) {
        if (data == null) {
            return null;
        }
        return ((java.sql.Date)data).getTime();
    }

    private static Date fromMillis(Object data) {
        if (data == null) {
            return null;
        }
        return new java.sql.Date(((Long)data).longValue());
    }

    /**
     * Null passes through unchanged. Any other input must be a Long, as serialize produces. For
     * example, 86400000L becomes the date one day after the epoch.
     */
    @Override
    public final Object deserialize(Object data) {
        if (data == null) {
            return null;
        }
        // cast date back to java.sql.Date
        return new java.sql.Date(((Long)data).longValue());
    }

    @Override
    public final Class<?> getSerializedType() {
        // Long.TYPE is the primitive long class, declared as the stored column type.
        return Long.TYPE;
    }

    @Override
    public final Object serialize(Object data) {
        if (data == null) {
            return null;
        }
        // Input must be a java.sql.Date; getTime gives its milliseconds since the epoch.
        return ((java.sql.Date)data).getTime();
    }

    @Override
    public final Class<?> getDeserializedType() {
        return java.sql.Date.class;
    }

}
