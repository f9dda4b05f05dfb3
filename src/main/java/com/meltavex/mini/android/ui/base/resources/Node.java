/*
 * Binds one themed property of one view to a resource id and re-applies it on demand. Each
 * instance remembers the setter name, the parameter type and the resource id, and holds the view
 * only weakly. It resolves the current value through the theme manager's resource wrapper on every
 * apply, so re-running tryApply after a theme switch pushes the new theme's value into the view.
 * When the view is gone, the node adds itself to a list it shares with its owner, which later
 * drops it from its map.
 */
package com.meltavex.mini.android.ui.base.resources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.view.SlipButton;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;

public final class Node {
    private static final String TAG = "Node";
    /**
     * Weak so that a registered node does not keep a destroyed view in memory; a null referent is
     * how tryApply detects that the node is dead.
     */
    private WeakReference<View> viewRef;
    private final String mMethodName;
    private int mResourceId;
    /**
     * Used as the exact parameter type for getMethod, so it must match the setter's declared type;
     * for a colour setter such as setTextColor(int) this is int.class, and the resolved colour is
     * passed as a boxed Integer that reflection unboxes.
     */
    private final Class valueType;
    /**
     * Owned by the theme manager and shared by all its nodes; a node only appends itself to it,
     * and the manager drains it after iterating its node map.
     */
    private LinkedList<Node> pendingNodes;
    /**
     * Built once by concatenating the view's hash code with the setter name, e.g. hash 4120 and
     * setTextColor give "4120setTextColor"; it matches the key the manager computes for its map,
     * so one view and setter pair maps to one node.
     */
    private final String key;

    public Node(View view, String methodName, int resId, Class valueType, LinkedList<Node> pendingNodes) {
        this.viewRef = new WeakReference(view);
        this.mMethodName = methodName;
        this.mResourceId = resId;
        this.valueType = valueType;
        this.pendingNodes = pendingNodes;
        this.key = String.valueOf(view.hashCode() + methodName);
    }

    /**
     * Performs the same dispatch as tryApply, but without the collected-view check and without a
     * result; reflection failures are swallowed.
     */
    private void applyToView() {
        String methodName = mMethodName;
        try {
            // The three SlipButton setters skip the nested checks and fall through to the
            // reflective call after them.
            if (!methodName.equals("setBackgroundBitmap") && !methodName.equals("setOnbackgroundBitmap")) {
                if (!methodName.equals("setSlipBtnBitmap")) {
                    if (methodName.equals("setCompoundDrawables")) {
                        TextView textView = (TextView) this.viewRef.get();
                        Drawable drawable2 = ThemeManager.getInstance().getResources().getDrawable2(this.mResourceId);
                        // setCompoundDrawables expects the drawable's bounds to be set beforehand,
                        // so the intrinsic size is used.
                        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                        // Only the left slot is filled; top, right and bottom are cleared.
                        textView.setCompoundDrawables(drawable2, null, null, null);
                        return;
                    }
                    if (methodName.equals("setText")) {
                        TextView textView = (TextView) this.viewRef.get();
                        textView.getClass().getMethod(methodName, new Class[]{CharSequence.class}).invoke(textView, new Object[]{ThemeManager.getInstance().getResources().getString(this.mResourceId)});
                        return;
                    }
                    Method method = this.viewRef.get().getClass().getMethod(methodName, new Class[]{valueType});
                    if (valueType.getSimpleName().equals("Drawable")) {
                        StringBuilder stringBuilder = new StringBuilder("hashCode");
                        stringBuilder.append(this.key);
                        stringBuilder.append("Drawable=");
                        stringBuilder.append(ThemeManager.getInstance().getResources().getDrawable2(this.mResourceId).toString());
                        method.invoke(this.viewRef.get(), new Object[]{ThemeManager.getInstance().getResources().getDrawable2(this.mResourceId)});
                        return;
                    } else if (valueType.getSimpleName().equals("String")) {
                        method.invoke(this.viewRef.get(), new Object[]{ThemeManager.getInstance().getResources().getString(this.mResourceId)});
                        return;
                    } else {
                        method.invoke(this.viewRef.get(), new Object[]{Integer.valueOf(ThemeManager.getInstance().getResources().getColor(this.mResourceId))});
                        return;
                    }
                }
            }
            SlipButton slipButton = (SlipButton) this.viewRef.get();
            slipButton.getClass().getMethod(methodName, new Class[]{this.valueType}).invoke(slipButton, new Object[]{ThemeManager.getInstance().getResources().getDrawable2(this.mResourceId)});
        } catch (NoSuchMethodException e) {
            new StringBuilder(" ").append(e);
        } catch (IllegalArgumentException e) {
            new StringBuilder(" ").append(e);
        } catch (IllegalAccessException e) {
            new StringBuilder(" ").append(e);
        } catch (InvocationTargetException e) {
            new StringBuilder(" ").append(e);
        }
    }

