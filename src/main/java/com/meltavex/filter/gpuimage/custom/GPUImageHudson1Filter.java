package com.meltavex.filter.gpuimage.custom;

/**
 * Hudson look: the background map, the overlay map and per-channel curves from the Hudson map.
 */
public class GPUImageHudson1Filter extends CompositeFilter {
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform sampler2D inputImageTexture3;\n" +
            "uniform sampler2D inputImageTexture4;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec3 t = c.rgb;\n" +
            "    t = mix(t, t * texture2D(inputImageTexture2, textureCoordinate).rgb, 0.5);\n" +
            "    lowp vec4 o3 = texture2D(inputImageTexture3, textureCoordinate);\n" +
            "    t = mix(t, vec3(1.0) - (vec3(1.0) - t) * (vec3(1.0) - o3.rgb), o3.a * 0.5);\n" +
            "    t = vec3(texture2D(inputImageTexture4, vec2(t.r, 0.1667)).r, texture2D(inputImageTexture4, vec2(t.g, 0.5)).g, texture2D(inputImageTexture4, vec2(t.b, 0.8333)).b);\n" +
            "\n" +
            "    gl_FragColor = vec4(t, c.a);\n" +
            "}\n";

    public GPUImageHudson1Filter() {
        super(FRAGMENT_SHADER);
    }
}
