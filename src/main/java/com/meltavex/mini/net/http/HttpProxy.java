/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.meltavex.mini.net.http;

public final class HttpProxy {
}
