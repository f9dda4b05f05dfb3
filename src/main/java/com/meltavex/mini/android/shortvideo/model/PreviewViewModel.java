/*
 * Reads preview options from the bundle: the MP4 copy destination and the recorded pieces listed
 * one per line under frames_data.
 */
package com.meltavex.mini.android.shortvideo.model;

import android.os.Bundle;

import com.meltavex.mini.android.shortvideo.ModInterface;

import java.util.ArrayList;
import java.util.List;

public class PreviewViewModel extends BaseViewModel {
    public PreviewViewModel(Bundle bundle, ModInterface.Trigger trigger) {
        super(bundle, trigger);
    }

    public final List<RecordPiece> parseRecordPieces(String source) {
        List<RecordPiece> pieces = new ArrayList<>();
        String frameDataStr = this.bundle.getString("frames_data");
        // Lines that parse to null are skipped, and each kept line is parsed twice. A missing
        // frames_data key makes split throw NullPointerException.
        for (String framePath : frameDataStr.split("\n")) {
            if (RecordPiece.parseFromString(framePath, source) != null) {
                pieces.add(RecordPiece.parseFromString(framePath, source));
            }
        }
        return pieces;
    }

    public final String getMp4CopyTo() {
        return this.bundle.getString("mp4_copy_to");
    }
}
