/*
 * Runtime field annotation naming the JSON key; toJson and fillFields handle only fields that
 * carry it.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Json key注解 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface JsonKey {
    String value();
}
