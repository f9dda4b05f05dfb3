package com.meltavex.mini.android.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface BackTop {
	// The public no-argument method that BaseFragment calls when the title bar is tapped; required,
	// and read at runtime from the annotated type.
	String method();
}
