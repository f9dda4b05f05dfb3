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
        // For "  ab " (length 5, trimmed 2) the cursor lands at 4, after "ab"; it never exceeds
        // the text length.
        String text = this.parent.activity.titleEdit.getText().toString();
        String trimmed = text.trim();
        this.parent.activity.titleEdit.setSelection(text.indexOf(trimmed) + trimmed.length());
        this.parent.activity.titleEdit.requestFocus();
        LivePreRoomActivity.toggleKeyboardFor(this.parent.activity);
    }
}
