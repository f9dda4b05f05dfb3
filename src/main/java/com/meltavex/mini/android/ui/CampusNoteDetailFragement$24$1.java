/*
 * Task posted to the content view that pops the detail fragment off the activity's back stack
 * after its post is deleted.
 */
package com.meltavex.mini.android.ui;

class CampusNoteDetailFragement$24$1 implements Runnable {
	private CampusNoteDetailFragement$24 outer;

	CampusNoteDetailFragement$24$1(CampusNoteDetailFragement$24 outer2) {
	    this.outer = outer2;
	}

	@Override
	public void run() {
		
		outer
				.fragment.getBaseActivity().popFragment();
	}
};
