package com.meltavex.filter.gpuimage.custom;

import com.meltavex.filter.gpuimage.GPUImageFilterOld;

/**
 * Amaro look: brighter centre, lifted blues and softer contrast.
 */
public class GPUImageAmaroFilter extends GPUImageFilterOld {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec3 t = c.rgb;\n" +
            "    lowp float d = distance(textureCoordinate, vec2(0.5));\n" +
            "    t = t * 1.1 + vec3(0.02, 0.02, 0.06);\n" +
            "    t = mix(t, vec3(dot(t, W)), 0.1);\n" +
            "    t *= 1.0 - d * 0.35;\n" +
            "    gl_FragColor = vec4(clamp(t, 0.0, 1.0), c.a);\n" +
            "}\n";

    public GPUImageAmaroFilter() {
        super(FRAGMENT_SHADER);
    }
}
