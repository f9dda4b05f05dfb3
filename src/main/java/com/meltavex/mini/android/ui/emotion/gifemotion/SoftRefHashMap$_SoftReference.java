/*
 * Soft reference subclass whose only constructor refers to null, so get returns null.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import java.lang.ref.SoftReference;

class SoftRefHashMap$_SoftReference extends SoftReference {
    protected SoftRefHashMap$_SoftReference() {
        super(null);
    }
}
