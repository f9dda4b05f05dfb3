package com.meltavex.mini.android.like.type;

/**
 * An interface for controller necessity.
 */
public interface LikePkgObserver {

    /**
     * 发生改变时回调
     */
    void onChanged(LikePkg likePkg);
}