    /**
     * Returns false only when the view has been collected. Every other path, including reflection
     * failures and runtime exceptions such as a failed cast, returns true, so true means the node
     * is still alive rather than that the value was applied.
     */
    public final boolean tryApply() {
        boolean z = false;
        if (this.viewRef.get() == null && this.viewRef.get() == null) {
            // The view has been collected; queue this node for removal
            this.pendingNodes.add(this);
        } else {
            try {
                String methodName = this.mMethodName;
                try {
                    Object slipButton;
                    Method method;
                    Object[] objArr;
                    // For SlipButton setters the method is looked up with valueType and given a
                    // drawable from the current theme; the view must be a SlipButton or the cast
                    // throws and the outer handler catches it.
                    if (methodName.equals("setBackgroundBitmap") || methodName.equals("setOnbackgroundBitmap")) {
                        slipButton = (SlipButton) this.viewRef.get();
                        method = slipButton.getClass().getMethod(methodName, new Class[]{this.valueType});
                        objArr = new Object[]{ThemeManager.getInstance().getResources().getDrawable2(this.mResourceId)};
                        method.invoke(slipButton, objArr);
                    } else if (methodName.equals("setSlipBtnBitmap")) {
                        slipButton = (SlipButton) this.viewRef.get();
                        method = slipButton.getClass().getMethod(methodName, new Class[]{this.valueType});
                        objArr = new Object[]{ThemeManager.getInstance().getResources().getDrawable2(this.mResourceId)};
                        method.invoke(slipButton, objArr);
                    } else if (methodName.equals("setCompoundDrawables")) {
                        TextView textView = (TextView) this.viewRef.get();
                        Drawable drawable2 = ThemeManager.getInstance().getResources().getDrawable2(this.mResourceId);
                        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                        textView.setCompoundDrawables(drawable2, null, null, null);
                        z = true;
                    } else if (methodName.equals("setText")) {
                        TextView textView = (TextView) this.viewRef.get();
                        // Looked up with CharSequence rather than valueType, because TextView
                        // declares setText(CharSequence); the themed string is passed.
                        textView.getClass().getMethod(methodName, new Class[]{CharSequence.class}).invoke(textView, new Object[]{ThemeManager.getInstance().getResources().getString(this.mResourceId)});
                    } else {
                        // On the generic path, the value fetched depends only on the simple name
                        // of valueType: Drawable gives a themed drawable, String gives a themed
                        // string, and any other type gives a themed colour.
                        Method method2 = this.viewRef.get().getClass().getMethod(methodName, new Class[]{this.valueType});
                        if (this.valueType.getSimpleName().equals("Drawable")) {
                            StringBuilder stringBuilder = new StringBuilder("hashCode");
                            stringBuilder.append(this.key);
                            stringBuilder.append("Drawable=");
                            stringBuilder.append(ThemeManager.getInstance().getResources().getDrawable2(this.mResourceId).toString());
                            method2.invoke(this.viewRef.get(), new Object[]{ThemeManager.getInstance().getResources().getDrawable2(this.mResourceId)});
                        } else if (this.valueType.getSimpleName().equals("String")) {
                            method2.invoke(this.viewRef.get(), new Object[]{ThemeManager.getInstance().getResources().getString(this.mResourceId)});
                        } else {
                            method2.invoke(this.viewRef.get(), new Object[]{Integer.valueOf(ThemeManager.getInstance().getResources().getColor(this.mResourceId))});
                        }
                    }
                } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                    new StringBuilder(" ").append(e);
                }
                z = true;
            } catch (Exception e2) {
                e2.printStackTrace();
                z = true;
            }
        }
        return z;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * Lets the manager retarget an existing node; the next tryApply uses the new id.
     */
    public final void setResourceId(int resId) {
        this.mResourceId = resId;
    }
}
