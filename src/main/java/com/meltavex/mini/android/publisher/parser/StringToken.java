/*
 * Empty class with no members; AtToken and EmojiToken both extend it.
 */
package com.meltavex.mini.android.publisher.parser;

public class StringToken {
}
