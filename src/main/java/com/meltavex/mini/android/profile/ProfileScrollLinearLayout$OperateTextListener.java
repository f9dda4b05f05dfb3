/*
 * Callback contract with four no-argument hooks for operate start, end, cancel and refresh.
 */
package com.meltavex.mini.android.profile;

public interface ProfileScrollLinearLayout$OperateTextListener {

	void onOperateStart();

	void onOperateEnd();

	void onOperateCancel();

	void onRefresh();
}
