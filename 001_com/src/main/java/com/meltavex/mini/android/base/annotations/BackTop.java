package com.meltavex.mini.android.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface BackTop {
	// This value is required, has no default, and can be read at runtime from the annotated type.
	String value();
}
