/*
 * Item listener of the head-menu dialog. It takes the method name at the tapped position of
 * menuMethods and invokes it on the page, as a public no-argument method found with getMethod on
 * the annotated class. A missing or inaccessible method, or one that throws, is only logged as a
 * warning.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.InvocationTargetException;

class BaseFragment$7$1 implements AdapterView.OnItemClickListener {
    private String[] menuFunctions;
    private BaseFragment$7 headMenuClick;

    BaseFragment$7$1(BaseFragment$7 headMenuClick, String[] menuFunctions) {
        this.headMenuClick = headMenuClick;
        this.menuFunctions = menuFunctions;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            headMenuClick.menuClass.getMethod(menuFunctions[position])
                    .invoke(headMenuClick.target);
        } catch (NoSuchMethodException e) {
            Log.w("BaseFragment", e);
        } catch (InvocationTargetException e) {
            Log.w("BaseFragment", e);
        } catch (IllegalAccessException e) {
            Log.w("BaseFragment", e);
        }

    }
}
