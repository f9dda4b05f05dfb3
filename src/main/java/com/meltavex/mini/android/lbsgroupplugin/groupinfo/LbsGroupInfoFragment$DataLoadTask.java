/*
 * Background task that reads a code from params[0], builds a database request and posts it through
 * DBEvent. Code 3 loads the room into the UI and code 4 writes groupInfo back; other codes post
 * nothing. Results arrive through each request's UI callback, since this task always returns null.
 * onPostExecute then resets the cover adapter state.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.os.AsyncTask;

import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class LbsGroupInfoFragment$DataLoadTask extends AsyncTask<Integer, Void, Void> {

	final LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$DataLoadTask(LbsGroupInfoFragment lbsGroupInfoFragment) {
		this.fragment = lbsGroupInfoFragment;
	}

	@Override
	protected Void doInBackground(Integer... params) {
		if (isCancelled()) {
			return null;
		}

		DBInUiRequest
				request = null;
		// params[0] is unboxed, so a null or missing first argument throws.
		switch (params[0]) {
		case 3:
			// 获取供Fragment刷新UI的房间对象
			request = new LbsGroupInfoFragment$DataLoadTask$1(this, null);

			break;
		case 4:
			// 更新数据库
			this.fragment.photoColumns = this.fragment.groupInfo.notifyType;
			this.fragment.defaultLoadType = this.fragment.groupInfo.identity;
			this.fragment.editMode = this.fragment.groupInfo.groupType;
			// isRefreshable becomes true for photoColumns 1 and false for 2; any other value
			// leaves it unchanged. For example, notifyType 2 gives photoColumns 2 and
			// isRefreshable false.
			switch (this.fragment.photoColumns) {
			case 1:
				this.fragment.isRefreshable = true;
				break;
			case 2:
				this.fragment.isRefreshable = false;
				break;
			}

			request = new LbsGroupInfoFragment$DataLoadTask$2(this);
			break;
		default:
			return null;
		}

		DBEvent.post(request);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (isCancelled()) {
			return;
		}
		cancel(true);
		super.onPostExecute(result);
		fragment.adapterPending = false;
		// The adapter is attached only for LOAD_TYPE_ALL_DATA; otherwise the existing adapter is
		// just notified.
		if (fragment.loadType == LbsGroupInfoFragment.LOAD_TYPE_ALL_DATA) {
			fragment.coverListView.setAdapter(fragment.coverPhotoAdapter);
		}
		fragment.coverPhotoAdapter.notifyDataSetChanged();
	}

}
