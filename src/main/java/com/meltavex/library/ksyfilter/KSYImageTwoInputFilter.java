package com.meltavex.library.ksyfilter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.IntBuffer;

import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * A KSY filter with a second image, inputImageTexture2 on texture unit 3, read at vTextureCoord.
 * The bitmap given to setBitmap is uploaded on the GL thread at the next draw.
 */
public class KSYImageTwoInputFilter extends RRKSYImageFilter {
    private int inputTexture2Location;
    private int texture2Id = -1;
    private Bitmap bitmap;
    private int textureWidth;
    private int outputWidth;
    private int outputHeight;
    private int textureHeight;

    public KSYImageTwoInputFilter(GLRender glRender, String fragmentShader) {
        super(glRender, fragmentShader);
    }

    public KSYImageTwoInputFilter(GLRender glRender, String vertexShader, String fragmentShader) {
        super(glRender, vertexShader, fragmentShader);
    }

    public void setBitmap(final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
        textureWidth = bitmap.getWidth();
        textureHeight = bitmap.getHeight();
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (bitmap.isRecycled()) {
                    return;
                }
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                if (texture2Id == -1) {
                    int[] textures = new int[1];
                    GLES20.glGenTextures(1, textures, 0);
                    texture2Id = textures[0];
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2Id);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                } else {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2Id);
                }
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            }
        });
    }

    public void setInputBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /**
     * Uses width x height ARGB pixels (e.g. a decoded sticker frame) as the second input.
     */
    public void setInputBuffer(IntBuffer pixels, int width, int height) {
        if (pixels == null || width <= 0 || height <= 0) {
            return;
        }
        int[] colors = new int[width * height];
        pixels.position(0);
        pixels.get(colors, 0, Math.min(colors.length, pixels.remaining()));
        setBitmap(Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888));
    }

    /**
     * Size of the second input.
     */
    public int getTextureWidth() {
        return textureWidth;
    }

    public int getTextureHeight() {
        return textureHeight;
    }

    /**
     * Size of the frames this filter draws.
     */
    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getImageWidth() {
        return outputWidth;
    }

    public int getImageHeight() {
        return outputHeight;
    }

    public int getFrameWidth() {
        return outputWidth;
    }

    public int getFrameHeight() {
        return outputHeight;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        outputWidth = width;
        outputHeight = height;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        inputTexture2Location = GLES20.glGetUniformLocation(getProgramId(), "inputImageTexture2");
        if (bitmap != null) {
            setBitmap(bitmap);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        if (texture2Id != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2Id);
            GLES20.glUniform1i(inputTexture2Location, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (texture2Id != -1) {
            GLES20.glDeleteTextures(1, new int[]{texture2Id}, 0);
            texture2Id = -1;
        }
    }
}
