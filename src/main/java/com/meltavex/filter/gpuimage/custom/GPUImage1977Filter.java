package com.meltavex.filter.gpuimage.custom;

import com.meltavex.filter.gpuimage.GPUImageFilterOld;

/**
 * 1977 look: faded reds and pinks with raised blacks.
 */
public class GPUImage1977Filter extends GPUImageFilterOld {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec3 t = c.rgb;\n" +
            "    lowp float d = distance(textureCoordinate, vec2(0.5));\n" +
            "    t = vec3(0.12, 0.05, 0.08) + t * vec3(0.9, 0.85, 0.82);\n" +
            "    t.r = t.r * 1.08;\n" +
            "    gl_FragColor = vec4(clamp(t, 0.0, 1.0), c.a);\n" +
            "}\n";

    public GPUImage1977Filter() {
        super(FRAGMENT_SHADER);
    }
}
