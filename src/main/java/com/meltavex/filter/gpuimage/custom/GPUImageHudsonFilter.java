package com.meltavex.filter.gpuimage.custom;

import com.meltavex.filter.gpuimage.GPUImageFilterOld;

/**
 * Hudson look: cool highlights, raised contrast and a light vignette.
 */
public class GPUImageHudsonFilter extends GPUImageFilterOld {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec3 t = c.rgb;\n" +
            "    lowp float d = distance(textureCoordinate, vec2(0.5));\n" +
            "    t = (t - vec3(0.5)) * 1.12 + vec3(0.5);\n" +
            "    t += vec3(-0.02, 0.0, 0.06) * dot(t, W);\n" +
            "    t *= 1.0 - smoothstep(0.4, 0.9, d) * 0.3;\n" +
            "    gl_FragColor = vec4(clamp(t, 0.0, 1.0), c.a);\n" +
            "}\n";

    public GPUImageHudsonFilter() {
        super(FRAGMENT_SHADER);
    }
}
