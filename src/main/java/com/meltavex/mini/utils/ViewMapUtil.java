/*
 * Binds view trees to objects by reflection, driven by ViewMapping annotations. On a class, the
 * annotation value is the layout to inflate; on a field, it is the id of the view to store there.
 * inflateWithInflater finds the class annotation up the superclass chain and inflates the layout
 * without attaching it; bindViews then fills each annotated field from the new tree. obtainPair
 * supports view reuse in list-style adapters: a holder instance and its view are created once and
 * linked through the view's tag, and later calls read the holder back from that tag. Most public
 * methods are alternative names that delegate to these paths.
 */
package com.meltavex.mini.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

import java.lang.reflect.Field;

/**
 * @Description 通过注解实现view与成员变量的映射mapping机制
 */
public final class ViewMapUtil {

    /**
     * 将生成的view树中的所有子view与声明的成员变量mapping(绑定)
     *
     * @param map
     *            要将子view绑定到的对象, 必须为一个类实例对象, 相关view字段属性必须加上注解
     * @param viewSuper
     *            view树的根节点, 将自身与所有子view按字段属性一一绑定
     */
    private static void bindViews(Object map, View viewSuper) {

        Class<?> clazz = map.getClass();
        // 沿父类逐级向上, 遍历所有父类字段上的注解
        while (clazz != null) {
            // Scanning stops at these classes, so fields declared in them or above them are never
            // bound; subclass fields are bound before superclass fields.
            if (clazz.equals(Activity.class)) {
                break;
            }
            if (clazz.equals(Fragment.class)) {
                break;
            }
            if (clazz.equals(Object.class)) {
                break;
            }

            if (clazz.equals(BaseFragment.class)) {
                break;
            }

            // 获取所有属性, 包括私有、保护、默认、公有, 但不包括继承的父类字段
            for (Field field : clazz.getDeclaredFields()) {

                // 先尝试获取当前字段属性上, 注入的字段声明注解
                ViewMapping viewInjectAnnotation = field
                        .getAnnotation(ViewMapping.class);

                if (viewInjectAnnotation != null) {

                    int viewId = 0;
                    try {
                        // 获取id
                        viewId = viewInjectAnnotation.value();
                        // 设置私有属性权限
                        field.setAccessible(true);
                        // 根据id查找view树中的子view, 之后将该view与指定成员属性进行绑定
                        View subView = viewSuper.findViewById(viewId);
                        // A missing view leaves the field unchanged and moves on to the next
                        // field.
                        if (subView == null) {
                            continue;
                        }
                        field.set(map, subView);
                    } catch (Exception e) {
                        // %h prints the boxed id's hash code in hex, which for an Integer is the
                        // id itself, so 0x7f0a0012 prints as 7f0a0012.
                        System.err.println(String.format(
                                "view map error = %h, clazz:%s, field:%s",
                                viewId, clazz.getSimpleName(), field.getName()));
                        e.printStackTrace();
                        // Any failure, such as a field whose type can't hold the found view, ends
                        // the whole binding. The new RuntimeException carries neither a message
                        // nor a cause, so the trace printed above is the only detail.
                        throw new RuntimeException();
                    }
                }
            }

            // 获取当前类的父类, 进行循环查询父类的所有Inject注入属性
            clazz = clazz.getSuperclass();
        }
    }

    /**
     * 为指定的组件类自动装配view树并绑定, 此方法的调用, 可以避免使用<b>findViewById()</b> <br>
     * 使用前提:<br>
     * 组件: 指{@link Activity} {@link Fragment} 等等具有 view树, 要绑定其中的子view的类
     *
     * @param target
     *            类的实例或者子类实例, 必须为具有view树的类实例
     * @return View 返回自动装配好的view树的根节点View
     */
    public static View inflateAndMap(Object target) {

        // Uses the application context rather than the target's own. With no parent, the root's
        // layout attributes from the XML are not turned into layout parameters.
        LayoutInflater inflater = (LayoutInflater) RenrenApplication
                .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflateWithInflater(target, inflater,
                null);

        return view;
    }

