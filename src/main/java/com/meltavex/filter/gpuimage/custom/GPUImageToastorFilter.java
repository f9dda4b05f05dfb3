package com.meltavex.filter.gpuimage.custom;

import com.meltavex.filter.gpuimage.GPUImageFilterOld;

/**
 * Toaster first pass: burnt orange centre and darkened edges.
 */
public class GPUImageToastorFilter extends GPUImageFilterOld {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec3 t = c.rgb;\n" +
            "    lowp float d = distance(textureCoordinate, vec2(0.5));\n" +
            "    t = t * vec3(1.08, 0.98, 0.82) + vec3(0.06, 0.02, 0.0) * (1.0 - d);\n" +
            "    t *= 1.0 - smoothstep(0.3, 0.85, d) * 0.55;\n" +
            "    gl_FragColor = vec4(clamp(t, 0.0, 1.0), c.a);\n" +
            "}\n";

    public GPUImageToastorFilter() {
        super(FRAGMENT_SHADER);
    }
}
