package com.meltavex.library.ksyfilter;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;
import com.meltavex.filter.gpuimage.GPUImageToneCurveVer2Filter;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Tone curves from a curve file (.acv), mixed with the frame by alpha; the curves become a
 * 256 x 1 look-up texture on unit 3, built the same way as for the photo filters.
 */
public class KSYImageToneCurveAlphaVer2Filter extends RRKSYImageFilter {
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying highp vec2 vTextureCoord;\n"
            + "uniform sampler2D toneCurveTexture;\n"
            + "uniform lowp float alpha;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(sTexture, vTextureCoord);\n"
            + "    lowp vec3 t = vec3(texture2D(toneCurveTexture, vec2(c.r, 0.0)).r,\n"
            + "                       texture2D(toneCurveTexture, vec2(c.g, 0.0)).g,\n"
            + "                       texture2D(toneCurveTexture, vec2(c.b, 0.0)).b);\n"
            + "    gl_FragColor = vec4(mix(c.rgb, t, alpha), c.a);\n"
            + "}";

    private final float alpha;
    private int alphaLocation;
    private int toneCurveLocation;
    private int toneCurveTexture = -1;
    private byte[] table;

    public KSYImageToneCurveAlphaVer2Filter(GLRender glRender, float alpha) {
        super(glRender, FRAGMENT_SHADER);
        this.alpha = alpha;
    }

    /**
     * Reads the curves and closes the stream; an unreadable stream leaves the frame as it is.
     */
    public void setFromCurveFileInputStream(InputStream input) {
        PointF[][] curves = GPUImageToneCurveVer2Filter.readCurveFile(input);
        if (curves == null || curves.length == 0) {
            return;
        }
        PointF[] composite = curves[0];
        table = GPUImageToneCurveVer2Filter.buildCurveTable(composite,
                curves.length > 3 ? curves[1] : null, curves.length > 3 ? curves[2] : null, curves.length > 3 ? curves[3] : null);
        uploadTable();
    }

    private void uploadTable() {
        final byte[] data = table;
        if (data == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                if (toneCurveTexture == -1) {
                    int[] textures = new int[1];
                    GLES20.glGenTextures(1, textures, 0);
                    toneCurveTexture = textures[0];
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                } else {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture);
                }
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(data));
            }
        });
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        alphaLocation = GLES20.glGetUniformLocation(getProgramId(), "alpha");
        toneCurveLocation = GLES20.glGetUniformLocation(getProgramId(), "toneCurveTexture");
        setFloat(alphaLocation, alpha);
        uploadTable();
    }

    @Override
    protected void onDrawArraysPre() {
        if (toneCurveTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture);
            GLES20.glUniform1i(toneCurveLocation, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toneCurveTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{toneCurveTexture}, 0);
            toneCurveTexture = -1;
        }
    }
}
