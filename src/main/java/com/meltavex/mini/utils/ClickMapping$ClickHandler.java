/*
 * Serves as the invocation handler behind the click listener proxy. Each click looks up the method
 * registered in clickMethods for the clicked view's id and calls it on the target object.
 */
package com.meltavex.mini.utils;

import android.view.View;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

class ClickMapping$ClickHandler<T> implements InvocationHandler {

    /**
     * Filled by ClickMapping with view id to annotated method. Each id holds only the first method
     * registered for it.
     */
    final HashMap<Integer, Method> clickMethods = new HashMap<Integer, Method>();

    private T target;
    private ClickMapping$FindViewAbility<T> ability;

    ClickMapping$ClickHandler(T classed, ClickMapping$FindViewAbility<T> ability) {
        this.target = classed;
    }

    //触发后执行的函数，args是参数，跟传入invoke的一样
    //当handler做 invocationHandler 时，分发 -> clickMethods
    @Override
	public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException,
			InvocationTargetException {
		// The proxy implements only View.OnClickListener, so the single argument is the clicked
		// View.
		View view = (View) args[0];
		int id = view.getId();
		// Clicks on ids with no mapping are ignored, and null suits onClick's void return.
		if (!clickMethods.containsKey(view.getId())) {
			return null;
		}

		Method method1 = clickMethods.get(id);
		method1.setAccessible(true);

		Class<?>[] parameterTypes = method1.getParameterTypes();
		// One-parameter methods receive the clicked View. Any other method is called with no
		// arguments.
		if (parameterTypes.length == 1) {
			method1.invoke(this.target, args);
			return null;
		} else {
			method1.invoke(this.target);
			return null;
		}
	}
}
