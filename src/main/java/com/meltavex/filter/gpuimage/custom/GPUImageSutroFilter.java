package com.meltavex.filter.gpuimage.custom;

/**
 * Sutro look: vignette, a metallic tone from the metal map, soft light and curves; five maps:
 * vignette, metal, soft light, curves, edge burn.
 */
public class GPUImageSutroFilter extends CompositeFilter {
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
            "    t *= texture2D(inputImageTexture2, textureCoordinate).rgb;\n" +
            "    lowp vec3 metal = texture2D(inputImageTexture3, textureCoordinate).rgb;\n" +
            "    t = mix(t, t * metal, 0.3);\n" +
            "    lowp vec3 soft = texture2D(inputImageTexture4, textureCoordinate).rgb;\n" +
            "    t = mix(t, 2.0 * t * soft + t * t * (vec3(1.0) - 2.0 * soft), 0.5);\n" +
            "    t = vec3(texture2D(inputImageTexture5, vec2(t.r, 0.1667)).r, texture2D(inputImageTexture5, vec2(t.g, 0.5)).g, texture2D(inputImageTexture5, vec2(t.b, 0.8333)).b);\n" +
            "    t *= texture2D(inputImageTexture6, textureCoordinate).rgb;\n" +
            "    gl_FragColor = vec4(t, c.a);\n" +
            "}\n";

    public GPUImageSutroFilter() {
        super(FRAGMENT_SHADER);
    }
}
