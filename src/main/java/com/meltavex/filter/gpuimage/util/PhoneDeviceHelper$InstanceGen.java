/*
 * Holder whose static field builds the one PhoneDeviceHelper when this class first loads.
 */
package com.meltavex.filter.gpuimage.util;

class PhoneDeviceHelper$InstanceGen {

    static PhoneDeviceHelper instance = new PhoneDeviceHelper((byte) 0);

    private PhoneDeviceHelper$InstanceGen() {
    }
}
