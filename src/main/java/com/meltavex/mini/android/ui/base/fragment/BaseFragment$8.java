/*
 * Click listener for the title bar's left layout, set when BackTop is found. It invokes on the
 * page the public no-argument method that BackTop names, looked up on the class carrying the
 * annotation, and logs any exception as a warning.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.util.Log;
import android.view.View;

import com.meltavex.mini.android.base.annotations.BackTop;

import java.lang.reflect.Method;

class BaseFragment$8 implements View.OnClickListener {
    private Class clickClass;
    private BaseFragment fragment;
    private BackTop backTop;
    private BaseFragment target;

    BaseFragment$8(BaseFragment fragment, Class cl, BackTop b1, BaseFragment target) {
        clickClass = cl;
        backTop = b1;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        try {
            Method m = clickClass.getMethod(backTop.method());
            m.invoke(target);
        } catch (Exception e) {
            Log.w("BaseFragment", e);
        }
    }
}
