/*
 * Receives the StampEditView callbacks for stamps placed by PhotoStampEditFunction and turns them
 * into owner actions. Depending on the view's serverTime and editable state, it opens the view's
 * group in the child panel or hides the panels. Deleting, moving, scaling, flipping and editing
 * each count one edit on the owner's PhotoInfoModel, while rotation does not.
 */
package com.meltavex.mini.android.publisher.photo;

import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampEditView;
import com.meltavex.mini.android.publisher.photo.stamp.StampEditViewStatusListener;
import com.meltavex.mini.android.utils.Methods;

class PhotoStampStatusListener implements StampEditViewStatusListener {
    private PhotoStampEditFunction owner;

    PhotoStampStatusListener(PhotoStampEditFunction photoStampEditFunction) {
        this.owner = photoStampEditFunction;
    }

    @Override
    public final void onEditViewReady(StampEditView stampEditView) {
        long groupId = stampEditView.getStamp().serverTime;
        if (groupId > 0) {
            this.owner.loadChildStamps(groupId, true);
        }
    }

    /**
     * Clears the adapter highlight first. With a single stamp on the canvas, it opens that stamp's
     * group when serverTime > 0 and the view is editable, and otherwise closes all panels.
     */
    @Override
    public final void onEditViewChanged(StampEditView stampEditView, boolean editable) {
        Methods.logInfo("qbb", "onEditableChanged isEditable:" + editable);
        if (this.owner.stampAdapter != null) {
            this.owner.stampAdapter.setStamp(null);
            this.owner.stampAdapter.notifyDataSetChanged();
        }
        if (StampEditView.countStampViews(this.owner.stampContainer) == 1) {
            long groupId = stampEditView.getStamp().serverTime;
            if (groupId <= 0 || !editable) {
                this.owner.hideEditPanels();
                this.owner.hideChildPanel();
                return;
            }
            this.owner.loadChildStamps(groupId, true);
            return;
        }
        // With several stamps, only the view that is currently editable opens its group. An
        // editable view with serverTime 0 collapses the child panel, and any other case leaves the
        // panel as it is.
        StampEditView findEditableStamp = StampEditView.findEditableStamp(this.owner.stampContainer);
        if (stampEditView == findEditableStamp && editable && findEditableStamp.getStamp().serverTime > 0) {
            this.owner.loadChildStamps(findEditableStamp.getStamp().serverTime, true);
        } else if (stampEditView.getStamp().serverTime == 0 && editable) {
            this.owner.hideChildPanel();
        }
    }

    @Override
    public final void onStampAdded() {
        this.owner.showTextInput();
    }

    /**
     * The edit counters below assume that the owner's photoInfoModel is not null.
     */
    @Override
    public final void onStampDeleted() {
        PhotoStampEditFunction photoStampEditFunction = this.owner;
        photoStampEditFunction.photoInfoModel.editCount++;
    }

    @Override
    public final void onStampMoved() {
        PhotoStampEditFunction photoStampEditFunction = this.owner;
        photoStampEditFunction.photoInfoModel.editCount++;
    }

    @Override
    public final void onStampScaled() {
        PhotoStampEditFunction photoStampEditFunction = this.owner;
        photoStampEditFunction.photoInfoModel.editCount++;
    }

    @Override
    public final void onStampRotated() {
    }

    @Override
    public final void onStampFlipped() {
        Methods.logInfo("qbb", "onDrag");
        PhotoStampEditFunction photoStampEditFunction = this.owner;
        photoStampEditFunction.photoInfoModel.editCount++;
    }

    @Override
    public final void onStampEdited() {
        Methods.logInfo("qbb", "onRotateOrZoom");
        PhotoStampEditFunction photoStampEditFunction = this.owner;
        photoStampEditFunction.photoInfoModel.editCount++;
    }

    @Override
    public final void onStampChanged(Stamp stamp) {
        this.owner.removeStamp(stamp);
    }
}
