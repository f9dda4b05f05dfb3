package com.meltavex.filter.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A filter with a second image, inputImageTexture2 on texture unit 3. The second image is a bitmap
 * given through setBitmap, or the output of an earlier group stage given through setSecondFilter.
 * setFirstFilter picks the group stage whose output is the first input; without it the previous
 * stage's output is used.
 */
public class GPUImageTwoInputFilter extends GPUImageFilterNewBlend {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";
    /**
     * Maps the full second image onto the quad, the way GL textures uploaded from bitmaps lie.
     */
    protected static final float[] SECOND_TEXTURE_COORDINATES = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    protected int secondTextureCoordinateAttribute;
    protected int secondTextureUniform;
    protected int secondTextureId = NO_TEXTURE;
    protected FloatBuffer secondTextureCoordinatesBuffer;
    private Bitmap bitmap;
    private GPUImageFilterNewBlend firstFilter;
    private GPUImageFilterNewBlend secondFilter;

    public GPUImageTwoInputFilter(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public GPUImageTwoInputFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        secondTextureCoordinatesBuffer = createCoordinates(SECOND_TEXTURE_COORDINATES);
    }

    protected static FloatBuffer createCoordinates(float[] coordinates) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(coordinates.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coordinates).position(0);
        return buffer;
    }

    @Override
    public void onInit() {
        super.onInit();
        secondTextureCoordinateAttribute = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        secondTextureUniform = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        GLES20.glEnableVertexAttribArray(secondTextureCoordinateAttribute);
        if (bitmap != null && !bitmap.isRecycled()) {
            setBitmap(bitmap);
        }
    }

    /**
     * Uploads the bitmap as the second input on the GL thread, at the next draw.
     */
    public void setBitmap(final Bitmap bitmap) {
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (bitmap.isRecycled()) {
                    return;
                }
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                secondTextureId = loadTexture(bitmap, secondTextureId, false);
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void setFirstFilter(GPUImageFilterNewBlend firstFilter) {
        this.firstFilter = firstFilter;
    }

    public GPUImageFilterNewBlend getFirstFilter() {
        return firstFilter;
    }

    public void setSecondFilter(GPUImageFilterNewBlend secondFilter) {
        this.secondFilter = secondFilter;
    }

    public GPUImageFilterNewBlend getSecondFilter() {
        return secondFilter;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (secondFilter != null) {
            secondTextureId = secondFilter.getTextureId();
        }
        super.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glEnableVertexAttribArray(secondTextureCoordinateAttribute);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
        GLES20.glUniform1i(secondTextureUniform, 3);
        secondTextureCoordinatesBuffer.position(0);
        GLES20.glVertexAttribPointer(secondTextureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, secondTextureCoordinatesBuffer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (secondFilter == null && secondTextureId != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{secondTextureId}, 0);
        }
        secondTextureId = NO_TEXTURE;
    }
}
