package com.meltavex.filter.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A three-input filter with a fourth image, inputImageTexture4 on texture unit 5, given through
 * setFourthBitmap.
 */
public class GPUImageFourInputFilter extends GPUImageThreeInputFilter {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "attribute vec4 inputTextureCoordinate3;\n"
            + "attribute vec4 inputTextureCoordinate4;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "varying vec2 textureCoordinate3;\n"
            + "varying vec2 textureCoordinate4;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "    textureCoordinate3 = inputTextureCoordinate3.xy;\n"
            + "    textureCoordinate4 = inputTextureCoordinate4.xy;\n"
            + "}";

    protected int fourthTextureCoordinateAttribute;
    protected int fourthTextureUniform;
    protected int fourthTextureId = NO_TEXTURE;
    protected FloatBuffer fourthTextureCoordinatesBuffer;
    private Bitmap fourthBitmap;

    public GPUImageFourInputFilter(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public GPUImageFourInputFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        fourthTextureCoordinatesBuffer = createCoordinates(SECOND_TEXTURE_COORDINATES);
    }

    @Override
    public void onInit() {
        super.onInit();
        fourthTextureCoordinateAttribute = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate4");
        fourthTextureUniform = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture4");
        GLES20.glEnableVertexAttribArray(fourthTextureCoordinateAttribute);
        if (fourthBitmap != null && !fourthBitmap.isRecycled()) {
            setFourthBitmap(fourthBitmap);
        }
    }

    public void setFourthBitmap(final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        this.fourthBitmap = bitmap;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (bitmap.isRecycled()) {
                    return;
                }
                GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
                fourthTextureId = loadTexture(bitmap, fourthTextureId, false);
            }
        });
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glEnableVertexAttribArray(fourthTextureCoordinateAttribute);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fourthTextureId);
        GLES20.glUniform1i(fourthTextureUniform, 5);
        fourthTextureCoordinatesBuffer.position(0);
        GLES20.glVertexAttribPointer(fourthTextureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, fourthTextureCoordinatesBuffer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fourthTextureId != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{fourthTextureId}, 0);
            fourthTextureId = NO_TEXTURE;
        }
    }
}
