package com.meltavex.filter.gpuimage.custom;

/**
 * Lo-fi look: strong per-channel curves, then the lomo vignette map.
 */
public class GPUImageLofiFilter extends CompositeFilter {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform sampler2D inputImageTexture3;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec3 t = c.rgb;\n" +
            "    t = vec3(texture2D(inputImageTexture2, vec2(t.r, 0.1667)).r, texture2D(inputImageTexture2, vec2(t.g, 0.5)).g, texture2D(inputImageTexture2, vec2(t.b, 0.8333)).b);\n" +
            "    t *= texture2D(inputImageTexture3, textureCoordinate).rgb;\n" +
            "\n" +
            "    gl_FragColor = vec4(t, c.a);\n" +
            "}\n";

    public GPUImageLofiFilter() {
        super(FRAGMENT_SHADER);
    }
}
