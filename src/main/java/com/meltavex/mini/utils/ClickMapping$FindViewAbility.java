/*
 * Abstracts finding a view by id inside a container such as an Activity or a View.
 */
package com.meltavex.mini.utils;

import android.view.View;

public interface ClickMapping$FindViewAbility<T> {
	public View findView(T classed, int id);
}
