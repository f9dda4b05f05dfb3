/*
 * Shifts each pixel's hue on the GPU by an angle that depends on where that hue falls on the
 * colour wheel, plus one shift for the whole image. The seven offsets, in degrees, are kept in
 * float fields set by the constructor. getUniformLocations looks up one uniform location per
 * offset by name in the linked program. onInitialized calls super and then writes every stored
 * offset to its location with setFloat. The fragment shader converts the sampled colour to HSV,
 * adds the offset to the hue only, wraps it, converts back and writes the result with alpha 1.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

/**
 *
 * RGBCMYK色相调整：按色相区间对红、黄、绿、青、蓝、品红分别偏移色相，区间之间线性过渡
 */
public class GPUImageRGBCMYKHueVer2Filter extends GPUImageFilterNewBlend {

    // 色相
    private float allImgH = 0.0f;
    /**
     * Per-colour offsets in degrees. The shader applies each one fully inside its own 30-degree
     * zone and blends it with its neighbour across the 30-degree gaps between zones. Zero leaves
     * that zone's hue as it is, and grey pixels have zero saturation, so no offset changes them.
     */
    private float redH = 0.0f;
    private float greenH = 0.0f;
    private float blueH = 0.0f;
    private float cyanH = 0.0f;
    private float magentaH = 0.0f;
    private float yellowH= 0.0f;

    /**
     * With every offset zero, addH is 0 for every pixel, so hue, saturation and value come back
     * unchanged and only the alpha is replaced by 1.
     */
    public GPUImageRGBCMYKHueVer2Filter() {
        this(0, 0, 0, 0, 0, 0, 0);
    }

    // 各参数为对应的色相偏移（单位：度）
    public GPUImageRGBCMYKHueVer2Filter(float allImgH, float redH, float greenH, float blueH, float cyanH, float magentaH, float yellowH) {
        // The vertex shader passes the position through and hands the texture coordinate on
        // unchanged, so all of the colour work is in hueShaderSource.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", hueShaderSource);
        this.allImgH = allImgH;
        this.redH = redH;
        this.greenH = greenH;
        this.blueH = blueH;
        this.cyanH = cyanH;
        this.magentaH = magentaH;
        this.yellowH = yellowH;
    }

    /**
     * Each setter updates the field and passes the value with its location to setFloat. It
     * therefore relies on getUniformLocations having filled that location, and the shader reads
     * the value as degrees added to the hue.
     */
    private void setAllImgH(float value) {
        allImgH = value;
        setFloat(allImgHLocation, allImgH);
    }
    private void setRedH(float value) {
        redH = value;
        setFloat(redHLocation, redH);
    }
    private void setGreenH(float value) {
        greenH = value;
        setFloat(greenHLocation, greenH);
    }
    private void setBlueH(float value) {
        blueH = value;
        setFloat(blueHLocation, blueH);
    }
    private void setCyanH(float value) {
        cyanH = value;
        setFloat(cyanHLocation, cyanH);
    }
    private void setMagentaH(float value) {
        magentaH = value;
        setFloat(magentaHLocation, magentaH);
    }
    private void setYellowH(float value) {
        yellowH = value;
        setFloat(yellowHLocation, yellowH);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        // The offsets given to the constructor reach the shader only here. The names used in
        // getUniformLocations must match the uniform declarations in hueShaderSource, or
        // glGetUniformLocation returns -1 for that offset.
        setFloat(allImgHLocation, allImgH);
        setFloat(redHLocation, redH);
        setFloat(greenHLocation, greenH);
        setFloat(blueHLocation, blueH);
        setFloat(cyanHLocation, cyanH);
        setFloat(magentaHLocation, magentaH);
        setFloat(yellowHLocation, yellowH);
    }
    // Hue
    private int allImgHLocation;
    /**
     * These are filled by getUniformLocations and hold 0 until then.
     */
    private int redHLocation;
    private int greenHLocation;
    private int blueHLocation;
    private int cyanHLocation;
    private int magentaHLocation;
    private int yellowHLocation;


    @Override
    public final void getUniformLocations() {
        super.getUniformLocations();
        // Locations are queried from getProgram() using the exact uniform names declared in
        // hueShaderSource. A name with no matching active uniform yields -1.
        allImgHLocation = GLES20.glGetUniformLocation(getProgram(), "allImgH");
        redHLocation = GLES20.glGetUniformLocation(getProgram(), "redH");
        greenHLocation = GLES20.glGetUniformLocation(getProgram(), "greenH");
        blueHLocation = GLES20.glGetUniformLocation(getProgram(), "blueH");
        cyanHLocation = GLES20.glGetUniformLocation(getProgram(), "cyanH");
        magentaHLocation = GLES20.glGetUniformLocation(getProgram(), "magentaH");
        yellowHLocation = GLES20.glGetUniformLocation(getProgram(), "yellowH");
    }

