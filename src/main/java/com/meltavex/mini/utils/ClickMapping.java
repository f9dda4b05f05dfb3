/*
 * Wires methods annotated with OnClick to click events. Each bind call builds one proxy-backed
 * View.OnClickListener and gives it to every view found for an annotated id. The search walks the
 * bound object's class and then its superclasses, stopping at Activity, BaseFragment, View or
 * ViewGroup. Every public entry point funnels into bindOnClickWithAbility, which chooses either an
 * Activity or a root View as the place where ids are looked up.
 */
package com.meltavex.mini.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * Activity 可使用 OnClick 注解， 为注解方法设定需要响应的控件ID               
 * 如 
 * 
 * @OnClick({R.id.customDialog_SubmitBtn,R.id.customDialog_cancelBtn}) protected void example(View v) { Toast.makeText(MainActivity.this,v.getId()+"被点击了",
 *                               Toast.LENGTH_SHORT).show(); }
 */
public final class ClickMapping {
	/**
	interface变量接收onClick事件
	**/
    private static final Class[] clickListenerInterfaces = new Class[] { View.OnClickListener.class };
    
    /**
     * Resolves ids within the activity's own view hierarchy.
     */
    private static ClickMapping$FindViewAbility<Activity> activityFinder = new ClickMapping$FindViewAbility<Activity>() {
		@Override
		public View findView(Activity t, int id) {
			return t.findViewById(id);
		}
	};
	
	/**
	 * Resolves ids within the subtree of the given root view.
	 */
	private static ClickMapping$FindViewAbility<View> viewFinder = new ClickMapping$FindViewAbility<View>() {
		@Override
		public View findView(View t, int id) {
			return t.findViewById(id);
		}
	};

    /**
     * 绑定一个 onClick Activity
     * @param activity 需要绑定 onClick 操作 Activity
     * 
     */
    private static void bindActivity(Activity activity) {
    	bindOnClickWithAbility(activity, activity, activityFinder);
    }
    
    /**
     * 绑定一个 onClick View
     * @param view 需要绑定 onClick 操作 View
     * @param classed 绑定 onClick classed
     * 
     */
    public static void bindOnClick(View view, Object classed) {
    	// The object named classed supplies the annotated methods and receives the calls. The view
    	// parameter is only the root searched for ids.
    	bindOnClickWithAbility(classed, view, viewFinder);
    }

    /*
     * Other names the callers use.
     */
    public static void bind(View view, Object classed) {
    	bindOnClick(view, classed);
    }

    public static void bindClicks(View view, Object classed) {
    	bindOnClick(view, classed);
    }

    public static void mapClicks(View view, Object classed) {
    	bindOnClick(view, classed);
    }

    public static void mapClicks(Activity activity) {
    	bindActivity(activity);
    }
    
    /**
     * Looks up each annotated id inside classContainer through abaility. A found view gets the
     * shared listener, and its id is mapped to the method in the handler.
     */
    private static <T> void bindOnClickWithAbility(Object classed, T classContainer, ClickMapping$FindViewAbility<T> abaility) {
    	 //得到类的特征
        Class clazz = classed.getClass();
        //把特征设置给ClickHandler
        ClickMapping$ClickHandler handler = new ClickMapping$ClickHandler(classed, abaility);
        //得到ClickHandler里面的集合
        HashMap clickMethods = handler.clickMethods;
        //使用Java的动态代理
        //listener里面存的是类对象的接口
        //当handler做 invocationHandler 时，分发 -> clickMethods
        View.OnClickListener listener = (View.OnClickListener) Proxy.newProxyInstance(clazz.getClassLoader(), clickListenerInterfaces, handler);

        // Subclass methods are scanned before superclass methods. A subclass mapping for an id
        // therefore shadows a superclass mapping for the same id. Methods of the stopping classes
        // are never scanned.
        while (clazz != null && !Activity.class.equals(clazz)
                && !BaseFragment.class.equals(clazz)
                && !View.class.equals(clazz)
                && !ViewGroup.class.equals(clazz)) {
            //得到所有函数
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                //得到函数注解OnClick
                OnClick annotation = method.getAnnotation(OnClick.class);
                if (annotation == null) {
                    continue;
                }
                //得到OnClick value
                for (int i = 0; i < annotation.value().length; i++) {
                    int id = annotation.value()[i];
                    //得到Activity/Fragment/View里面的button
                    View button = abaility.findView(classContainer, id);
                    // Skips ids with no view in the container and ids already claimed. For
                    // example, if a subclass annotates id 5 and its superclass also annotates 5,
                    // the subclass method keeps it. Within one class, getDeclaredMethods order is
                    // unspecified, so duplicate ids there depend on that order.
                    if (button == null || clickMethods.containsKey(id)) {
                    	//如果没有，不做操作进入下一层循环
                        continue;
                    }
                  //把函数加入集合
                    clickMethods.put(id, method);
                    //实现button的点击事件，触发动态代理
                    button.setOnClickListener(listener);
                }
            }
            
            clazz = clazz.getSuperclass();
        }
    }

}
