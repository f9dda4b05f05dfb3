package com.meltavex.mini.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 为指定view绑定上layout的注解
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.FIELD })
public @interface ViewMapping {
	// 用在类上时为布局id, 例如R.layout.xxx; 用在字段上时为view的id
	int value();
}
