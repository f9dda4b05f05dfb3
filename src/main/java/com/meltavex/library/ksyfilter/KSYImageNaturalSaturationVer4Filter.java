/*
 * Adjusts saturation and brightness per pixel in HSV space, with a one-row lookup texture on the
 * second input supplying per-level targets. The constructor argument is negated into ratio. Its
 * magnitude divided by 100 sets the strength, and its sign picks one of two branches. A ratio of 0
 * returns the pixel unchanged. onInitialized finds the ratio uniform and uploads the stored value.
 */
package com.meltavex.library.ksyfilter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYImageNaturalSaturationVer4Filter extends KSYImageTwoInputFilter {
    /**
     * The table is sampled at y 0.5 with x set to s or v, and a channel times 2.55 gives a level,
     * so a channel of 100/255 gives 1.0. Positive ratio takes target saturation from the blue
     * channel and negative ratio from the green. delta_s is scaled by 1.5 below v 0.3, tapering to
     * 1.0 at v 0.5. Positive ratio also raises v by up to 0.02, subtracts half a red-channel
     * refinement outside hues 5/36 to 30/36, and raises hues between 0.042 and 0.152. Negative
     * ratio lowers v by 0 to 0.09 in v bands. The final ratio 0 check overrides the computed
     * color.
     */
    private static String FRAGMENT_SHADER = "precision mediump float;   \n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform int ratio;\n"
            + "vec4 lookTable(float location)\n" + "{\n"
            + "   vec4 result;\n"
            + "   result = texture2D(inputImageTexture2, vec2(location,0.5));\n"
            + "   return result;\n"
            + "}\n"
            + " vec3 rgb_to_hsv(vec3 c) {\n" +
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
            " }\n"
            + "void main()\n {\n"
            + "    vec4 textureColor = texture2D(sTexture, vTextureCoord);\n"
            + "    vec3 hsv = rgb_to_hsv(textureColor.rgb);\n"
            + "    float h = hsv.r;\n"
            + "    float s = hsv.g;\n"
            + "    float v = hsv.b;\n"
            + "\n"
            + "   float end_s;\n"
            + "   float radio_abs;\n"
            + "   if(ratio<0) radio_abs = float(-ratio);\n"
            + "   else radio_abs = float(ratio);\n"
            + "   float r = radio_abs*0.01;\n"
            + "   vec4 looks = lookTable(s);\n"
            + "   if(ratio == 0) gl_FragColor = textureColor;\n"
            + "   else if(ratio > 0)   {\n"
            + "       \n"
            + "        end_s = 0.01 *255.0*looks.b;\n"
            + "   }\n"
            + "   else \n"
            + "   {\n"
            + "       end_s = 0.01 * 255.0*looks.g;\n"
            + "   }\n"
            + "   float delta_s = end_s - s;\n"
            + "   \n"
            + "   if(v<0.3) delta_s = delta_s*(1.5);\n"
            + "   else if(v<0.5) delta_s = delta_s*(2.25 - 2.5*v);\n"
            + "   \n"
            + "   float delta_v = 0.0;\n"
            + "   float refine_s = 0.0;\n"
            + "   vec4 lookv = lookTable(v);\n"
            + "   if(ratio>0)\n" +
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
            "       if(h<0.152&&h>0.042) h = h +r*min(1.0/120.0,1.0/60.0 -0.15*abs(h-35.0/360.0));\n"
            +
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
     * Uniform location for ratio, filled in by onInitialized.
     */
    private int ratioLocation;
    /**
     * Signed strength as sent to the shader, the negation of the caller's value; a magnitude of
     * 100 gives r of 1.0.
     */
    private int ratio;

    /**
     * Delegates with 0, which makes the shader pass pixels through unchanged.
     */
    private KSYImageNaturalSaturationVer4Filter(GLRender gLRender) {
        this(gLRender, 0);
    }

    public KSYImageNaturalSaturationVer4Filter(GLRender gLRender, int i) {
        super(gLRender, FRAGMENT_SHADER);
        // An argument of 40 stores -40, so r is 0.4 and the darkening branch runs. For v 0.5 and s
        // 0.5, delta_v of -0.09 becomes -0.09*1.428*0.5, about -0.064, after the saturation
        // weighting. v then drops by 0.4 of that, to about 0.474.
        ratio = -i;
    }

    /**
     * Negates the value as the constructor does and uploads it at once to the location set by
     * onInitialized.
     */
    private void setRatio(int i) {
        ratio = -i;
        setInteger(ratioLocation, ratio);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();

        // Makes this filter's program current before the location lookup and the upload.
        GLES20.glUseProgram(getProgramId());
        ratioLocation = GLES20.glGetUniformLocation(getProgramId(), "ratio");
        // Uploads the constructor's value once its location is known.
        setInteger(ratioLocation, ratio);
    }
}
