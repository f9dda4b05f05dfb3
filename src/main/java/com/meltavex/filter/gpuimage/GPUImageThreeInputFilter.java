package com.meltavex.filter.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A two-input filter with a third image, inputImageTexture3 on texture unit 4, given through
 * setParameterBitmap (a lookup table for the shader, for instance).
 */
public class GPUImageThreeInputFilter extends GPUImageTwoInputFilter {
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "attribute vec4 inputTextureCoordinate3;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "varying vec2 textureCoordinate3;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "    textureCoordinate3 = inputTextureCoordinate3.xy;\n"
            + "}";

    protected int thirdTextureCoordinateAttribute;
    protected int thirdTextureUniform;
    protected int thirdTextureId = NO_TEXTURE;
    protected FloatBuffer thirdTextureCoordinatesBuffer;
    private Bitmap parameterBitmap;

    public GPUImageThreeInputFilter(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public GPUImageThreeInputFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        thirdTextureCoordinatesBuffer = createCoordinates(SECOND_TEXTURE_COORDINATES);
    }

    @Override
    public void onInit() {
        super.onInit();
        thirdTextureCoordinateAttribute = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate3");
        thirdTextureUniform = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture3");
        GLES20.glEnableVertexAttribArray(thirdTextureCoordinateAttribute);
        if (parameterBitmap != null && !parameterBitmap.isRecycled()) {
            setParameterBitmap(parameterBitmap);
        }
    }

    /**
     * Uploads the bitmap as the third input on the GL thread, at the next draw.
     */
    public void setParameterBitmap(final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        this.parameterBitmap = bitmap;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (bitmap.isRecycled()) {
                    return;
                }
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                thirdTextureId = loadTexture(bitmap, thirdTextureId, false);
            }
        });
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glEnableVertexAttribArray(thirdTextureCoordinateAttribute);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, thirdTextureId);
        GLES20.glUniform1i(thirdTextureUniform, 4);
        thirdTextureCoordinatesBuffer.position(0);
        GLES20.glVertexAttribPointer(thirdTextureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, thirdTextureCoordinatesBuffer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (thirdTextureId != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{thirdTextureId}, 0);
            thirdTextureId = NO_TEXTURE;
        }
    }
}
