package com.meltavex.addon.base;

import android.support.v4.app.Fragment;

/**
 * 插件化基类
 */
public interface BaseAddonInfo {

    /**
     * 获得插件类
     */
    public abstract Fragment getFragment();

    /**
     * 获得apk名称
     */
    public abstract String getApkName();
}
