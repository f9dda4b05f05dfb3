/*
 * Builds a GPU filter that changes pixel brightness by hue family. The fragment shader computes
 * each pixel's hue and matches it to one of six 30-degree bands (red, yellow, green, cyan, blue,
 * magenta) or to a 30-degree blend zone between two neighbouring bands. It then pushes the pixel's
 * channels toward its own brightest or darkest channel by that band's strength, applies a global
 * lift toward white, and clamps the result with alpha forced to 1. On the Java side, the
 * constructor turns percent inputs into fractions held in seven fields. initUniformLocations looks
 * up the seven uniform handles by name, and onInitialized uploads the fields through setFloat.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 * 按色相分别调整红、黄、绿、青、蓝、洋红各色系的亮度，并可调整整体亮度
 *
 */
public class GPUImageRGBCMYKBrightnessFilter extends GPUImageFilterNewBlend {
    /**
     * Hue is the usual max/min formula in degrees (0 to 360). A gray pixel gets hue 0 and lands in
     * the red band, but stays unchanged because its max and min equal every channel. A positive
     * strength k moves each channel k of the way toward the pixel's max channel, and a negative
     * one moves it toward the min, so k of 1 or -1 flattens the pixel to gray at max or min. In a
     * blend zone, Bili falls from 1 to 0 across 30 degrees to mix the two neighbours' strengths.
     * textureColorTmp starts as the input, so a zero mix copies the pixel back unchanged.
     */
    private static String fragmentShader=
            "varying highp vec2 textureCoordinate;\n" +
                    " uniform sampler2D inputImageTexture;\n" +
                    "\n" +
                    " uniform highp float allImgBrightness;\n" +
                    " uniform highp float redBrightness;\n" +
                    " uniform highp float greenBrightness;\n" +
                    " uniform highp float blueBrightness;\n" +
                    " \n" +
                    " uniform highp float cyanBrightness;\n" +
                    " uniform highp float magentaBrightness;\n" +
                    " uniform highp float yellowBrightness;\n" +
                    " \n" +
                    " \n" +
                    " void main()\n" +
                    " {\n" +
                    "     lowp vec4 textureColorsrc = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "     \n" +
                    "     highp float r = textureColorsrc.r;\n" +
                    "     highp float g = textureColorsrc.g;\n" +
                    "     highp float b = textureColorsrc.b;\n" +
                    "     \n" +
                    "     highp float maxValue = max(r, max(g, b));\n" +
                    "     highp float minValue = min(r, min(g, b));\n" +
                    "     \n" +
                    "     highp vec3 color;" +
                    "     highp float hue = 0.0;\n" +
                    "     if (maxValue == minValue)\n" +
                    "     {\n" +
                    "         hue = 0.0;\n" +
                    "     }\n" +
                    "     else if (maxValue == r && g >= b)\n" +
                    "     {\n" +
                    "         hue = 60.0 * (g - b) / (maxValue - minValue);\n" +
                    "     }\n" +
                    "     else if (maxValue == r && g < b)\n" +
                    "     {\n" +
                    "         hue = 60.0 * (g - b) / (maxValue - minValue) + 360.0;\n" +
                    "     }\n" +
                    "     else if (maxValue == g)\n" +
                    "     {\n" +
                    "         hue = 60.0 * (b - r) / (maxValue - minValue) + 120.0;\n" +
                    "     }\n" +
                    "     else if (maxValue == b)\n" +
                    "     {\n" +
                    "         hue = 60.0 * (r - g) / (maxValue - minValue) + 240.0;\n" +
                    "     }\n" +
                    "     highp vec4 textureColor;\n" +
                    "     textureColor=textureColorsrc;\n" +
                    "     highp vec3 textureColorTmp;\n" +
                    "     textureColorTmp=textureColor.rgb;\n" +
                    "     highp vec3 textureColorTmp2;\n" +
                    "     textureColorTmp2=textureColor.rgb;\n" +
                    "     \n" +
                    "     highp float Bili;\n" +
                    "     highp float BiliRes;\n" +
                    "     if ((hue > 345.0 && hue <= 360.0) || (hue >= 0.0 && hue <= 15.0))\n" +
                    "     {\n" +
                    "         if(redBrightness>0.0)\n" +
                    "         {\n" +
                    "            textureColor.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*redBrightness;\n" +
                    "         }\n" +
                    "         else if(redBrightness<0.0)\n" +
                    "         {\n" +
                    "            textureColor.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*redBrightness;\n" +
                    "         }\n" +
                    "\n" +
                    "     }\n" +
                    "     else if (hue > 15.0 && hue <= 45.0)\n" +
                    "     {\n" +
                    "         Bili=1.0-(hue-15.0)/30.0;\n" +
                    "         \n" +
                    "         BiliRes=redBrightness*Bili+yellowBrightness*(1.0-Bili);\n" +
                    "         if(Bili>(1.0-Bili))\n" +
                    "         {\n" +
                    "             if(BiliRes>0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*(BiliRes);\n" +
                    "             }\n" +
                    "             else if(BiliRes<0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*(BiliRes);\n" +
                    "             }\n" +
                    "         }\n" +
                    "         else\n" +
                    "         {\n" +
                    "             if(BiliRes>0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*(BiliRes);\n" +
                    "             }\n" +
                    "             else if(BiliRes<0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*(BiliRes);\n" +
                    "             }\n" +
                    "         }\n" +
                    "         \n" +
                    "        \n" +
                    "         textureColor.rgb=textureColorTmp.rgb;\n" +
                    "     }\n" +
                    "     else if (hue > 45.0 && hue <= 75.0)\n" +
                    "     {\n" +
                    "         if(yellowBrightness>0.0)\n" +
                    "         {\n" +
                    "             textureColor.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*yellowBrightness;\n" +
                    "         }\n" +
                    "         else if(yellowBrightness<0.0)\n" +
                    "         {\n" +
                    "             textureColor.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*yellowBrightness;\n" +
                    "         }\n" +
                    "     }\n" +
                    "     else if (hue > 75.0 && hue <= 105.0)\n" +
                    "     {\n" +
                    "         Bili=1.0-(hue-75.0)/30.0;\n" +
                    "         BiliRes=yellowBrightness*Bili+greenBrightness*(1.0-Bili);\n" +
                    "         if(Bili>(1.0-Bili))\n" +
                    "         {\n" +
                    "             if(BiliRes>0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*(BiliRes);\n" +
                    "             }\n" +
                    "             else if(BiliRes<0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*(BiliRes);\n" +
                    "             }\n" +
                    "         }\n" +
                    "         else\n" +
                    "         {\n" +
                    "             if(BiliRes>0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*(BiliRes);\n" +
                    "             }\n" +
                    "             else if(BiliRes<0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*(BiliRes);\n" +
                    "             }\n" +
                    "         }\n" +
                    "         \n" +
                    "         textureColor.rgb=textureColorTmp.rgb;\n" +
                    "     }\n" +
                    "     else if (hue > 105.0 && hue <= 135.0)\n" +
                    "     {\n" +
                    "         if(greenBrightness>0.0)\n" +
                    "         {\n" +
                    "             textureColor.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*greenBrightness;\n" +
                    "         }\n" +
                    "         else if(greenBrightness<0.0)\n" +
                    "         {\n" +
                    "             textureColor.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*greenBrightness;\n" +
                    "         }\n" +
                    "     }\n" +
                    "     else if (hue > 135.0 && hue <= 165.0)\n" +
                    "     {\n" +
                    "         \n" +
                    "         Bili=1.0-(hue-135.0)/30.0;\n" +
                    "         BiliRes=greenBrightness*Bili+cyanBrightness*(1.0-Bili);\n" +
                    "         if(Bili>(1.0-Bili))\n" +
                    "         {\n" +
                    "             if(BiliRes>0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*BiliRes;\n" +
                    "             }\n" +
                    "             else if(BiliRes<0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*BiliRes;\n" +
                    "             }\n" +
                    "         }\n" +
                    "        else\n" +
                    "        {\n" +
                    "            if(BiliRes>0.0)\n" +
                    "            {\n" +
                    "                textureColorTmp.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*BiliRes;\n" +
                    "            }\n" +
                    "            else if(BiliRes<0.0)\n" +
                    "            {\n" +
                    "                textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*BiliRes;\n" +
                    "            }\n" +
                    "        }\n" +
                    "         \n" +
                    "\n" +
                    "         textureColor.rgb=textureColorTmp.rgb;\n" +
                    "     }\n" +
                    "     else if((hue > 165.0 && hue <= 195.0))\n" +
                    "     {\n" +
                    "         if(cyanBrightness>0.0)\n" +
                    "         {\n" +
                    "             textureColor.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*cyanBrightness;\n" +
                    "         }\n" +
                    "         else if(cyanBrightness<0.0)\n" +
                    "         {\n" +
                    "             textureColor.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*cyanBrightness;\n" +
                    "         }\n" +
                    "     }\n" +
                    "     else if (hue > 195.0 && hue <= 225.0)\n" +
                    "     {\n" +
                    "         Bili=1.0-(hue-195.0)/30.0;\n" +
                    "         BiliRes=cyanBrightness*Bili+blueBrightness*(1.0-Bili);\n" +
                    "         if(Bili>(1.0-Bili))\n" +
                    "         {\n" +
                    "             if (BiliRes>0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb = textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*(BiliRes);\n" +
                    "             }\n" +
                    "             else if(BiliRes<0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*(BiliRes);\n" +
                    "             }\n" +
                    "         }\n" +
                    "         else\n" +
                    "         {\n" +
                    "             if(BiliRes>0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*(BiliRes);\n" +
                    "             }\n" +
                    "             else if(BiliRes<0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*(BiliRes);\n" +
                    "             }\n" +
                    "         }\n" +
                    "\n" +
                    "         textureColor.rgb=textureColorTmp.rgb;\n" +
                    "     }\n" +
                    "     else if (hue > 225.0 && hue <= 255.0)\n" +
                    "     {\n" +
                    "         if(blueBrightness>0.0)\n" +
                    "         {\n" +
                    "             textureColor.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*blueBrightness;\n" +
                    "         }\n" +
                    "         else if(blueBrightness<0.0)\n" +
                    "         {\n" +
                    "             textureColor.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*blueBrightness;\n" +
                    "         }\n" +
                    "     }\n" +
                    "     else if (hue > 255.0 && hue <= 285.0)\n" +
                    "     {\n" +
                    "         Bili=1.0-(hue-255.0)/30.0;\n" +
                    "         BiliRes=blueBrightness*Bili+magentaBrightness*(1.0-Bili);\n" +
                    "         if(Bili>(1.0-Bili))\n" +
                    "         {\n" +
                    "             if(BiliRes>0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*(BiliRes);\n" +
                    "             }\n" +
                    "             else if(BiliRes<0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*(BiliRes);\n" +
                    "             }\n" +
                    "         }\n" +
                    "         else\n" +
                    "         {\n" +
                    "             if(BiliRes>0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*(BiliRes);\n" +
                    "             }\n" +
                    "             else if(BiliRes<0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*(BiliRes);\n" +
                    "             }\n" +
                    "         }\n" +
                    "         \n" +
                    "         textureColor.rgb=textureColorTmp.rgb;\n" +
                    "     }\n" +
                    "     else if (hue > 285.0 && hue <= 315.0)\n" +
                    "     {\n" +
                    "         if(magentaBrightness>0.0)\n" +
                    "         {\n" +
                    "             textureColor.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*magentaBrightness;\n" +
                    "         }\n" +
                    "         else if(magentaBrightness<0.0)\n" +
                    "         {\n" +
                    "             textureColor.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*magentaBrightness;\n" +
                    "         }\n" +
                    "     }\n" +
                    "     else if (hue > 315.0 && hue <= 345.0)\n" +
                    "     {\n" +
                    "         Bili=1.0-(hue-315.0)/30.0;\n" +
                    "         BiliRes=magentaBrightness*Bili+redBrightness*(1.0-Bili);\n" +
                    "         if(Bili>(1.0-Bili))\n" +
                    "         {\n" +
                    "             if(BiliRes>0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*(BiliRes);\n" +
                    "             }\n" +
                    "             else if(BiliRes<0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*(BiliRes);\n" +
                    "             }\n" +
                    "         }\n" +
                    "         else\n" +
                    "         {\n" +
                    "             if(BiliRes>0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(vec3(maxValue)-textureColor.rgb)*(BiliRes);\n" +
                    "             }\n" +
                    "             else if(BiliRes<0.0)\n" +
                    "             {\n" +
                    "                 textureColorTmp.rgb=textureColor.rgb+(textureColor.rgb-vec3(minValue))*(BiliRes);\n" +
                    "             }\n" +
                    "         }\n" +
                    "         \n" +
                    "         textureColor.rgb=textureColorTmp.rgb;\n" +
                    "     }\n" +
                    "     if (allImgBrightness!=0.0)\n" +
                    "     {\n" +
                    "         textureColor.rgb = vec3(textureColor.rgb+(vec3(1.0)-textureColor.rgb)*allImgBrightness);\n" +
                    "     }\n" +
                    "     \n" +
                    "     gl_FragColor = vec4(clamp( textureColor.rgb,vec3(0.0),vec3(1.0)),1.0);\n" +
                    " }\n";




