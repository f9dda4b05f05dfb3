/*
 * Declares an empty package-private class with no members.
 */
package com.meltavex.mini.android.webview;

class StartAppWebViewActivity$1 {}
