/*
 * Empty package-private class that declares no fields or methods.
 */
package com.meltavex.mini.android.img.recycling;

class AutoClearImageDiskCache$1 {
}
