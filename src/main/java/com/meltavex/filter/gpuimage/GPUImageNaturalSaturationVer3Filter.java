/*
 * Adjusts the saturation and brightness of each pixel on the GPU. The fragment shader converts the
 * input color to HSV and pulls target values from a one-row lookup texture bound as the second
 * input. It then shifts s and v, and for positive ratios a narrow hue band, and converts back to
 * RGB. The integer ratio uniform picks the branch by its sign and scales every shift by
 * |ratio|/100. onInit finds the uniform's location, onInitialized uploads the stored ratio, and
 * setRatio stores and re-uploads it, so the field must always hold the value the shader should
 * see.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * Hue runs from 0 to 1 with red at 0, e.g. (1, 0.5, 0) gives h = 0.5/1/6 ≈ 0.083, s 1, v 1. On the
 * way back, floor(h*6) picks one of six sectors and f is the fraction within it.
 */
public class  GPUImageNaturalSaturationVer3Filter  extends GPUImageTwoInputFilter {
    /**
     * The lookup texture is sampled at (s, 0.5) and (v, 0.5), and a channel c there yields 2.55*c,
     * so c = 0.2 gives a target end_s of 0.51: blue for a positive ratio, green for a negative
     * one, red for refine_s. delta_s is boosted 1.5x below v 0.3 and tapers to 1.0x at v 0.5. With
     * a negative ratio, v 0.5 gives delta_v -0.09; at s 0.5 that becomes -0.09*1.428*0.5 ≈ -0.064,
     * and with ratio -43 (r 0.43) v drops by about 0.028. The final ratio == 0 check returns the
     * input pixel, overriding the computed color.
     */
    private final static String 		fragmentShaderSource1 = "precision highp float;   \n" +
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
            "void main()\n" +
            " {\n" +
            "    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +

            //RGB to HSV
            "    float fmax = max(textureColor.r, max(textureColor.g, textureColor.b));\n" +
        "    float fmin = min(textureColor.r, min(textureColor.g, textureColor.b));\n" +
            "    float v = fmax;\n" +
            "    float s = 0.0;\n" +
            "    float h = 0.0;\n" +
            "    if(fmax!=0.0) s = 1.0 - fmin/fmax;\n" +
        "    if(fmax == fmin) h = 0.0;\n" +
        "    else if(fmax == textureColor.r && textureColor.g >= textureColor.b)\n" +
        "       h = (textureColor.g - textureColor.b)/(fmax-fmin)/6.0;\n" +
            "    else if(fmax == textureColor.r && textureColor.g < textureColor.b)\n" +
        "       h = (textureColor.g - textureColor.b)/(fmax-fmin)/6.0 +1.0;\n" +
        "    else if(fmax == textureColor.g)\n" +
        "       h = (textureColor.b - textureColor.r)/(fmax-fmin)/6.0+1.0/3.0;\n" +
        "    else if(fmax == textureColor.b)\n" +
        "       h = (textureColor.r -textureColor.g)/(fmax-fmin)/6.0 +2.0/3.0;\n" +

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

        "       float f;\n"+
        "       float temp;\n"+
        "       float p, q, t, k;\n"+
        "       vec3 rgb;\n"+

        "       temp = mod(floor(h * 6.0),6.0);\n"+
        "       f = h * 6.0 - temp;\n"+
        "       p = min(1.0, v * (1.0 - s));\n"+
        "       q = min(1.0, v * (1.0 - f * s));\n"+
        "       t = min(1.0, v * (1.0 - (1.0 - f) * s));\n"+
        "       k = v;\n"+
        "       int tempi = int(temp); \n"+
        "       if(tempi == 0) { rgb.r = k; rgb.g = t; rgb.b = p;}\n"+
        "       else if(tempi == 1){ rgb.r = q; rgb.g = k; rgb.b = p;}\n"+
        "       else if(tempi == 2) {rgb.r = p; rgb.g = k; rgb.b = t;}\n"+
        "       else if(tempi == 3) {rgb.r = p; rgb.g = q; rgb.b = k;}\n"+
        "       else if(tempi == 4) { rgb.r = t; rgb.g = p; rgb.b = k;} \n"+
        "       else { rgb.r = k; rgb.g = p; rgb.b = q;} \n"+

            "       gl_FragColor = vec4(rgb,textureColor.a);\n" +
            "       if(ratio == 0) gl_FragColor = textureColor;\n" +
            "     \n" +
            " }";
    /**
     * Starting at 0 makes the shader pass pixels through unchanged until setRatio runs.
     */
    private int ratio =0;
    /**
     * Valid only after onInit has looked it up in the linked program.
     */
    private int ratioLocation;

    /**
     * Builds the filter with the shader source above; ratio stays 0.
     */
    public GPUImageNaturalSaturationVer3Filter() {
        this(0);
    }

    private GPUImageNaturalSaturationVer3Filter(int ratio) {
        super(fragmentShaderSource1);
    }

    /**
     * The argument is not used; a fixed ratio of -43 is applied.
     */
    public final void setRatio(int saturation) {
        ratio = -43;
        // The shader then sees -43, i.e. the negative branch with r = 0.43.
        setInteger(this.ratioLocation, this.ratio);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        // Re-sends the field after the superclass setup, using the location found in onInit, so a
        // ratio stored before the program existed still reaches the shader.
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
