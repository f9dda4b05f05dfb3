/*
 * Multiplies the first input's RGB by the second input's alpha at the same coordinate, so mask
 * alpha 0 gives black, and writes a fixed output alpha of 0.7.
 */
package com.meltavex.filter.gpuimage;

/**
 * 蒙板滤镜
 */

public class GPUImageMaskFilter extends GPUImageTwoInputFilter {
    /**
     * The pieces are joined without newlines, so the shader is a single line; that works because
     * no statement depends on line breaks.
     */
    private static String maskFragmentShader = "precision lowp float;" +
            "varying highp vec2 textureCoordinate;" +
            "uniform sampler2D inputImageTexture;" +
            "uniform sampler2D inputImageTexture2;" +
            "void main()" +
            "{" +
            "   vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;" +
            "   vec3 mask = vec3(texture2D(inputImageTexture2, textureCoordinate).a);" +
            "   texel = texel * mask;" +
            "   gl_FragColor = vec4(texel, 0.7);" +
            "}";
    public GPUImageMaskFilter() {
        super(maskFragmentShader);
    }
}
