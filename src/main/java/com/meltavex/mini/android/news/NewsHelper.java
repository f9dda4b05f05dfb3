/*
 * Empty class with no fields or methods.
 */
package com.meltavex.mini.android.news;

public class NewsHelper {
}
