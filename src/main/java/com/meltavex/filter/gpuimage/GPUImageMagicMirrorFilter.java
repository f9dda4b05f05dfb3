/*
 * Warps the image with a funhouse-mirror look by shifting each texture coordinate by a sine of a
 * remapped copy of itself. The shift is at most 1/14 of the texture on each axis, and there are no
 * uniforms to set.
 */
package com.meltavex.filter.gpuimage;

/**
 * 哈哈镜效果
 */
public class GPUImageMagicMirrorFilter extends GPUImageFilterNewBlend{
    /**
     * smoothstep flattens the range below 0.1 to 0 and above 0.9 to 1. The step masks then choose
     * one of three linear remaps before sin(...*2*pi)/14 is added. Example: 0.5 stays 0.5 through
     * the middle branch, sin(pi) is 0, so the centre does not move.
     */
    private static String magicMirrorFragmentShader = "varying highp vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " highp float pi=3.141592653;\n"  +
            " void main()\n" +
            " {\n" +
            "     highp vec2 textureCoordinatetmp = smoothstep(0.1,0.9,textureCoordinate);\n" +
            "     lowp vec2 tmp1=step(vec2(0.125),textureCoordinatetmp);\n" +
            "     lowp vec2 tmp2=step(vec2(0.875),textureCoordinatetmp);\n" +
            "     lowp vec2 tmp3=step(vec2(1.0),textureCoordinatetmp);\n" +
            "     highp vec2 coordinate = sin(((1.0-tmp1)*textureCoordinatetmp*2.0+(tmp1*(1.0-tmp2))*((textureCoordinatetmp-0.5)/1.5+0.5)+tmp2*((textureCoordinatetmp-0.875)*2.0+0.75))*pi*2.0)/14.0+textureCoordinate;\n"+
            "     mediump vec4 textureColor = texture2D(inputImageTexture,coordinate);\n" +
            "     gl_FragColor = textureColor;\n"+
            " }";

    public GPUImageMagicMirrorFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                magicMirrorFragmentShader);
    }
}
