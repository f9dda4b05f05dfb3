/*
 * Generic BaseAdapter over one list of items. setData and addData change the list and notify the
 * attached list view. When getView gets no recycled view, it asks the subclass for a view control
 * and uses that control's inflated root; a recycled view is returned as it is. Positions outside
 * the list give a null item or an id of -1.
 */
package com.meltavex.mini.android.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 某一种类型的列表的 Adapter 的通用流程
 */
public abstract class CommonListAdapter<TDataItem, TViewControl extends CommonViewControl>
		extends BaseAdapter {

	private Activity mActivity = null;
	private List<TDataItem> dataList = new ArrayList<TDataItem>();

	protected CommonListAdapter(Activity activity) {
		// A null activity is rejected here with a RuntimeException.
		if (activity == null) {
			throw new RuntimeException(
					"CommonListAdapter constructor: the given argument activity is NULL!");
		}
	}

	protected abstract TViewControl createViewControl();
	protected abstract void onDataReset();

	private void addAllData(List<TDataItem> list) {
		dataList.addAll(list);
		this.notifyDataSetChanged();
	}

	public void addData(TDataItem data) {
		dataList.add(data);
		this.notifyDataSetChanged();
	}

	private void clearData() {
		dataList.clear();
		this.notifyDataSetChanged();
	}

	private List<TDataItem> getData() {
		return Collections.unmodifiableList(dataList);
	}

	/**
	 * 设置主体数据。
	 */
	public void setData(List<TDataItem> list) {
		// Replaces the whole content; a null list fails in addAll after the old items have already
		// been cleared.
		dataList.clear();
		dataList.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public TDataItem getItem(int position) {
		// Out-of-range positions return null instead of throwing.
		if (position < 0 || position >= dataList.size()) {
			return null;
		} else {
			return dataList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		if (position < 0 || position >= dataList.size()) {
			return -1;
		}

		// The id is the position itself, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// 初始化View，并且绑定到ViewControl上作为标识
			TViewControl vctrl = createViewControl();
			if (vctrl == null) {
				throw new RuntimeException(
						"CommonListAdapter:getView :: viewCtrl cannot be created! maybe you should check your implementation of function createViewControl.");
			}
			// getViewRoot inflates the control's layout and tags the root view with the control.
			convertView = vctrl.getViewRoot(parent);
		} else {
			convertView.getTag();
		}

		getItem(position);

		return convertView;
	}
}
