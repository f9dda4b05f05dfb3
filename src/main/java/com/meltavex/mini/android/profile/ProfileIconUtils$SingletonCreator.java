/*
 * Holds the one shared ProfileIconUtils instance, built when this holder class is first
 * initialised.
 */
package com.meltavex.mini.android.profile;

/*
 * 单例基础辅助类
 */
class ProfileIconUtils$SingletonCreator {
    static final ProfileIconUtils instance = new ProfileIconUtils();

    private ProfileIconUtils$SingletonCreator() {
    }
}
