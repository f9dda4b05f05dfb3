package com.meltavex.mini.android.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker only. RUNTIME retention lets callers find it on methods by reflection.
 */
@Target(ElementType.METHOD)
// 作用于方法
@Retention(RetentionPolicy.RUNTIME)
// 在运行时可以获取
public @interface RunInUiThread {
}