    /**
     * 按指定的layout id加载view并添加到group中, 之后将其中的子view与target的成员变量绑定
     *
     * @return 加载后的view
     */
    private static View inflateAndBindById(Object target, int layout,
                                           ViewGroup group) {
        LayoutInflater inflate = (LayoutInflater) RenrenApplication.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a non-null group, this two-argument inflate attaches the layout to the group and
        // returns the group, so binding then searches the whole group.
        View view = inflate.inflate(layout, group);

        bindViews(target, view);

        return view;
    }

    /**
     * 为指定的组件类自动装配view树并绑定, 此方法的调用, 可以避免使用<b>findViewById()</b> <br>
     * 使用前提:<br>
     * 组件: 指{@link Activity} {@link Fragment} 等等具有 view树, 要绑定其中的子view的类
     * 并且该组件必须声明注解{@link ViewMapping}<br />
     *
     * @param target
     *            类的实例或者子类实例, 必须为具有view树的类实例
     * @param inflater
     *            LayoutInflater类, 能够将XML文件描述的布局加载为view树
     * @return View 返回自动装配好的view树的根节点View
     */
    public static View inflateWithInflater(Object target,
                                           LayoutInflater inflater, ViewGroup parent) {

        ViewMapping viewMapping = findViewMapping(target.getClass());

        // If no visited class carries ViewMapping, viewMapping is null and this throws
        // NullPointerException. attachToRoot is false, so parent only supplies layout parameters
        // and the caller must add the view itself.
        View view = inflater.inflate(viewMapping.value(),
                parent, false);

        bindViews(target, view);

        return view;
    }

    /**
     * 找到并返回view映射
     *
     * @param clazz
     * @return
     */
    private static ViewMapping findViewMapping(Class<?> clazz) {

        // Returns the annotation of the nearest class that declares one, starting from clazz
        // itself.
        ViewMapping viewMapping = null;

        Class<?> type = clazz;
        // 沿父类逐级向上, 查找类上声明的ViewMapping注解
        while (type != null
                && !Activity.class.equals(type)
                && !Fragment.class.equals(type)
                && !BaseFragment.class.equals(type)) {

            new StringBuilder("ViewMapping.class: ").append(
                    ViewMapping.class.getName()).toString();

            new StringBuilder("clazz：").append(type.getName()).toString();

            // ViewMapping is not marked @Inherited, so getAnnotation sees only the annotation
            // declared on this exact class; that is why the loop walks the superclasses itself.
            viewMapping = type
                    .getAnnotation(ViewMapping.class);
            if (viewMapping != null)
                break;
            type = type.getSuperclass();

        }

        // Null when no class before a stop class is annotated; Activity, Fragment and BaseFragment
        // themselves are never checked.
        return viewMapping;
    }

    /**
     * 从convertView 获取利用view map得到的view组合tag, 如果convertView为空则重新生成一个
     */

