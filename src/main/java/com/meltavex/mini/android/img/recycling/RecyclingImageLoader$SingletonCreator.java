/*
 * Lazy holder for the loader singleton, which the JVM builds once, when this class is first used.
 */
package com.meltavex.mini.android.img.recycling;

	/**单例*/
class RecyclingImageLoader$SingletonCreator {
    static final RecyclingImageLoader instance = new RecyclingImageLoader((byte) 0);

    private RecyclingImageLoader$SingletonCreator() {
    }
}
