/*
 * Integer resource ids for the two styles AppBaseTheme and AppTheme.
 */
package com.meltavex.http_framework;

public final class R$style {
        public static final int AppBaseTheme = 0x7f110010;

        public static final int AppTheme = 0x7f110011;
    }
