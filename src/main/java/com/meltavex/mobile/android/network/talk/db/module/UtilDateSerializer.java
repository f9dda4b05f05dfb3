/*
 * Lets the ORM store java.util.Date values in a long column as epoch milliseconds and rebuild them
 * as java.util.Date.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import com.meltavex.mobile.android.network.talk.db.orm.serializer.TypeSerializer;

import java.util.Date;

public final class UtilDateSerializer extends TypeSerializer {

    private static Long toMillis(Object data) {
        if (data == null) {
            return null;
        }
        return ((java.util.Date)data).getTime();
    }

    private static Date fromMillis(Object data) {
        if (data == null) {
            return null;
        }
        return new java.util.Date(((Long)data).longValue());
    }

    @Override
    public final Object deserialize(Object data) {
        if (data == null) {
            return null;
        }
        // cast date back to java.util.Date
        return new java.util.Date(((Long)data).longValue());
    }

    @Override
    public final Class<?> getSerializedType() {
        // The primitive long class is reported as the stored type, matching what serialize
        // returns.
        return Long.TYPE;
    }

    @Override
    public final Object serialize(Object data) {
        if (data == null) {
            return null;
        }
        // Input must be a java.util.Date; its getTime milliseconds are what gets stored.
        return ((java.util.Date)data).getTime();
    }

    @Override
    public final Class<?> getDeserializedType() {
        return java.util.Date.class;
    }

}
