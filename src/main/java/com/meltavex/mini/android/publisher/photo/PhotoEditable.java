package com.meltavex.mini.android.publisher.photo;

import android.graphics.Bitmap;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;

/**
 * What an edit tool (PhotoEditFunction) needs from the photo editor screen: the photo being
 * edited and its bitmaps, the preview, and the editor's progress and panel state.
 */
public interface PhotoEditable {
    /**
     * The photo being edited, with its stamps, tags and filter settings.
     */
    PhotoInfoModel getPhotoInfoModel();

    /**
     * Path of the current (edited) image file.
     */
    String getImagePath();

    /**
     * Points the editor at a new image file, e.g. after a tool saved its result.
     */
    void updateImagePath(String imagePath);

    /**
     * The image as it was opened, before any edit.
     */
    Bitmap getOriginBitmap();

    /**
     * The image with the edits made so far, that the next tool starts from.
     */
    Bitmap getSourceBitmap();

    /**
     * Shows the bitmap as the edited image.
     */
    void showBitmap(Bitmap bitmap);

    /**
     * Shows the bitmap as a preview without making it the edited image.
     */
    void setPreviewBitmap(Bitmap bitmap);

    /**
     * Whether the original look is offered in the filter list.
     */
    boolean getFilterConfig();

    boolean isLoggedIn();

    void showProcessing();

    void hideProcessing();

    void setProgressPopupShowing(boolean showing);

    void setPanelShowing(boolean showing);
}
