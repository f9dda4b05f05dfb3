/*
 * Stand-in for the Huawei push SDK (a push service; no registry serves it): a plain stand-in that
 * registers and delivers nothing. The password of the SDK's bundled root CA key store
 * (rootca_0727.bks): neither the store nor its password ships here, so it is empty.
 */
package com.huawei.android.pushagent.plugin.tools;

public class KeyStoreSecret {
    private KeyStoreSecret() {
    }

    public static String getPassword() {
        return "";
    }
}
