package com.meltavex.filter.gpuimage.custom;

/**
 * Glow field and overlay map over per-channel curves, then a soft vignette; four maps: glow field,
 * overlay map, curve map, vignette map.
 */
public class GPUImageMayPairFilter extends CompositeFilter {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform sampler2D inputImageTexture3;\n" +
            "uniform sampler2D inputImageTexture4;\n" +
            "uniform sampler2D inputImageTexture5;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec3 t = c.rgb;\n" +
            "    lowp vec4 o2 = texture2D(inputImageTexture2, textureCoordinate);\n" +
            "    t = mix(t, vec3(1.0) - (vec3(1.0) - t) * (vec3(1.0) - o2.rgb), o2.a * 0.5);\n" +
            "    t = mix(t, texture2D(inputImageTexture3, textureCoordinate).rgb, 0.2);\n" +
            "    t = vec3(texture2D(inputImageTexture4, vec2(t.r, 0.1667)).r, texture2D(inputImageTexture4, vec2(t.g, 0.5)).g, texture2D(inputImageTexture4, vec2(t.b, 0.8333)).b);\n" +
            "    t = mix(t, t * texture2D(inputImageTexture5, textureCoordinate).rgb, 0.6);\n" +
            "    gl_FragColor = vec4(t, c.a);\n" +
            "}\n";

    public GPUImageMayPairFilter() {
        super(FRAGMENT_SHADER);
    }
}
