package com.meltavex.mini.android.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 头部菜单定义：菜单项的 ids 与 titles
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface FlipperHeadMenu {
	// Nothing here requires ids and titles to have the same length.
	int[] ids();
	String[] titles();
}
