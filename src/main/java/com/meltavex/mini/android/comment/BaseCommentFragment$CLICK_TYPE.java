/*
 * Memberless annotation kept only in source, so it is absent at runtime.
 */
package com.meltavex.mini.android.comment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BaseCommentFragment$CLICK_TYPE {
}
