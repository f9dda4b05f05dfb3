package com.meltavex.mobile.android.network.talk.db.orm.query;

import com.meltavex.mobile.android.network.talk.db.orm.Model;

/**
 * UPDATE: new Update(Type.class).set("col = ?", value).where("col2 = ?", v2).execute().
 */
public final class Update {
    private final Class<? extends Model> type;

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    public Set set(String set) {
        return new Set(type, set, new Object[0]);
    }

    public Set set(String set, Object... args) {
        return new Set(type, set, args);
    }
}
