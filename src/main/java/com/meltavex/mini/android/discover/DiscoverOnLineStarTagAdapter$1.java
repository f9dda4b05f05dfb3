/*
 * Declares an empty class with no fields or methods.
 */
package com.meltavex.mini.android.discover;

class DiscoverOnLineStarTagAdapter$1 {
}
