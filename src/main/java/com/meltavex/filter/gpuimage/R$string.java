/*
 * Maps the one string resource name, app_name, to its fixed int identifier.
 */
package com.meltavex.filter.gpuimage;

public final class R$string {
    public static final int app_name = 2131755379;
}
