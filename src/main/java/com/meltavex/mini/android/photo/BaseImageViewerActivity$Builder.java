/*
 * Declares an empty public type with no fields or methods.
 */
package com.meltavex.mini.android.photo;

public class BaseImageViewerActivity$Builder {
}
