/*
 * Holds the shared SubscribeAccountModel for the subscribe_account table, built when this class
 * initializes.
 */
package com.meltavex.mini.android.model;

class SubscribeAccountModel$Singleton {
    public static SubscribeAccountModel instance = new SubscribeAccountModel("subscribe_account");

    private SubscribeAccountModel$Singleton() {
    }
}