    /**
     * For each pixel, rgb_to_hsv returns the hue as a 0..1 fraction, which is scaled to degrees.
     * Zones centred on red 0, yellow 60, green 120, cyan 180, blue 240 and magenta 300 take that
     * colour's offset. In the gaps between zones, Bili falls linearly from 1 to 0 and blends the
     * two neighbouring offsets. For example, hue 30 gives Bili = 1 - 15/30 = 0.5, so redH 10 and
     * yellowH 20 give addH 15 and a new hue of 45. allImgH is then added to every pixel, results
     * of 360 or more are wrapped with mod, and saturation and value are kept.
     */
    private static String hueShaderSource =
            "precision highp float;\n" +
                    " varying highp vec2 textureCoordinate;\n" +
                    " uniform sampler2D inputImageTexture;\n" +
                    " \n" +
                    " uniform  float allImgH;\n" +
                    " uniform  float redH;\n" +
                    " uniform  float greenH;\n" +
                    " uniform  float blueH;\n" +
                    " \n" +
                    " uniform  float cyanH;\n" +
                    " uniform  float magentaH;\n" +
                    " uniform  float yellowH;\n" +
                    " \n" +
                    " vec3 rgb_to_hsv(vec3 c) {\n" +
                    "     vec4 K = vec4(0.0, -1.0 / 3.0, 2.0 / 3.0, -1.0);\n" +
                    "     vec4 p = c.g < c.b ? vec4(c.bg, K.wz) : vec4(c.gb, K.xy);\n" +
                    "     vec4 q = c.r < p.x ? vec4(p.xyw, c.r) : vec4(c.r, p.yzx);\n" +
                    "     \n" +
                    "     float d = q.x - min(q.w, q.y);\n" +
                    "     float e = 1.0e-10;\n" +
                    "     return vec3(abs(q.z + (q.w - q.y) / (6.0 * d + e)), d / (q.x + e), q.x);\n" +
                    " }\n" +
                    " \n" +
                    " vec3 hsv_to_rgb(vec3 c) {\n" +
                    "     vec4 K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);\n" +
                    "     vec3 p = abs(fract(c.xxx + K.xyz) * 6.0 - K.www);\n" +
                    "     return c.z * mix(K.xxx, clamp(p - K.xxx, 0.0, 1.0), c.y);\n" +
                    " }\n" +
                    " \n" +
                    " void main()\n" +
                    " {\n" +
                    "     highp vec4 textureColorsrc = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "\n" +
                    "      vec3 hsv = rgb_to_hsv(textureColorsrc.rgb);\n" +
                    "     vec3 rgbtmp;\n" +
                    "     \n" +
                    "     //convert to hue\n" +
                    "     highp float hue;\n" +
                    "     hue = hsv.r*360.0;\n" +
                    "     \n" +
                    "     highp float addH;\n" +
                    "     addH=0.0;\n" +
                    "\n" +
                    "     highp float Bili;\n" +
                    "     highp float BiliRes;\n" +
                    "     if ((hue > 345.0 && hue <= 360.0) || (hue >= 0.0 && hue <= 15.0))\n" +
                    "     {\n" +
                    "         addH=redH;\n" +
                    "     }\n" +
                    "     else if (hue > 15.0 && hue <= 45.0)\n" +
                    "     {\n" +
                    "         Bili=1.0-(hue-15.0)/30.0;\n" +
                    "         addH=redH*Bili+yellowH*(1.0-Bili);\n" +
                    "     }\n" +
                    "     else if (hue > 45.0 && hue <= 75.0)\n" +
                    "     {\n" +
                    "         addH=yellowH;\n" +
                    "     }\n" +
                    "     else if (hue > 75.0 && hue <= 105.0)\n" +
                    "     {\n" +
                    "         Bili=1.0-(hue-75.0)/30.0;\n" +
                    "         addH=yellowH*Bili+greenH*(1.0-Bili);\n" +
                    "     }\n" +
                    "     else if (hue > 105.0 && hue <= 135.0)\n" +
                    "     {\n" +
                    "         addH=greenH;\n" +
                    "     }\n" +
                    "     else if (hue > 135.0 && hue <= 165.0)\n" +
                    "     {\n" +
                    "         \n" +
                    "         Bili=1.0-(hue-135.0)/30.0;\n" +
                    "         addH=greenH*Bili+cyanH*(1.0-Bili);\n" +
                    "     }\n" +
                    "     else if((hue > 165.0 && hue <= 195.0))\n" +
                    "     {\n" +
                    "         addH=cyanH;\n" +
                    "     }\n" +
                    "     else if (hue > 195.0 && hue <= 225.0)\n" +
                    "     {\n" +
                    "         Bili=1.0-(hue-195.0)/30.0;\n" +
                    "         addH=cyanH*Bili+blueH*(1.0-Bili);\n" +
                    "     }\n" +
                    "     else if (hue > 225.0 && hue <= 255.0)\n" +
                    "     {\n" +
                    "         addH=blueH;\n" +
                    "     }\n" +
                    "     else if (hue > 255.0 && hue <= 285.0)\n" +
                    "     {\n" +
                    "         Bili=1.0-(hue-255.0)/30.0;\n" +
                    "         addH=blueH*Bili+magentaH*(1.0-Bili);\n" +
                    "     }\n" +
                    "     else if (hue > 285.0 && hue <= 315.0)\n" +
                    "     {\n" +
                    "         addH=magentaH;\n" +
                    "     }\n" +
                    "     else if (hue > 315.0 && hue <= 345.0)\n" +
                    "     {\n" +
                    "         Bili=1.0-(hue-315.0)/30.0;\n" +
                    "         addH=magentaH*Bili+redH*(1.0-Bili);\n" +
                    "     }\n" +
                    "     if (allImgH!=0.0)\n" +
                    "     {\n" +
                    "         addH=addH+allImgH;\n" +
                    "     }\n" +
                    "     \n" +
                    "     hue=hue+addH;\n" +
                    "     if(hue>=360.0)\n" +
                    "     {\n" +
                    "         hue=mod(hue,360.0);\n" +
                    "     }\n" +
                    "      vec3 hsvtmp;\n" +
                    "     hsvtmp.r=hue/360.0;\n" +
                    "     hsvtmp.g=hsv.g;\n" +
                    "     hsvtmp.b=hsv.b;\n" +
                    "\n" +
                    "     rgbtmp=hsv_to_rgb(hsvtmp);\n" +
                    "\n" +
                    "     gl_FragColor = vec4(clamp(rgbtmp,0.0,1.0),1.0);\n" +
                    " }\n";

}
