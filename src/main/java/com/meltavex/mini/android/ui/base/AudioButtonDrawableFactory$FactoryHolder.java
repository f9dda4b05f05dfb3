/*
 * Holds the single factory, built when the JVM first initializes this holder class.
 */
package com.meltavex.mini.android.ui.base;

class AudioButtonDrawableFactory$FactoryHolder {
        static final AudioButtonDrawableFactory instance = new AudioButtonDrawableFactory((byte) 0);

        private AudioButtonDrawableFactory$FactoryHolder() {
        }
    }
