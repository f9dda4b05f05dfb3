/*
 * Empty type used as the options parameter of MultiTouchView's scaling calls.
 */
package com.meltavex.mini.android.photo;

class MultiTouchView$Options {
}
