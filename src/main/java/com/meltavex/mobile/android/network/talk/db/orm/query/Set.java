package com.meltavex.mobile.android.network.talk.db.orm.query;

import com.meltavex.mobile.android.network.talk.db.orm.Cache;
import com.meltavex.mobile.android.network.talk.db.orm.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SET part of an UPDATE; values are bound as parameters.
 */
public final class Set {
    private final Class<? extends Model> type;
    private final String set;
    private final List<Object> setArgs = new ArrayList<Object>();
    private String where;
    private final List<Object> whereArgs = new ArrayList<Object>();

    Set(Class<? extends Model> type, String set, Object[] args) {
        this.type = type;
        this.set = set;
        if (args != null) {
            setArgs.addAll(Arrays.asList(args));
        }
    }

    public Set where(String where) {
        return where(where, new Object[0]);
    }

    /**
     * A second where is joined to the first with AND.
     */
    public Set where(String clause, Object... args) {
        where = this.where == null ? clause : "(" + this.where + ") AND (" + clause + ")";
        if (args != null) {
            whereArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    public String toSql() {
        StringBuilder sql = new StringBuilder("UPDATE \"").append(Cache.getTableInfo(type).getTableName())
                .append("\" SET ").append(set);
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        return sql.toString();
    }

    public Object[] getArguments() {
        List<Object> all = new ArrayList<Object>(setArgs);
        all.addAll(whereArgs);
        Object[] out = new Object[all.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = Model.toDatabaseValue(all.get(i));
        }
        return out;
    }

    public void execute() {
        Cache.openDatabase().execSQL(toSql(), getArguments());
    }
}
