package com.meltavex.filter.gpuimage.custom;

/**
 * Early Bird look: per-channel curves, the overlay map, the vignette map, a blow-out blend and a
 * final map; five maps.
 */
public class GPUImageEarlyBird1Filter extends CompositeFilter {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform sampler2D inputImageTexture3;\n" +
            "uniform sampler2D inputImageTexture4;\n" +
            "uniform sampler2D inputImageTexture5;\n" +
            "uniform sampler2D inputImageTexture6;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec3 t = c.rgb;\n" +
            "    t = vec3(texture2D(inputImageTexture2, vec2(t.r, 0.1667)).r, texture2D(inputImageTexture2, vec2(t.g, 0.5)).g, texture2D(inputImageTexture2, vec2(t.b, 0.8333)).b);\n" +
            "    lowp vec4 o3 = texture2D(inputImageTexture3, textureCoordinate);\n" +
            "    t = mix(t, vec3(1.0) - (vec3(1.0) - t) * (vec3(1.0) - o3.rgb), o3.a * 0.5);\n" +
            "    t *= texture2D(inputImageTexture4, textureCoordinate).rgb;\n" +
            "    lowp vec3 blow = texture2D(inputImageTexture5, textureCoordinate).rgb;\n" +
            "    t = mix(t, max(t, blow), 0.3);\n" +
            "    t = vec3(texture2D(inputImageTexture6, vec2(t.r, 0.1667)).r, texture2D(inputImageTexture6, vec2(t.g, 0.5)).g, texture2D(inputImageTexture6, vec2(t.b, 0.8333)).b);\n" +
            "\n" +
            "    gl_FragColor = vec4(t, c.a);\n" +
            "}\n";

    public GPUImageEarlyBird1Filter() {
        super(FRAGMENT_SHADER);
    }
}
