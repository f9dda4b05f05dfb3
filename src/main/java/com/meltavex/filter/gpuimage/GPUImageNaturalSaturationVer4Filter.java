/*
 * Shifts the saturation and brightness of each pixel on the GPU. The shader converts RGB to HSV
 * with branchless vector helpers and reads targets from a one-row lookup texture bound as the
 * second input. It adjusts s, v and, for positive ratios, a narrow hue band by amounts scaled by
 * |ratio|/100, then converts back. The Java side stores the negated caller value in ratio, finds
 * the uniform location in onInit, and uploads the field in onInitialized and setRatio.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * 使用RGB和Hsv空间转化
 */
public class GPUImageNaturalSaturationVer4Filter extends GPUImageTwoInputFilter {
    /**
     * rgb_to_hsv orders the channels with two swaps so q.x is the maximum; the 1e-10 term keeps
     * gray (d = 0) and black (q.x = 0) from dividing by zero, and both then get s 0. hsv_to_rgb
     * forms each channel from a triangle wave in h, clamped, blended toward white by s and scaled
     * by v. With a positive ratio, refine_s is zero for hue in (5/36, 30/36), ramps at its edges
     * and peaks at s 0.25. Hue between 0.042 and 0.152 rises by r*min(1/120,
     * 1/60-0.15*|h-35/360|), which is +0.0025 at h = 35/360 and r 0.3. Computed at mediump
     * precision.
     */
    private final static String fragmentShaderSource1 = "precision mediump float;   \n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 textureCoordinate2;\n" +

            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +

            "uniform int ratio;\n" +


            "vec4 lookTable(float location)\n" +
            "{\n" +
            "   vec4 result;\n" +
            "   result = texture2D(inputImageTexture2, vec2(location,0.5));\n" +
            "   return result;\n" +
            "}\n" +
            " vec3 rgb_to_hsv(vec3 c) {\n" +
            "     vec4 K = vec4(0.0, -1.0 / 3.0, 2.0 / 3.0, -1.0);\n" +
            "     vec4 p = c.g < c.b ? vec4(c.bg, K.wz) : vec4(c.gb, K.xy);\n" +
            "     vec4 q = c.r < p.x ? vec4(p.xyw, c.r) : vec4(c.r, p.yzx);\n" +
            "     \n" +
            "     float d = q.x - min(q.w, q.y);\n" +
            "     float e = 1.0e-10;\n" +
            "     return vec3(abs(q.z + (q.w - q.y) / (6.0 * d + e)), d / (q.x + e), q.x);\n" +
            " }\n" +
            " vec3 hsv_to_rgb(vec3 c) {\n" +
            "     vec4 K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);\n" +
            "     vec3 p = abs(fract(c.xxx + K.xyz) * 6.0 - K.www);\n" +
            "     return c.z * mix(K.xxx, clamp(p - K.xxx, 0.0, 1.0), c.y);\n" +
            " }\n" +
            "void main()\n" +
            " {\n" +
            "    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +


            "    vec3 hsv = rgb_to_hsv(textureColor.rgb);\n" +

            "    float h = hsv.r;\n" +
            "    float s = hsv.g;\n" +
            "    float v = hsv.b;\n" +
            "\n" +
        
        
            "   float end_s;\n" +
            "   float radio_abs;\n" +
            "   if(ratio<0) radio_abs = float(-ratio);\n" +
            "   else radio_abs = float(ratio);\n" +
            "   float r = radio_abs*0.01;\n" +

            "   vec4 looks = lookTable(s);\n" +

