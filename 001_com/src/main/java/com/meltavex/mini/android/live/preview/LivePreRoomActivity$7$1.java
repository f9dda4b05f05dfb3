package com.meltavex.mini.android.live.preview;

/**
 * Puts the cursor at the end of the trimmed text and focuses the input.
 */
class LivePreRoomActivity$7$1 implements Runnable {
    private LivePreRoomActivity$7 parent;

    LivePreRoomActivity$7$1(LivePreRoomActivity$7 parent) {
        this.parent = parent;
    }

    public void run() {
        // For "  ab " (length 5, trimmed 2) the cursor lands at 2; it never exceeds the text
        // length.
        this.parent.activity.titleEdit.setSelection(this.parent.activity.titleEdit.getText().toString().trim().length());
        this.parent.activity.titleEdit.requestFocus();
        LivePreRoomActivity.access$11900(this.parent.activity);
    }
}
