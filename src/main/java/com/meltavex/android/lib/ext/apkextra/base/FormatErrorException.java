/*
 * Checked exception for input whose format is wrong; it can carry an optional message and can be
 * caught as an IOException.
 */
package com.meltavex.android.lib.ext.apkextra.base;

import java.io.IOException;

public class FormatErrorException extends IOException {
    public FormatErrorException() {
    }

    public FormatErrorException(String str) {
        super(str);
    }
}
