/*
 * Runtime-retained method annotation that carries an array of int ids, readable through
 * reflection.
 */
package com.meltavex.mini.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *      自定义注解
 *      每个需要被点击的item项目ID
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)  
public @interface OnClick {
	int[] value();
}