    @SuppressWarnings("unchecked")
    public static <T> Pair<T, View> obtainPair(Context context,
                                               Class<T> clazz, View v) {
        T instance = null;
        View convertView =v;
        // A recycled view is expected to carry in its tag the holder created for it below. The
        // cast is unchecked, so a tag of another type fails only where the caller uses it as T.
        if (convertView != null) {
            instance = (T) convertView.getTag();
        } else {
            // If createInstance fails before the pair is built, it returns null, and reading
            // pair.first then throws NullPointerException.
            Pair<T,View> pair = createPair(clazz,
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            instance = pair.first;
            convertView = pair.second;
            // Storing the holder in the tag is what lets the next call with this view skip
            // inflation and binding.
            convertView.setTag(instance);
        }
        return new Pair<T, View>(instance, convertView);
    }

    /*
     * Other names the callers use for inflateWithInflater and obtainPairWithView.
     */
    public static View mapView(Object target, LayoutInflater inflater, ViewGroup parent) {
        return inflateWithInflater(target, inflater, parent);
    }

    public static <T> Pair<T, View> mapView(Class<T> clazz, View view) {
        return obtainPairWithView(clazz, view);
    }

    public static <T> Pair<T, View> mapViewHolder(Class<T> clazz, View view) {
        return obtainPairWithView(clazz, view);
    }

    public static <T> Pair<T, View> obtainViewHolder(Class<T> clazz, View view) {
        return obtainPairWithView(clazz, view);
    }

    /**
     * Unlike inflateAndMap(Object), this uses the given inflater and parent.
     */
    public static View inflateAndMap(Object target, LayoutInflater inflater, ViewGroup parent) {
        return inflateWithInflater(target, inflater, parent);
    }

    public static View inflateView(Object target, LayoutInflater inflater, ViewGroup parent) {
        return inflateWithInflater(target, inflater, parent);
    }

    public static View inflate(Object target, LayoutInflater inflater, ViewGroup parent) {
        return inflateWithInflater(target, inflater, parent);
    }

    /**
     * Inflates through the application context with no parent, as inflateAndMap(Object) does.
     */
    public static View mapViews(Object target) {
        return inflateAndMap(target);
    }

    /**
     * Binds the annotated fields of target to the views of a tree that already exists.
     */
    public static void mapViews(Object target, View viewSuper) {
        // Needs no class-level annotation, since only field annotations are read.
        bindViews(target, viewSuper);
    }

    public static <T> Pair<T, View> getViewAndHolder(Class<T> clazz, View view) {
        return obtainPairWithView(clazz, view);
    }

    public static <T> Pair<T, View> bindHolder(Class<T> clazz, View view) {
        return obtainPairWithView(clazz, view);
    }

    public static <T> Pair<T, View> bindViewHolder(Class<T> clazz, View view) {
        return obtainPairWithView(clazz, view);
    }

    /**
     * 从convertView 获取利用view map得到的view组合tag, 如果convertView为空则重新生成一个
     */

    @SuppressWarnings("unchecked")
    public static <T> Pair<T, View> obtainPairWithView(Class<T> clazz,
                                                       View view) {

        // New views are inflated through the application context rather than an activity's.
        Context context=RenrenApplication.getContext();

        return obtainPair(context, clazz,view);
    }

    private static <T> Pair<T, View> createPair(Class<T> clazz,
                                                LayoutInflater inflater) {

        return createInstance(clazz, inflater, null);
    }

    private static <T> Pair<T, View> createDefaultPair(Class<T> clazz) {
        return createInstance(clazz,
                (LayoutInflater) RenrenApplication.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                null);
    }

    private static <T> Pair<T, View> createPairInGroup(Class<T> clazz,
                                                       ViewGroup group) {
        // The group is passed with attachToRoot false, so it only supplies layout parameters to
        // the new root.
        return createInstance(clazz,
                (LayoutInflater) RenrenApplication.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                group);
    }

    private static <T> Pair<T, View> createInstance(Class<T> clazz,
                                                    LayoutInflater inflater, ViewGroup group) {
        T instance;
        Pair<T, View> pair = null;
        try {

            // Requires a public no-argument constructor; a non-static inner class or a private
            // constructor makes this throw, and the method then returns null.
            instance = clazz.getConstructor().newInstance();

            int layoutResId = findViewMapping(clazz).value();
            View convertView = inflater.inflate(layoutResId, group, false);
            // The pair is built before binding, so if bindViews throws, the catch still returns
            // this pair with its fields only partly bound; failures before this line return null.
            pair = new Pair<T, View>(instance, convertView);
            bindViews(instance, convertView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pair;
    }



    /**
     * 为view 设置所有注解了ClickMapping的方法
     */

    public static View inflateAndClick(Object target,
                                       LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflateWithInflater(target, inflater, viewGroup);
        // Click binding runs after field binding, on the same inflated tree and target.
        ClickMapping.bindOnClick(view, target);
        return view;
    }

}
