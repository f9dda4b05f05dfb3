/*
 * Wraps a GIF held by the native GifJni library through an int handle. Each public constructor
 * opens a file path or a byte-array slice, and the private constructor reads width, height, frame
 * count and every frame delay once into fields. Callers pick a frame with decodeFrame or
 * seekToFrame and copy a region into a Bitmap with write or drawFrame. dispose closes the handle
 * and zeroes it, and finalize closes it only if still non-zero.
 */
package com.meltavex.mini.android.utils.gif;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.meltavex.library.gif.GifJni;

public class Gif {
    /**
     * Zero marks a GIF that failed to open or was disposed; finalize checks it to avoid a second
     * close.
     */
    private int nativeHandle;
    private final int width;
    private final int height;
    private final int frameCount;
    private final int[] frameDelays;
    
    private Gif(int nativeHandle){
        this.nativeHandle =  nativeHandle;
        // A zero handle gives a 0 by 0 image with no frames and an empty delay array, so the
        // getters need no native call.
        if(nativeHandle!=0){
            width = GifJni.width(nativeHandle);
            height = GifJni.height(nativeHandle);
            frameCount = GifJni.frameCount(nativeHandle);
            frameDelays = new int[frameCount];
            for(int i = 0;i<frameCount;i++){
                frameDelays[i] = GifJni.frameDelay(nativeHandle, i);
            }
        }else{
            width = 0;
            height = 0;
            frameCount = 0 ;
            frameDelays = new int[0];
        }
    }
    
    public Gif(String path){
        this(GifJni.openFile(path));
    }
    public Gif(byte[] data, int pos, int len){
        this(GifJni.openMem(data,pos,len));
    }
    /**
     * Changes r in place: negative top or left become 0, and bottom or right at or past the size
     * become size minus 1, so right 120 on a 100-wide image becomes 99.
     */
    private static void clampRect(Rect r, int w, int h) {
        if (r.top < 0) {
            r.top = 0;
        }
        if (r.bottom >= h) {
            r.bottom = h - 1;
        }
        if (r.left < 0) {
            r.left = 0;
        }
        if (r.right >= w) {
            r.right = w - 1;
        }
    }
    private int partialFrameCount() {
        return GifJni.frameCountPartial(nativeHandle);
    }
    private boolean valid() {
        return nativeHandle != 0;
    }
    /**
     * Returns without drawing if any argument is null; otherwise both caller Rects are modified,
     * src clamped to the GIF and dst to the bitmap.
     */
    public final void write(Bitmap bitmap, boolean transparencyEnabled, Rect src, Rect dst) {
        if(bitmap == null || src == null || dst == null){
            return;
        }
        clampRect(src, width, height);
        clampRect(dst, bitmap.getWidth(), bitmap.getHeight());
        GifJni.write(nativeHandle, bitmap, transparencyEnabled, src.left, src.top, src.width(), src.height(), dst.left, dst.top, dst.width(), dst.height()); 
    }
    public final void dispose(){
        GifJni.close(nativeHandle);
        nativeHandle = 0;
    }
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if(nativeHandle!=0){
            GifJni.close(nativeHandle);
        }
    }
    public final int getFrameCount(){
        return frameCount;
    }
    public final int getHeight(){
        return height;
    }
    public final int getWidth(){
        return width;
    }
    /**
     * An index outside 0..frameCount-1 falls into the catch and yields 0, so with 3 frames index 3
     * or -1 returns 0.
     */
    public final int getFrameDelay(int index){
        try{
            return frameDelays[index];
        }catch(Exception e){
            return 0;
        }
    }
    public final boolean decodeFrame(int n){
        return GifJni.decodeFrame(nativeHandle, n);
    }

    /*
     * Other names the callers use for decodeFrame and write.
     */
    public final boolean seekToFrame(int n) {
        return decodeFrame(n);
    }

    public final void drawFrame(Bitmap bitmap, boolean transparencyEnabled, Rect src, Rect dst) {
        write(bitmap, transparencyEnabled, src, dst);
    }
}
