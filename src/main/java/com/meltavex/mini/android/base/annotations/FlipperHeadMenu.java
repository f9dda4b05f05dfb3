package com.meltavex.mini.android.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 头部菜单定义：菜单项的 titles 与 methods
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface FlipperHeadMenu {
	// String resource ids of the items. BaseFragment pairs them one to one with menuMethods and
	// fails on the click when the lengths differ.
	int[] menuTitles() default {};
	// Names of the public no-argument methods that the items call.
	String[] menuMethods();
	// Drawable ids of items shown as icons, matched to menuMethods in the same order. BaseFragment
	// builds its menu from menuTitles only, so a menu given as icons alone is not shown there.
	int[] menuIcons() default {};
}
