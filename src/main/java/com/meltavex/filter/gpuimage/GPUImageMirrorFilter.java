/*
 * Reflects texture coordinates around 0.5 so one half of the image is shown mirrored over the
 * other half. The uniform flag picks the axis and the side. The flag is set once at construction
 * and sent in onInitialized, and there is no setter.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * 四种方向的镜像效果，由flag选择
 */
public class GPUImageMirrorFilter extends GPUImageFilterNewBlend {
    private int flag;
    private int flagLocation;

    /**
     * flag 0 maps x<=0.5 to 1-x, so x=0.2 samples 0.8. flag 2 maps x>0.5 to 1-x. flag 1 maps y>0.5
     * to 1-y. flag 3 maps y<=0.5 to 1-y. Any other value leaves the coordinates as they are and
     * passes the image through.
     */
    private static String mirrorFragmentShader = " varying highp vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform int flag;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     highp vec2 vectmp;\n" +
            "     \tvectmp.x = textureCoordinate.x;\n" +
            "     \tvectmp.y = textureCoordinate.y;\n" +
            "\t  if(flag == 0)\n" +
            "\t  {\n" +
            "\t  if(vectmp.x>0.5)\n" +
            "\t\tvectmp.x = vectmp.x;\n" +
            "\t  else \n" +
            "\t\tvectmp.x = 1.0 - vectmp.x;\n" +
            "     vectmp.y = vectmp.y;\n" +
            " }\n" +
            "if(flag == 1)\n" +
            "{\n" +
            "\t  if(vectmp.y>0.5)\n" +
            "\t\tvectmp.y = 1.0 - vectmp.y;\n" +
            "\t  else \n" +
            "\t\tvectmp.y = vectmp.y;\n" +
            "     vectmp.x = vectmp.x;\n" +
            "}\n" +
            "if(flag == 2)\n" +
            "{\n" +
            "\t  if(vectmp.x>0.5)\n" +
            "\t\tvectmp.x = 1.0 - vectmp.x;\n" +
            "\t  else \n" +
            "\t\tvectmp.x = vectmp.x;\n" +
            "     vectmp.y = vectmp.y;\n" +
            "}\n" +
            "if(flag == 3)\n" +
            "{\n" +
            "\t  if(vectmp.y>0.5)\n" +
            "\t\tvectmp.y = vectmp.y;\n" +
            "\t  else \n" +
            "\t\tvectmp.y = 1.0 - vectmp.y;\n" +
            "     vectmp.x = vectmp.x;\n" +
            "}\n" +
            "     lowp vec4 textureColor = texture2D(inputImageTexture, vectmp);\n" +
            "     gl_FragColor = textureColor;\n" +
            " }";
    /**
     * The default flag is 0.
     */
    public GPUImageMirrorFilter() {
        this(0);
    }

    public GPUImageMirrorFilter(int flag)
    {
        // Only the fragment shader is given, so the vertex shader comes from the superclass.
        super(mirrorFragmentShader);
        this.flag = flag;
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        // setInteger is used because flag is declared as an int uniform in the shader.
        this.setInteger(this.flagLocation, this.flag);
    }

    @Override
    public final void initUniformLocations() {
        super.initUniformLocations();
        flagLocation = GLES20.glGetUniformLocation(getProgram(), "flag");
    }
}
