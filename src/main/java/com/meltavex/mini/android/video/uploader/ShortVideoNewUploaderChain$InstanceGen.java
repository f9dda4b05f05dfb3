/*
 * Holds the one chain that getInstance returns, created on first class use.
 */
package com.meltavex.mini.android.video.uploader;

class ShortVideoNewUploaderChain$InstanceGen {
    static ShortVideoNewUploaderChain instance = new ShortVideoNewUploaderChain((byte) 0);

    private ShortVideoNewUploaderChain$InstanceGen() {
    }
}
