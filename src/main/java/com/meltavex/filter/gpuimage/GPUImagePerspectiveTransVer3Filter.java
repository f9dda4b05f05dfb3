package com.meltavex.filter.gpuimage;

import android.graphics.PointF;
import android.opengl.GLES20;

/**
 * Perspective correction: the unit square of the output is mapped onto the quad of four points
 * (top-left, top-right, bottom-right, bottom-left in texture units), and each pixel is read from
 * there. Points outside the image read as black.
 */
public class GPUImagePerspectiveTransVer3Filter extends GPUImageFilterNewBlend {
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp mat3 homography;\n"
            + "void main()\n"
            + "{\n"
            + "    highp vec3 q = homography * vec3(textureCoordinate, 1.0);\n"
            + "    highp vec2 p = q.xy / q.z;\n"
            + "    if (p.x < 0.0 || p.x > 1.0 || p.y < 0.0 || p.y > 1.0) {\n"
            + "        gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);\n"
            + "    } else {\n"
            + "        gl_FragColor = texture2D(inputImageTexture, p);\n"
            + "    }\n"
            + "}";

    private final float[] homography;
    private int homographyLocation;

    public GPUImagePerspectiveTransVer3Filter(PointF[] quad) {
        super(FRAGMENT_SHADER);
        homography = squareToQuad(quad);
    }

    /**
     * Column-major 3 x 3 matrix taking (0,0), (1,0), (1,1), (0,1) to the four points.
     */
    private static float[] squareToQuad(PointF[] p) {
        float x0 = p[0].x, y0 = p[0].y, x1 = p[1].x, y1 = p[1].y;
        float x2 = p[2].x, y2 = p[2].y, x3 = p[3].x, y3 = p[3].y;
        float dx1 = x1 - x2, dx2 = x3 - x2, dx3 = x0 - x1 + x2 - x3;
        float dy1 = y1 - y2, dy2 = y3 - y2, dy3 = y0 - y1 + y2 - y3;
        float a, b, c, d, e, f, g, h;
        if (dx3 == 0.0f && dy3 == 0.0f) {
            a = x1 - x0; b = x2 - x1; c = x0;
            d = y1 - y0; e = y2 - y1; f = y0;
            g = 0.0f; h = 0.0f;
        } else {
            float den = dx1 * dy2 - dx2 * dy1;
            g = (dx3 * dy2 - dx2 * dy3) / den;
            h = (dx1 * dy3 - dx3 * dy1) / den;
            a = x1 - x0 + g * x1; b = x3 - x0 + h * x3; c = x0;
            d = y1 - y0 + g * y1; e = y3 - y0 + h * y3; f = y0;
        }
        return new float[]{a, d, g, b, e, h, c, f, 1.0f};
    }

    @Override
    public void onInit() {
        super.onInit();
        homographyLocation = GLES20.glGetUniformLocation(getProgram(), "homography");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setUniformMatrix3f(homographyLocation, homography);
    }
}