            "   if(ratio == 0) gl_FragColor = textureColor;\n" +
            "   else if(ratio > 0)   {\n" +
            "       \n" +
            "        end_s = 0.01 *255.0*looks.b;\n" +
            "   }\n" +
            "   else \n" +
            "   {\n" +
            "       end_s = 0.01 * 255.0*looks.g;\n" +
            "   }\n" +
            "   float delta_s = end_s - s;\n" +
            "   \n" +
            "   if(v<0.3) delta_s = delta_s*(1.5);\n" +
            "   else if(v<0.5) delta_s = delta_s*(2.25 - 2.5*v);\n" +
            "   \n" +
            "   float delta_v = 0.0;\n" +
            "   float refine_s = 0.0;\n" +
            "   vec4 lookv = lookTable(v);\n" +
            "   if(ratio>0)\n" +
            "   {\n" +
            "       if(v<0.1||v>=0.95) delta_v = 0.0;\n" +
            "       else if(v>= 0.3&&v<0.75) delta_v = 0.02;\n" +
            "       else delta_v = 0.01;\n" +
            "\n" +
            "       refine_s = 0.01*255.0*lookv.r;\n" +
            "\n" +
            "       if(s<0.25) refine_s = refine_s*(4.0*s);\n" +
            "       else refine_s = refine_s*(4.0*(1.0-s)/3.0);\n" +
            "\n" +
            "       if(h>5.0/36.0 && h<30.0/36.0) refine_s = 0.0;\n" +
            "       else if(h>4.0/36.0 && h<=5.0/36.0) refine_s = refine_s * (5.0-h*36.0);\n" +
            "       else if(h>=30.0/36.0 && h<35.0/36.0) refine_s = refine_s *(7.2*h -6.0);\n" +
            "       if(h<0.152&&h>0.042) h = h +r*min(1.0/120.0,1.0/60.0 -0.15*abs(h-35.0/360.0));\n" +
            "   }\n" +
            "   else\n" +
            "   {\n" +
            "           if (v < 0.06 || v >= 0.99) delta_v = 0.0;\n" +
            "           else if (v < 0.16 || v >= 0.96) delta_v = -0.01;\n" +
            "           else if (v < 0.18 || v >= 0.94) delta_v = -0.02;\n" +
            "           else if (v < 0.20 || v >= 0.92) delta_v = -0.03;\n" +
            "           else if (v < 0.22 || v >= 0.88) delta_v = -0.04;\n" +
            "           else if (v < 0.24 || v >= 0.85) delta_v = -0.05;\n" +
            "           else if (v < 0.29 || v >= 0.81) delta_v = -0.06;\n" +
            "           else if (v < 0.35 || v >= 0.74) delta_v = -0.07;\n" +
            "           else if (v < 0.44 || v >= 0.68) delta_v = -0.08;\n" +
            "           else delta_v = -0.09;\n" +
            "    }\n" +
            "       if(s<0.2) delta_v = delta_v*5.0*s;\n" +
            "       else if(s>0.3) delta_v= delta_v*1.428*(1.0-s);\n" +
            "       v =v+ delta_v * r;\n" +
            "       s =s+ (delta_s - refine_s*0.5) * r; \n" +
            "       v = clamp(v,0.0,1.0);\n" +
            "       s = clamp(s,0.0,1.0);\n" +
            "       \n" +

            "       hsv.r = h;\n" +
            "       hsv.g = s;\n" +
            "       hsv.b = v;\n" +
            "       vec3 rgb = hsv_to_rgb(hsv);\n" +
            "       gl_FragColor = vec4(rgb,textureColor.a);\n" +
            "       if(ratio == 0) gl_FragColor = textureColor;\n" +
            "     \n" +
            " }";
    /**
     * Holds the already negated value; 0 makes the shader return the input pixel.
     */
    private int ratio = 0;
    private int ratioLocation;

    public GPUImageNaturalSaturationVer4Filter() {
        this(0);
    }

    /**
     * For example, new filter(30) stores -30, so the shader takes the negative branch with r =
     * 0.3.
     */
    public GPUImageNaturalSaturationVer4Filter(int ratio) {
        super(fragmentShaderSource1);
        this.ratio = -ratio;
    }

    /**
     * default is 0; the negated value is passed to the ratio uniform
     */
    public final void setRatio(int saturation) {
        // For example, setRatio(-20) stores 20, selecting the positive branch that also applies
        // refine_s and the hue shift.
        ratio = -1 * saturation;
        setInteger(this.ratioLocation, this.ratio);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        // Sends the field after the superclass setup, using the location found in onInit, so a
        // value set in the constructor reaches the shader.
        setInteger(this.ratioLocation, this.ratio);
    }


    @Override
    public final void onInit() {
        super.onInit();
        // The program is made current before the location of the int uniform "ratio" is queried.
        GLES20.glUseProgram(getProgram());
        ratioLocation = GLES20.glGetUniformLocation(getProgram(), "ratio");
    }

}
