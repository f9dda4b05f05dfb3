/*
 * Empty package-private class; it declares no members and holds no state.
 */
package com.meltavex.filter.gpuimage.util;

class PhoneDeviceHelper$1 {
}
