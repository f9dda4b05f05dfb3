/*
 * Declares one callback, setFilter, that receives a FilterType value.
 */
package com.meltavex.mini.android.video;

import com.meltavex.filter.gpuimage.FilterType;

public interface IFilterChange {
	public void setFilter(FilterType type);
}
