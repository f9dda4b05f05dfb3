package com.meltavex.filter.gpuimage.custom;

/**
 * Hefe look: edge burn, per-channel curves, a gradient map, soft light and a metal sheen; five maps.
 */
public class GPUImageHefeFilter extends CompositeFilter {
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
            "    t = vec3(texture2D(inputImageTexture3, vec2(t.r, 0.1667)).r, texture2D(inputImageTexture3, vec2(t.g, 0.5)).g, texture2D(inputImageTexture3, vec2(t.b, 0.8333)).b);\n" +
            "    t = mix(t, texture2D(inputImageTexture4, vec2(dot(t, W), 0.5)).rgb, 0.5);\n" +
            "    lowp vec3 soft = texture2D(inputImageTexture5, textureCoordinate).rgb;\n" +
            "    t = mix(t, 2.0 * t * soft + t * t * (vec3(1.0) - 2.0 * soft), 0.5);\n" +
            "    t = mix(t, t * texture2D(inputImageTexture6, textureCoordinate).rgb, 0.3);\n" +
            "    gl_FragColor = vec4(t, c.a);\n" +
            "}\n";

    public GPUImageHefeFilter() {
        super(FRAGMENT_SHADER);
    }
}
