/*
 * Holds the one ThirdPushManager, built by the static initializer the first time this class is
 * initialized; the private constructor blocks instances.
 */
package com.meltavex.mini.android.talk;

class ThirdPushManager$SingletonCreator {
    static final ThirdPushManager INSTANCE;

    static {
        ThirdPushManager thirdPushManager;
        thirdPushManager = new ThirdPushManager();
        INSTANCE = thirdPushManager;
    }

    private ThirdPushManager$SingletonCreator() {

    }
}
