/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.meltavex.mini.android.live.comment.richText;

class RichTextHelper$1
{
}
