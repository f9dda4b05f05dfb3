/*
 * Delayed task from $15 that hides the soft input again, shows the publisher's photo layout and
 * asks for a relayout so the new layout gets measured.
 */
package com.meltavex.mini.android.ui;

class CampusNoteDetailFragement$15$1 implements Runnable {
	private CampusNoteDetailFragement$15 outer;

	CampusNoteDetailFragement$15$1(CampusNoteDetailFragement$15 outer2) {
	    this.outer = outer2;
	}

	@Override
	public void run() {
		outer
				.fragment.getPublisherView().hideSoftInput();
		outer
				.fragment.getPublisherView().showPhotoLayout();
		outer
				.fragment.getPublisherView().requestLayout();
	}
};
