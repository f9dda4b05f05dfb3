package com.meltavex.mobile.android.network.talk.db.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Model field as a column; value is the column name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String value();

    boolean notNull() default false;

    boolean unique() default false;

    /**
     * Creates an index on this column when the table is created.
     */
    boolean index() default false;
}
