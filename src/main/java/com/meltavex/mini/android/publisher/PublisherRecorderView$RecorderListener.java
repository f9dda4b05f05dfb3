/*
 * Callbacks a host registers through setRecorderListener to follow the recorder panel's recording
 * steps and to receive the saved Sound_Pic_Data.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;

public interface PublisherRecorderView$RecorderListener {
    void onDismiss();
    
    void onDoneClicked();
    
    void onRecordCancelled();
    
    void onRecordLocked();
    
    void onRecordSaved(final Sound_Pic_Data soundData);
    
    void onRecordStarting();
}
