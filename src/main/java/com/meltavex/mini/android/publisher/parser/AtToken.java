/*
 * Subclass of StringToken that adds no fields or behavior of its own.
 */
package com.meltavex.mini.android.publisher.parser;

public class AtToken extends StringToken {
}
