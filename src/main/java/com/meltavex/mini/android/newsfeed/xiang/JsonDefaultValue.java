/*
 * Runtime field annotation giving the value that JSONModel.toJson leaves out for int and long
 * fields.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 默认值注解 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface JsonDefaultValue {
    // Stored as a long, and compared against int fields after widening.
    long value();
}
