/*
 * Blends a second texture over the input more strongly the farther a pixel lies from a center
 * point, leaving a clear circle of radius r. Pixels within r keep the input; beyond it the second
 * texture's weight is (dist - r)/(1 - r) times its alpha, with the input's alpha kept. Example: r
 * 0.2 and distance 0.6 give weight 0.5.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

public class GPUImageCenterRegionTiltShiftFilter extends GPUImageTwoInputBlendFilter {
    private static final String fragmentShaderSource
            =" varying highp vec2 textureCoordinate;\n"
            +" varying highp vec2 textureCoordinate2;\n"
            +"\n"
            +" uniform sampler2D inputImageTexture;\n"
            +" uniform sampler2D inputImageTexture2;\n"
            +" uniform highp vec2 centerPts;\n"
            +" uniform highp float r;\n"
            +" \n"
            +" void main()\n"
            +" {\n"
            +"     lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            +"     lowp vec4 background; \n"
            + "     background = texture2D(inputImageTexture2, textureCoordinate2);\n"
            +"     highp float dist =distance(textureCoordinate,centerPts);\n"
            +"     highp float alpha;\n"
            +"     if(dist>r) \n"
            +"alpha = (dist-r)/(1.0-r);\n"
            +"     else\n"
            +"alpha = 0.0;\n"
           + "     gl_FragColor = vec4(mix(base.rgb, background.rgb, background.a * alpha), base.a);\n"
            +" }";


    private int centerLocation;
    private int radiusLocation;
    /**
     * Center in texture coordinates; 0.5, 0.5 is the middle of the image.
     */
    private float[] center = new float[]{0.5f, 0.5f};
    /**
     * Radius 0 makes the weight equal to the distance itself.
     */
    private float radius = 0.0f;

    public GPUImageCenterRegionTiltShiftFilter() {
        super(fragmentShaderSource);
    }

    private void setRadius(float radius) {
        this.radius = radius;
        setFloat(radiusLocation, this.radius);
    }

    private void setCenter(float []center) {
        // Keeps the caller's array itself, so later edits to it change the stored center.
        this.center = center;
        setFloatVec2(centerLocation, this.center);
    }


    @Override
    public final void onInitialized() {
        super.onInitialized();

        // Pushes the stored radius and center once the program exists.
        radius = this.radius;
        setFloat(radiusLocation, this.radius);
        center = this.center;
        setFloatVec2(centerLocation, this.center);
    }

    @Override
    public final void fetchUniformLocations() {
        super.fetchUniformLocations();
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "centerPts");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "r");
    }
}
