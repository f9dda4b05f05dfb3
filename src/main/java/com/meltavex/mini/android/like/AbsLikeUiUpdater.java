package com.meltavex.mini.android.like;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

/**
 * 
 * 
 * com.meltavex.mini.android.like.AbsLikeUiUpdater
 * 
 * Wraps {@link LikeData} and runs UI work on the UI thread of an activity or a fragment.
 */
public abstract class AbsLikeUiUpdater<T extends View> extends AbsLikeDataWrapper {
	private T view;
	private RunOnUiThreadHandler uiThreadHandler;

	/**
	 * just use this constructor when you are in a activity
	 * @param likeData
	 * @param bindedView
	 * @param activity
	 */
	public AbsLikeUiUpdater(LikeData likeData, T bindedView, Activity activity) {
		// Posts through Activity.runOnUiThread, which runs the action at once when already on the
		// UI thread and queues it otherwise.
		this(likeData, bindedView, new RunOnUiThreadHandler() {

			private Activity hostActivity;
			{
				this.hostActivity = activity;
			}

			@Override
			public final void runOnUiThread(Runnable action) {
				hostActivity.runOnUiThread(action);
			}
		});

	}

	/**
	 * just use this constructor when you are in a fragment
	 * @param likeData
	 * @param bindedView
	 * @param fragment
	 */
	public AbsLikeUiUpdater(LikeData likeData, T bindedView, BaseFragment fragment) {
		this(likeData, bindedView, new RunOnUiThreadHandler() {

			private BaseFragment hostFragment;
			{
				this.hostFragment = fragment;
			}

			@Override
			public final void runOnUiThread(Runnable action) {
				// 已脱离的 fragment 不再执行
				if (!hostFragment.isDetached()) {
					hostFragment.getAttachedActivity().runOnUiThread(action);
				}
			}
		});
	}

	/**
	 * Both public constructors end here; the handler alone decides where and whether posted work
	 * runs.
	 */
	private AbsLikeUiUpdater(LikeData likeData, T bindedView,
			RunOnUiThreadHandler uiThreadHandler) {
		super(likeData);
		this.uiThreadHandler = uiThreadHandler;
		this.view = bindedView;
	}

	public final T getView() {
		return view;
	}

	/**
	 * Callers must not assume the action has run on return: it may be queued, or dropped by the
	 * fragment handler once detached.
	 */
	public final void runOnUiThread(Runnable action) {
		uiThreadHandler.runOnUiThread(action);
	}

	public interface RunOnUiThreadHandler {
		void runOnUiThread(Runnable action);
	}
}
