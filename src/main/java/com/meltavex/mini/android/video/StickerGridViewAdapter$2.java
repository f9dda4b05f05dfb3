/*
 * Redraws the sticker grid when run, so a posted update calls notifyDataSetChanged on the
 * handler's thread.
 */
package com.meltavex.mini.android.video;

class StickerGridViewAdapter$2 implements Runnable {
    private StickerGridViewAdapter adapter;

    StickerGridViewAdapter$2(StickerGridViewAdapter stickerGridViewAdapt) {
        this.adapter = stickerGridViewAdapt;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
