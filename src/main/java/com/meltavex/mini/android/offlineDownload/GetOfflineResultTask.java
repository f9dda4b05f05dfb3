/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.meltavex.mini.android.offlineDownload;

public abstract class GetOfflineResultTask {
}
