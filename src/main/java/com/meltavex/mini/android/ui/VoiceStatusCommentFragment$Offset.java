/*
 * An empty package-private class in this package, with no fields or methods.
 */
package com.meltavex.mini.android.ui;

class VoiceStatusCommentFragment$Offset {
}
