package com.meltavex.filter.gpuimage.custom;

import com.meltavex.filter.gpuimage.GPUImageFilterOld;

/**
 * Early Bird tone curve: warm sepia with lifted shadows.
 */
public class GPUImageEarlyBirdFilter extends GPUImageFilterOld {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec3 t = c.rgb;\n" +
            "    lowp float d = distance(textureCoordinate, vec2(0.5));\n" +
            "    lowp float l = dot(t, W);\n" +
            "    t = mix(t, vec3(l) * vec3(1.1, 0.95, 0.75), 0.35) + vec3(0.04, 0.02, 0.0);\n" +
            "    gl_FragColor = vec4(clamp(t, 0.0, 1.0), c.a);\n" +
            "}\n";

    public GPUImageEarlyBirdFilter() {
        super(FRAGMENT_SHADER);
    }
}