    /**
     * These are the GL handles for the seven shader uniforms, filled by initUniformLocations.
     * Until then each holds the int default 0, not a looked-up handle, so every setFloat call that
     * uses them depends on that lookup having run first.
     */
    private int redBrightnessLocation;
    private int greenBrightnessLocation;
    private int blueBrightnessLocation;
    private int cyanBrightnessLocation;
    private int magentaBrightnessLocation;
    private int yellowBrightnessLocation;
    private int allImgBrightnessLocation;


    /**
     * Each strength is a fraction applied per pixel in the shader, and nothing here bounds it, so
     * values past 1 overshoot. With 2.0, a channel of 0.4 under a max of 0.8 becomes 1.2, and the
     * final clamp cuts it to 1.0. Red covers hues above 345 or up to 15 and shares the 15-45 and
     * 315-345 zones. This field keeps its 0.0 initializer because the constructor never assigns
     * it.
     */
    private float redBrightness = 0.0f;
    /**
     * Acts on hues above 105 through 135 and is blended into the 75-105 and 135-165 zones.
     */
    private float greenBrightness;
    /**
     * Acts on hues above 225 through 255 and is blended into the 195-225 and 255-285 zones.
     */
    private float blueBrightness;
    /**
     * Acts on hues above 165 through 195 and is blended into the 135-165 and 195-225 zones.
     */
    private float cyanBrightness;
    /**
     * Acts on hues above 285 through 315 and is blended into the 255-285 and 315-345 zones.
     */
    private float magentaBrightness;
    /**
     * Covers hues above 45 through 75 and shares the 15-45 and 75-105 zones. Example with red at 0
     * and yellow at 0.3: the pixel (0.8, 0.4, 0.2) has hue 60*0.2/0.6 = 20, so Bili = 1 - 5/30 ≈
     * 0.833 and BiliRes = 0.3*0.167 = 0.05. Each channel then moves 5% toward 0.8, giving (0.8,
     * 0.42, 0.23).
     */
    private float yellowBrightness;
    /**
     * Applied to every pixel after the hue step as rgb + (1 - rgb) * value; with 0.5, a channel of
     * 0.4 becomes 0.7. The shader skips this step when the value is exactly 0.
     */
    private float allImgBrightness;

