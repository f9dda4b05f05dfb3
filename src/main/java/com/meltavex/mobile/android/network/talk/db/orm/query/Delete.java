package com.meltavex.mobile.android.network.talk.db.orm.query;

import com.meltavex.mobile.android.network.talk.db.orm.Model;

/**
 * DELETE: new Delete().from(Type.class).where("col = ?", value).execute().
 */
public final class Delete {
    public Delete() {
    }

    public From from(Class<? extends Model> type) {
        return new From(type, From.Kind.DELETE, null, null, null);
    }
}
