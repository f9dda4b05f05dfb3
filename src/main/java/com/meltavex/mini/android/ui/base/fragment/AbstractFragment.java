/*
 * Keeps a fragment's identity fields and its attach and resume flags, and formats them into one
 * debug string through toString.
 */
package com.meltavex.mini.android.ui.base.fragment;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractFragment {
    private boolean instanceFromClassName = true;
    /**
     * The key is stamped with the creation time in milliseconds, so two instances built in the
     * same millisecond get the same key.
     */
    private long key = System.currentTimeMillis();
    private String mTag = null;
    private int mId = 0;
    private int rootId = 0;
    private boolean isAttach = false;
    /**
     * An AtomicBoolean read through get(), so toString reports its current value even when another
     * thread sets it.
     */
    private AtomicBoolean isOnResume = new AtomicBoolean(false);

    @Override
    public String toString() {
        // The parent container slot is printed as the literal null.
        return "AbstractFragment[ instanceFromClassName: " + instanceFromClassName + ", parentContainer: " + null
                + ", key: " + key + ", mTag: " + mTag + ", mId: " + mId + ", mRootId: " + rootId + ", isAttach: "
                + isAttach + ", isOnresume: " + isOnResume.get() + "];";
    }
}