    /**
     * With every argument 0, all seven strengths end at 0. Every shader branch then leaves the
     * colour as read, so the output is the input clamped to 0..1 with alpha set to 1.
     */
    public GPUImageRGBCMYKBrightnessFilter() {
        this(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Arguments arrive in the order red, magenta, green, blue, cyan, allImg, yellow, which differs
     * from the field order, so positional callers must follow this sequence exactly.
     */
    public GPUImageRGBCMYKBrightnessFilter( float redBrightness, float magentaBrightness,
                                           float greenBrightness, float blueBrightness,
                                           float cyanBrightness, float allImgBrightness,
                                           float yellowBrightness) {
        // The vertex stage passes each position through untransformed and forwards the xy of the
        // texture coordinate for the fragment shader to sample.
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", fragmentShader);

		// 输入为百分比，红、青、洋红与整体亮度的参数不使用
		this.greenBrightness = greenBrightness / 100.0f;
		// Passing 25 stores 0.25. A pure blue pixel (0, 0, 1) has hue 240, which is in the blue
		// band, so it becomes (0.25, 0.25, 1).
		this.blueBrightness = blueBrightness / 100.0f;
        // With cyan at 0, pixels in the cyan band pass unchanged. In its blend zones only the
        // neighbour's weighted share acts: at hue 150, Bili is 0.5, so BiliRes is half the green
        // strength.
        this.cyanBrightness = 0.0f;
        this.magentaBrightness = 0.0f;
		// Negative percentages work too: -40 stores -0.4, which pulls each channel of a
		// yellow-band pixel 40% of the way toward its minimum channel.
		this.yellowBrightness = yellowBrightness / 100.0f;
        // Zero here makes the shader skip its global lift toward white entirely.
        this.allImgBrightness=0.0f;
	}

    /**
     * Stores the value and hands it to setFloat with the looked-up handle, so the shader's
     * redBrightness uniform picks it up. The value only reaches that uniform once
     * initUniformLocations has set the handle.
     */
    private void setRedBrightness(float redBrightness) {
        this.redBrightness = redBrightness;
        setFloat(redBrightnessLocation, this.redBrightness);
    }

    /**
     * Same store-then-upload step as the red setter, targeting the greenBrightness uniform.
     */
    private void setGreenBrightness(float greenBrightness){
        this.greenBrightness = greenBrightness;
        setFloat(greenBrightnessLocation, this.greenBrightness);
    }

    /**
     * Same store-then-upload step, targeting the blueBrightness uniform.
     */
    private void setBlueBrightness(float blueBrightness){
        this.blueBrightness = blueBrightness;
        setFloat(blueBrightnessLocation, this.blueBrightness);
    }

    /**
     * Same store-then-upload step, targeting the cyanBrightness uniform.
     */
    private void setCyanBrightness(float cyanBrightness){
        this.cyanBrightness = cyanBrightness;
        setFloat(cyanBrightnessLocation, this.cyanBrightness);
    }

    /**
     * Same store-then-upload step, targeting the magentaBrightness uniform.
     */
    private void setMagentaBrightness(float magentaBrightness){
        this.magentaBrightness = magentaBrightness;
        setFloat(magentaBrightnessLocation, this.magentaBrightness);
    }

    /**
     * Same store-then-upload step, targeting the yellowBrightness uniform.
     */
    private void setYellowBrightness(float yellowBrightness){
        this.yellowBrightness = yellowBrightness;
        setFloat(yellowBrightnessLocation, this.yellowBrightness);
    }

    /**
     * Same store-then-upload step, targeting the allImgBrightness uniform, which drives the
     * shader's final lift toward white.
     */
    private void setAllImgBrightness(float allImgBrightness){
        this.allImgBrightness = allImgBrightness;
        setFloat(allImgBrightnessLocation, this.allImgBrightness);
    }


	/**
	 * Pushes all seven stored strengths into the shader so the values fixed in the constructor
	 * take effect. The upload order does not matter because each call targets its own uniform.
	 */
	@Override
	public final void onInitialized() {
		// Runs first so the base filter's setup completes before any uniform values are sent.
		super.onInitialized();

        allImgBrightness = this.allImgBrightness;
        setFloat(allImgBrightnessLocation, this.allImgBrightness);

        redBrightness = this.redBrightness;
        setFloat(redBrightnessLocation, this.redBrightness);

        greenBrightness = this.greenBrightness;
        setFloat(greenBrightnessLocation, this.greenBrightness);

        blueBrightness = this.blueBrightness;
        setFloat(blueBrightnessLocation, this.blueBrightness);

        cyanBrightness = this.cyanBrightness;
        setFloat(cyanBrightnessLocation, this.cyanBrightness);

        magentaBrightness = this.magentaBrightness;
        setFloat(magentaBrightnessLocation, this.magentaBrightness);

        yellowBrightness = this.yellowBrightness;
        setFloat(yellowBrightnessLocation, this.yellowBrightness);

	}

	/**
	 * Looks up each uniform by the exact name declared in the fragment shader. If a name is
	 * changed on one side only, glGetUniformLocation returns -1, GL ignores uploads to -1, and
	 * that strength silently stops working. The same happens if the shader stops using a uniform,
	 * since GL may drop it.
	 */
	@Override
	public final void initUniformLocations() {
		// Lets the base class resolve its own handles first. getProgram must already return a
		// linked program for these lookups to succeed.
		super.initUniformLocations();
        allImgBrightnessLocation = GLES20.glGetUniformLocation(getProgram(), "allImgBrightness");
        redBrightnessLocation = GLES20.glGetUniformLocation(getProgram(), "redBrightness");
        greenBrightnessLocation = GLES20.glGetUniformLocation(getProgram(), "greenBrightness");
        blueBrightnessLocation = GLES20.glGetUniformLocation(getProgram(), "blueBrightness");
        cyanBrightnessLocation = GLES20.glGetUniformLocation(getProgram(), "cyanBrightness");
        magentaBrightnessLocation = GLES20.glGetUniformLocation(getProgram(), "magentaBrightness");
        yellowBrightnessLocation = GLES20.glGetUniformLocation(getProgram(), "yellowBrightness");
	}


}
