/*
 * Declares an empty public class with no fields or methods.
 */
package com.meltavex.mini.android.webview;

public class WebviewDownloadTaskManager {}
