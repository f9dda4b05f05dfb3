/*
 * Callbacks from a StampEditView reporting when it is ready, when its edit bar changes, and each
 * add, delete, move, scale, rotate, flip or edit of a stamp.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

public interface StampEditViewStatusListener {
	
	void onEditViewReady(StampEditView view);
	
	void onEditViewChanged(StampEditView view, boolean isEditBarShow);

	void onStampAdded();

	void onStampDeleted();

	void onStampMoved();

	void onStampScaled();

	void onStampRotated();

	void onStampFlipped();

	void onStampEdited();

	void onStampChanged(Stamp stamp);
}
