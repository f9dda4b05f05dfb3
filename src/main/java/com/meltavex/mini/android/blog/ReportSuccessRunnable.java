/*
 * Posted by DetailResponseReport when the report result equals 1; it shows the
 * brrs_reportpage_appeal_success string as a toast, and the stored response is not read.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class ReportSuccessRunnable implements Runnable {
	private DetailResponseReport response;

	ReportSuccessRunnable(DetailResponseReport response) {
		this.response = response;
	}

	@Override
	public void run() {
		Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.brrs_reportpage_appeal_success), true);
	}
}
