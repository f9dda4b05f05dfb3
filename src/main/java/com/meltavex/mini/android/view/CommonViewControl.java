package com.meltavex.mini.android.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meltavex.mini.android.service.VarComponent;

/**
 * 对列表中的一个列表项,或 GridView 中一个格子的控制逻辑
 */
public abstract class CommonViewControl {
	

	/**
	 * 返回列表项或 gridview 中一个格子的 layout xml 的 resource id
	 */
	public abstract int getLayoutResId();

	/**
	 * 在 getViewRoot 中生成 viewRoot 成功之后，或在 bindViewRoot 绑定 viewRoot 之后调用
	 */
	protected void onViewBound() {
	}

	/**
	 * The root's tag points back to this control, so a recycled row view can find its control
	 * through getTag.
	 */
	protected ViewGroup mViewRoot = null;

	/**
	 * 得到 viewRoot。若 viewRoot 非空，则直接返回；否则尝试去生成一个，如果生成成功，则调用
	 * onViewBound; 否则抛出异常
	 */
	public final ViewGroup getViewRoot(ViewGroup parent) {
		if (mViewRoot == null) {
			// Inflation happens at most once per control. Later calls return the same root even if
			// the parent differs.
			synchronized (this) {
				if (mViewRoot == null) {
					LayoutInflater inflater = LayoutInflater.from(VarComponent.getFallbackActivity());
					// The parent only supplies layout params; attachToRoot is false.
					mViewRoot = (ViewGroup) inflater.inflate(getLayoutResId(),
							parent, false);
					if (mViewRoot == null) {
						throw new RuntimeException(
								"CommonViewControl:getViewRoot :: mViewRoot cannot be created! maybe you should check your implementation of function getLayoutResId.");
					} else {
						// 标识该viewRoot是属于该ViewControl的
						mViewRoot.setTag(this);
						onViewBound();
					}
				}
			}
		}

		return mViewRoot;
	}

	/** 直接绑定一个现成的 viewRoot */
	public final void bindViewRoot(ViewGroup viewRoot) {
		if (viewRoot == null) {
			throw new RuntimeException(
					"CommonViewControl:bindViewRoot :: you are binding a NULL view!");
		} else {
			// Replaces any earlier root, and onViewBound runs on every bind.
			mViewRoot = viewRoot;
			mViewRoot.setTag(this);
			onViewBound();
		}
	}
}
