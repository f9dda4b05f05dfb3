/*
 * Converts Calendar values to and from epoch milliseconds stored as a Long column for the ORM's
 * TypeSerializer mechanism. The time zone is not stored: deserialize rebuilds the Calendar with
 * Calendar.getInstance, so it carries the device's default zone.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import com.meltavex.mobile.android.network.talk.db.orm.serializer.TypeSerializer;

import java.util.Calendar;

/**
 * 时间类序列化工具
 */
public final class CalendarSerializer extends TypeSerializer {
    @Override
    public final Class<Calendar> getDeserializedType() {
        return Calendar.class;
    }

    @Override
    public final Class<Long> getSerializedType() {
        return Long.class;
    }

    private static Long calendarToMillis(Calendar calendar) {
        return calendar.getTimeInMillis();
    }

    private static Calendar millisToCalendar(Long millis ) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    @Override
    public final Object serialize( Object data ) {
        return calendarToMillis((Calendar) data);
    }

    @Override
    public final Object deserialize(Object data) {
        return millisToCalendar((Long) data);
    }
}
