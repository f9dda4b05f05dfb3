/*
 * Success result for deleting a post. It shows a toast, broadcasts action_delete_post with the
 * deleted post id under value_deleted_post_id, then pops this fragment.
 */
package com.meltavex.mini.android.ui;

import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.android.utils.Methods;

class CampusNoteDetailFragement$24 extends CampusMethods$EasyResult {
	final CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$24(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public final void onSuccess() {
		Methods.showToast("删除成功", false, true);
		Bundle bundle = new Bundle();
		bundle.putLong("value_deleted_post_id",
				fragment.postItem.getId());
		Intent intent = new Intent("action_delete_post");
		intent.putExtras(bundle);
		fragment.getActivity().sendBroadcast(intent);
		// The pop is posted to contentView2 instead of running here, so it happens after this
		// callback has returned.
		fragment.contentView2.post(new CampusNoteDetailFragement$24$1(this));
	}
};
