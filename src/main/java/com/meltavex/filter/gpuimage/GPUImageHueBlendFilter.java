package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Takes the hue of the second input and keeps the first input's saturation and luminance.
 */
public class GPUImageHueBlendFilter extends GPUImageTwoInputFilter {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    lowp float l = dot(base.rgb, W);\n" +
            "    lowp float s = max(base.r, max(base.g, base.b)) - min(base.r, min(base.g, base.b));\n" +
            "    lowp float ol = dot(overlay.rgb, W);\n" +
            "    lowp float os = max(overlay.r, max(overlay.g, overlay.b)) - min(overlay.r, min(overlay.g, overlay.b));\n" +
            "    lowp vec3 hue = os > 0.0 ? (overlay.rgb - vec3(ol)) / os : vec3(0.0);\n" +
            "    lowp vec3 result = clamp(vec3(l) + hue * s, 0.0, 1.0);\n" +
            "    gl_FragColor = vec4(mix(base.rgb, result, overlay.a), base.a);\n" +
            "}\n";

    public GPUImageHueBlendFilter() {
        super(FRAGMENT_SHADER);
    }

}
