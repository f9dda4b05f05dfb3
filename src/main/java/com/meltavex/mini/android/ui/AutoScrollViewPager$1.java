/*
 * Empty package-private class with no fields or methods.
 */
package com.meltavex.mini.android.ui;

class AutoScrollViewPager$1 {
}
