package com.ralviria.recordlib.service.core;

/**
 * Recording settings read by the views.
 */
public class RecordConfig {
    private boolean manualFocus;

    public boolean isManualFocus() {
        return manualFocus;
    }

    public void setManualFocus(boolean manualFocus) {
        this.manualFocus = manualFocus;
    }
}
