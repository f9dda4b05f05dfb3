package com.meltavex.filter.gpuimage;

import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLES20;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Tone curves read from a Photoshop curve file (.acv): a composite RGB curve and one curve per
 * channel, each a list of control points joined by a natural cubic spline. The curves go to the
 * shader as a 256 x 1 look-up texture on unit 3.
 */
public class GPUImageToneCurveVer2Filter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D toneCurveTexture;\n"
            + "uniform lowp float alpha;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float r = texture2D(toneCurveTexture, vec2(c.r, 0.0)).r;\n"
            + "    lowp float g = texture2D(toneCurveTexture, vec2(c.g, 0.0)).g;\n"
            + "    lowp float b = texture2D(toneCurveTexture, vec2(c.b, 0.0)).b;\n"
            + "    gl_FragColor = vec4(mix(c.rgb, vec3(r, g, b), alpha), c.a);\n"
            + "}";

    private final int[] toneCurveTexture = {NO_TEXTURE};
    private int toneCurveTextureUniformLocation;
    protected int alphaLocation;
    protected float alpha = 1.0f;
    private PointF[] rgbCompositeControlPoints = defaultCurve();
    private PointF[] redControlPoints = defaultCurve();
    private PointF[] greenControlPoints = defaultCurve();
    private PointF[] blueControlPoints = defaultCurve();

    public GPUImageToneCurveVer2Filter() {
        super(FRAGMENT_SHADER);
    }

    private static PointF[] defaultCurve() {
        return new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.5f, 0.5f), new PointF(1.0f, 1.0f)};
    }

    @Override
    public void onInit() {
        super.onInit();
        toneCurveTextureUniformLocation = GLES20.glGetUniformLocation(getProgram(), "toneCurveTexture");
        alphaLocation = GLES20.glGetUniformLocation(getProgram(), "alpha");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glGenTextures(1, toneCurveTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(alphaLocation, alpha);
        updateToneCurveTexture();
    }

    @Override
    protected void onDrawArraysPre() {
        if (toneCurveTexture[0] != NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture[0]);
            GLES20.glUniform1i(toneCurveTextureUniformLocation, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toneCurveTexture[0] != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, toneCurveTexture, 0);
            toneCurveTexture[0] = NO_TEXTURE;
        }
    }

    /**
     * Reads the curves from an .acv stream and closes it. A file that cannot be read leaves the
     * curves as they were.
     */
    public void setFromCurveFileInputStream(InputStream input) {
        PointF[][] curves = readCurveFile(input);
        if (curves == null) {
            return;
        }
        if (curves.length > 3) {
            rgbCompositeControlPoints = curves[0];
            redControlPoints = curves[1];
            greenControlPoints = curves[2];
            blueControlPoints = curves[3];
        } else if (curves.length > 0) {
            rgbCompositeControlPoints = curves[0];
        }
        updateToneCurveTexture();
    }

    /**
     * The curves of an .acv stream (composite first, then red, green, blue when present), points
     * in 0..1; null when the stream cannot be read. The stream is closed.
     */
    public static PointF[][] readCurveFile(InputStream input) {
        if (input == null) {
            return null;
        }
        try {
            readShort(input); // version
            int totalCurves = readShort(input);
            PointF[][] curves = new PointF[totalCurves][];
            for (int i = 0; i < totalCurves; i++) {
                int pointCount = readShort(input);
                PointF[] points = new PointF[pointCount];
                for (int j = 0; j < pointCount; j++) {
                    // Stored as output (y) then input (x), both 0..255.
                    int y = readShort(input);
                    int x = readShort(input);
                    points[j] = new PointF(x / 255.0f, y / 255.0f);
                }
                curves[i] = points;
            }
            return curves;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The 256 x 1 RGBA look-up table: each channel through its own curve, then the composite.
     */
    public static byte[] buildCurveTable(PointF[] composite, PointF[] red, PointF[] green, PointF[] blue) {
        int[] rgb = curveTable(composite);
        int[] r = curveTable(red);
        int[] g = curveTable(green);
        int[] b = curveTable(blue);
        byte[] table = new byte[256 * 4];
        for (int i = 0; i < 256; i++) {
            table[i * 4] = (byte) rgb[r[i]];
            table[i * 4 + 1] = (byte) rgb[g[i]];
            table[i * 4 + 2] = (byte) rgb[b[i]];
            table[i * 4 + 3] = (byte) 255;
        }
        return table;
    }

    private static int readShort(InputStream input) throws IOException {
        int high = input.read();
        int low = input.read();
        if (high < 0 || low < 0) {
            throw new IOException("curve file ends early");
        }
        return (high << 8) | low;
    }

    private void updateToneCurveTexture() {
        final byte[] table = buildCurveTable(rgbCompositeControlPoints, redControlPoints, greenControlPoints, blueControlPoints);
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, toneCurveTexture[0]);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(table));
            }
        });
    }

    /**
     * The curve through the points, sampled at 0..255, as output values 0..255.
     */
    private static int[] curveTable(PointF[] points) {
        int[] table = new int[256];
        if (points == null || points.length == 0) {
            for (int i = 0; i < 256; i++) {
                table[i] = i;
            }
            return table;
        }
        int n = points.length;
        Point[] p = new Point[n];
        for (int i = 0; i < n; i++) {
            p[i] = new Point(Math.round(points[i].x * 255), Math.round(points[i].y * 255));
        }
        double[] second = secondDerivatives(p);
        for (int x = 0; x < 256; x++) {
            double y;
            if (n == 1 || x <= p[0].x) {
                y = p[0].y;
            } else if (x >= p[n - 1].x) {
                y = p[n - 1].y;
            } else {
                int k = 0;
                while (k < n - 2 && x > p[k + 1].x) {
                    k++;
                }
                double span = p[k + 1].x - p[k].x;
                if (span <= 0) {
                    y = p[k].y;
                } else {
                    double t = (x - p[k].x) / span;
                    double a = 1 - t;
                    y = a * p[k].y + t * p[k + 1].y
                            + ((a * a * a - a) * second[k] + (t * t * t - t) * second[k + 1]) * span * span / 6.0;
                }
            }
            table[x] = (int) Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }

    /**
     * Second derivatives of the natural cubic spline through the points (zero at both ends).
     */
    private static double[] secondDerivatives(Point[] p) {
        int n = p.length;
        double[] y2 = new double[n];
        if (n < 3) {
            return y2;
        }
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double h0 = p[i].x - p[i - 1].x;
            double h1 = p[i + 1].x - p[i].x;
            if (h0 <= 0 || h1 <= 0) {
                continue;
            }
            double sig = h0 / (h0 + h1);
            double pv = sig * y2[i - 1] + 2.0;
            y2[i] = (sig - 1.0) / pv;
            double d = (p[i + 1].y - p[i].y) / h1 - (p[i].y - p[i - 1].y) / h0;
            u[i] = (6.0 * d / (h0 + h1) - sig * u[i - 1]) / pv;
        }
        y2[n - 1] = 0;
        for (int k = n - 2; k >= 0; k--) {
            y2[k] = y2[k] * y2[k + 1] + u[k];
        }
        return y2;
    }
}
