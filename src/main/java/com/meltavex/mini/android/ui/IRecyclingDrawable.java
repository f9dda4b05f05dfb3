/*
 * Declares no methods, so implementing it only tags a class with this type.
 */
package com.meltavex.mini.android.ui;

public interface IRecyclingDrawable
{
}
