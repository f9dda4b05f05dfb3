package com.meltavex.mobile.android.network.talk.db.orm.query;

import com.meltavex.mobile.android.network.talk.db.orm.Model;

/**
 * SELECT: new Select().from(Type.class).where("col = ?", value).execute().
 */
public final class Select {
    private final String[] columns;

    public Select() {
        columns = null;
    }

    public Select(String... columns) {
        this.columns = columns;
    }

    public From from(Class<? extends Model> type) {
        return new From(type, From.Kind.SELECT, columns, null, null);
    }
}
