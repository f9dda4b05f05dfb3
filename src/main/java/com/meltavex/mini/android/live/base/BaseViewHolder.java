/*
 * Base holder tying one root view to typed data: the constructor tags the root with the holder and
 * calls initView, and bind forwards data to the subclass's bindData.
 */
package com.meltavex.mini.android.live.base;

import android.view.View;

public abstract class BaseViewHolder<T>{
    private View rootView;
    private T data;

    public BaseViewHolder(View rootView){
        this.rootView = rootView;
        this.rootView.setTag(this);
        // initView runs inside this constructor, before any subclass field initializers, so it
        // must not rely on them.
        initView();
    }

    protected abstract void initView();
    protected abstract void bindData(T data);

    public final <T extends View> T findViewById(int id){
        // The cast is unchecked; a wrong view type shows up as ClassCastException where the result
        // is assigned.
        return (T) rootView.findViewById(id);
    }

    public final void bind(T t){
        bindData(t);
    }

    public final View getRootView() {
        return rootView;
    }
}
