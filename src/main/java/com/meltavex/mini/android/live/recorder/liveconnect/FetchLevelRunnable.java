/*
 * On the UI thread, shows the fetched level text in the dialog and gives the same level, as an
 * int, to the level-picking dialog.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

class FetchLevelRunnable implements Runnable {
    private FetchLevelCallback outer;
    private int levelValue;

    FetchLevelRunnable(FetchLevelCallback o, int levelValue) {
        this.outer = o;
        this.levelValue = levelValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.outer.dialog.mLevelText.setText(this.outer.dialog.mLevelData);
        this.outer.dialog.mSetPhotoLevelDialog.setLevel(this.levelValue);
    }
}
