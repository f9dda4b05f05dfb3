package com.meltavex.filter.gpuimage.custom;

import com.meltavex.filter.gpuimage.GPUImageFilterOld;

/**
 * Nashville look: warm pink tint, washed blacks and cooler shadows.
 */
public class GPUImageNashvilleFilter extends GPUImageFilterOld {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec3 t = c.rgb;\n" +
            "    lowp float d = distance(textureCoordinate, vec2(0.5));\n" +
            "    t = vec3(0.08, 0.03, 0.12) + t * vec3(0.95, 0.88, 0.78);\n" +
            "    t = (t - vec3(0.5)) * 1.05 + vec3(0.5);\n" +
            "    gl_FragColor = vec4(clamp(t, 0.0, 1.0), c.a);\n" +
            "}\n";

    public GPUImageNashvilleFilter() {
        super(FRAGMENT_SHADER);
    }
}
