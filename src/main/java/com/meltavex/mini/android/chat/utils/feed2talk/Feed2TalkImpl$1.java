/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.meltavex.mini.android.chat.utils.feed2talk;

class Feed2TalkImpl$1 {
}
