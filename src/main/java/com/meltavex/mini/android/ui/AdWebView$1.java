/*
 * Empty package-private class with no fields or methods.
 */
package com.meltavex.mini.android.ui;

final class AdWebView$1 {
}
