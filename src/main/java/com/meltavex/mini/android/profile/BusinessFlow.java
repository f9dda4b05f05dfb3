/*
 * Declares a public interface with no methods or constants, so implementing it adds no behavior.
 */
package com.meltavex.mini.android.profile;

public interface BusinessFlow
{
}
