package com.meltavex.mobile.android.network.talk.db.orm.query;

import android.database.Cursor;

import com.meltavex.mobile.android.network.talk.db.orm.Cache;
import com.meltavex.mobile.android.network.talk.db.orm.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The FROM part of a SELECT or DELETE, with its where, order and limit. Values are bound as
 * parameters.
 */
public final class From {
    enum Kind { SELECT, DELETE }

    private final Class<? extends Model> type;
    private final Kind kind;
    private final String[] columns;
    private String where;
    private String rawWhere;
    private final List<Object> arguments = new ArrayList<Object>();
    private String groupBy;
    private String orderBy;
    private String limit;
    private String offset;

    From(Class<? extends Model> type, Kind kind, String[] columns, String where, List<Object> args) {
        this.type = type;
        this.kind = kind;
        this.columns = columns;
        this.where = where;
        if (args != null) {
            arguments.addAll(args);
        }
    }

    /**
     * A copy of this query, to add more clauses to without changing this one.
     */
    public From newQuery() {
        From copy = new From(type, kind, columns, where, arguments);
        copy.rawWhere = rawWhere;
        copy.groupBy = groupBy;
        copy.orderBy = orderBy;
        copy.limit = limit;
        copy.offset = offset;
        return copy;
    }

    public From where(String clause) {
        return where(clause, new Object[0]);
    }

    /**
     * A second where is joined to the first with AND.
     */
    public From where(String clause, Object... args) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        if (args != null) {
            arguments.addAll(Arrays.asList(args));
        }
        return this;
    }

    /**
     * Text put after the table name as it is, e.g. "where unread = 0".
     */
    public From whereRaw(String raw) {
        rawWhere = raw;
        return this;
    }

    public From groupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    public From limit(String limit) {
        this.limit = limit;
        return this;
    }

    public From offset(int offset) {
        this.offset = String.valueOf(offset);
        return this;
    }

    public From offset(String offset) {
        this.offset = offset;
        return this;
    }

    public String toSql() {
        StringBuilder sql = new StringBuilder();
        if (kind == Kind.DELETE) {
            sql.append("DELETE ");
        } else {
            sql.append("SELECT ");
            if (columns == null || columns.length == 0) {
                sql.append("* ");
            } else {
                sql.append(android.text.TextUtils.join(", ", columns)).append(' ');
            }
        }
        sql.append("FROM \"").append(Cache.getTableInfo(type).getTableName()).append('"');
        if (rawWhere != null) {
            sql.append(' ').append(rawWhere);
        } else if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (kind == Kind.SELECT) {
            if (groupBy != null) {
                sql.append(" GROUP BY ").append(groupBy);
            }
            if (orderBy != null) {
                sql.append(" ORDER BY ").append(orderBy);
            }
            if (limit != null) {
                sql.append(" LIMIT ").append(limit);
            }
            if (offset != null) {
                if (limit == null) {
                    sql.append(" LIMIT -1");
                }
                sql.append(" OFFSET ").append(offset);
            }
        }
        return sql.toString();
    }

    public String[] getArguments() {
        String[] out = new String[arguments.size()];
        for (int i = 0; i < out.length; i++) {
            Object value = Model.toDatabaseValue(arguments.get(i));
            out[i] = value == null ? null : value.toString();
        }
        return out;
    }

    /**
     * For a SELECT, the models of the rows; for a DELETE, deletes the rows and returns an empty
     * list.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        if (kind == Kind.DELETE) {
            Object[] args = new Object[arguments.size()];
            for (int i = 0; i < args.length; i++) {
                args[i] = Model.toDatabaseValue(arguments.get(i));
            }
            Cache.openDatabase().execSQL(toSql(), args);
            return new ArrayList<T>();
        }
        Cursor cursor = Cache.openDatabase().rawQuery(toSql(), getArguments());
        try {
            return (List<T>) Model.processCursor(type, cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs the query; true keeps the order of the query, false returns the rows in reverse
     * (a query of the newest rows then reads oldest first).
     */
    public <T extends Model> List<T> executeSorted(boolean queryOrder) {
        List<T> list = execute();
        if (!queryOrder) {
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * The first row, or null.
     */
    public <T extends Model> T executeSingle() {
        if (kind == Kind.DELETE) {
            execute();
            return null;
        }
        String oldLimit = limit;
        limit = "1";
        try {
            List<T> list = execute();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = oldLimit;
        }
    }
}
