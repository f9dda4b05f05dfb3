/*
 * Dialog binder click handler that opens AnonymousSetting from the fragment's activity, then
 * dismisses the anonymous dialog so it does not stay over the new screen.
 */
package com.meltavex.mini.android.ui;

class CampusNoteDetailFragement$29 implements RenrenConceptDialog$BinderOnClickListener {
    private CampusNoteDetailFragement fragment;

	CampusNoteDetailFragement$29(CampusNoteDetailFragement fragment) {
	    this.fragment = fragment;
	}

	@Override
	public final void onBinderClick(
			RenrenConceptDialog$Binder binder) {
		AnonymousSetting.launch(fragment.getActivity(), 0);
		fragment.anonymousDialog.dismiss();
	}
};
