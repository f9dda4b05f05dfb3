/*
 * Runs on the application handler, posted at the front of its queue by uploadVideo, and starts the
 * video upload with a fresh KSUploaderHelper carrying the token callback and the upload listener.
 */
package com.meltavex.mini.android.video.uploader;

import com.meltavex.mini.android.video.VideoUploadItem;

class ShortVideoNewUploaderChain$4 implements Runnable {
    private ShortVideoNewUploaderChain chain;
    private VideoUploadItem item;
    private Ks3UploaderListener listener;

    ShortVideoNewUploaderChain$4(ShortVideoNewUploaderChain chain, VideoUploadItem item, Ks3UploaderListener listener) {
        this.chain = chain;
        this.item = item;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Status 20 is stored first because the token callback only moves an item from 20 to 2 or
        // 21.
        this.item.status = 20;
        ShortVideoNewUploaderChain.persistItem(this.item);
        this.chain.ksUploaderHelper = new KSUploaderHelper(new ShortVideoNewUploaderChain$5(this.chain, this.item));
        this.chain.ksUploaderHelper.setUploadListener(this.listener);
        this.chain.ksUploaderHelper.upload(this.item);
    }
}
