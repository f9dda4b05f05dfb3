/*
 * Applies a muted, low-contrast look on the GPU by blending each pixel toward a color computed
 * from three textures: the input image, a per-region histogram texture and a blurred copy of the
 * input. The histogram bitmap is queued with setCdfBitmap and uploaded on the GL thread into
 * secondTextureId on unit 3. The blurred texture id is pulled from a GPUImageFilterNewBlend at
 * each draw into thirdTextureId on unit 4. onDrawArraysPre binds both before every draw, while
 * fetchUniformLocations and onInitialized look up and set the filterStrength uniform that decides
 * how much of the adjusted color replaces the original.
 */
package com.meltavex.filter.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

public class GPUImageAntiLuxFilter extends GPUImageThreeInputFilter
{
    /**
     * Per pixel the shader works in HSV: value is raised by up to 0.14 where the pixel is dark
     * inside a dark blurred area or bright inside a bright one, saturation is multiplied by 0.825,
     * value moves 17.5% toward the local histogram midpoint, the result is lightened 18% toward a
     * fixed gray, and filterStrength mixes it with the input while alpha is kept. Example: value
     * 0.25 with blurred luminance 0 gives srcDarkness 1 and shadowMask 1, so value becomes 0.39
     * before the contrast step.
     */
    private static String antiLuxShaderSource =
            "precision mediump float;\n"
            + " varying vec2 textureCoordinate;\n"
            + " uniform sampler2D inputImageTexture;\n"
            + " uniform sampler2D cdf;\n"
            + " uniform sampler2D blurred;\n"
            + " uniform float filterStrength;\n"
            + " \n"
            + " vec3 rgb_to_hsv(vec3 rgb) {\n"
            + "     float rc = rgb.r;\n"
            + "     float gc = rgb.g;\n"
            + "     float bc = rgb.b;\n"
            + "     \n"
            + "     float h = 0.0;\n"
            + "     float s = 0.0;\n"
            + "     float v = 0.0;\n"
            + "     \n"
            + "     float max_v = max(rc, max(gc, bc));\n"
            + "     float min_v = min(rc, min(gc, bc));\n"
            + "     float delta = max_v - min_v;\n"
            + "     \n"
            + "     v = max_v;\n"
            + "     \n"
            + "     if (max_v != 0.0) {\n"
            + "         s = delta / max_v;\n"
            + "     } else {\n"
            + "         s = 0.0;\n"
            + "     }\n"
            + "     \n"
            + "     if (s == 0.0) {\n"
            + "         h = 0.0;\n"
            + "     } else {\n"
            + "         if (rc == max_v) {\n"
            + "             h = (gc - bc) / delta;\n"
            + "         } else if (gc == max_v) {\n"
            + "             h = 2.0 + (bc - rc) / delta;\n"
            + "         } else if (bc == max_v) {\n"
            + "             h = 4.0 + (rc - gc) / delta;\n"
            + "         }\n"
            + "         \n"
            + "         h *= 60.0;\n"
            + "         if (h < 0.0) {\n"
            + "             h += 360.0;\n"
            + "         }\n"
            + "     }\n"
            + "     \n"
            + "     return vec3(h,s,v);\n"
            + "     \n"
            + " }\n"
            + " \n"
            + " vec3 hsv_to_rgb(vec3 hsv) {\n"
            + "     float r; float g; float b;\n"
            + "     \n"
            + "     int i = 0;\n"
            + "     float f; float p; float q; float t;\n"
            + "     if( hsv.y == 0.0 ) {\n"
            + "         // achromatic (grey)\n"
            + "         r = g = b = hsv.z;\n"
            + "     } else {\n"
            + "         hsv.x /= 60.0;            // sector 0 to 5\n"
            + "         i = int(floor( hsv.x ));\n"
            + "         f = hsv.x - float(i);            // factorial part of h\n"
            + "         p = hsv.z * ( 1.0 - hsv.y );\n"
            + "         q = hsv.z * ( 1.0 - hsv.y * f );\n"
            + "         t = hsv.z * ( 1.0 - hsv.y * ( 1.0 - f ) );\n"
            + "         \n"
            + "         if (i == 0) {\n"
            + "             r = hsv.z;\n"
            + "             g = t;\n"
            + "             b = p;\n"
            + "         } else if (i == 1) {\n"
            + "             r = q;\n"
            + "             g = hsv.z;\n"
            + "             b = p;\n"
            + "         } else if (i == 2) {\n"
            + "             r = p;\n"
            + "             g = hsv.z;\n"
            + "             b = t;\n"
            + "         } else if (i == 3) {\n"
            + "             r = p;\n"
            + "             g = q;\n"
            + "             b = hsv.z;\n"
            + "         } else if (i == 4) {\n"
            + "             r = t;\n"
            + "             g = p;\n"
            + "             b = hsv.z;\n"
            + "             \n"
            + "         } else {\n"
            + "             r = hsv.z;\n"
            + "             g = p;\n"
            + "             b = q;\n"
            + "         }\n"
            + "     }\n"
            + "     return vec3(r,g,b);\n"
            + " }\n"
            + " \n"
            + " // see: http://en.wikipedia.org/wiki/Adaptive_histogram_equalization\n"
            + " // return the point when the CDF crosses 0.5, the center of mass of the histogram.\n"
            + " // we'll adjust contrast around this point as the center.\n"
            + " float histogramCenter(sampler2D cdfTexture, vec2 coord, float brightness) {\n"
            + "     \n"
            + "     // find the coordinate within the interpolation mesh\n"
            + "     coord = clamp(coord, 0.125, 1.0 - 0.125001) - 0.125;\n"
            + "     coord = coord * 4.0;\n"
            + "     vec2 weight = fract(coord);     // the fractional part are our interpolation weights\n"
            + "     coord = floor(coord);           // floor to get the top-right corner\n"
            + "     \n"
            + "     // compute the 4 corners of the mesh we'll be interpolating\n"
            + "     // tl = top-left, tr = top-right etc\n"
            + "     float tl = float(coord.y*4.0 + coord.x)/16.0;\n"
            + "     float tr = float(coord.y*4.0 + coord.x + 1.0)/16.0;\n"
            + "     float bl = float(coord.y*4.0 + coord.x + 4.0)/16.0;\n"
            + "     float br = float(coord.y*4.0 + coord.x +5.0)/16.0;\n"
            + "     \n"
            + "     // obtain the cdf center values of the 4 corners\n"
            + "     vec4 b1 = texture2D(cdfTexture, vec2(1.0, tl));\n"
            + "     vec4 b2 = texture2D(cdfTexture, vec2(1.0, tr));\n"
            + "     vec4 b3 = texture2D(cdfTexture, vec2(1.0, bl));\n"
            + "     vec4 b4 = texture2D(cdfTexture, vec2(1.0, br));\n"
            + "     \n"
            + "     // the fourth channel, \"a\", is the histogram midpoint\n"
            + "     \n"
            + "     // linearly interpolate to obtain the final brightness\n"
            + "     float c1_2 = mix(b1.a, b2.a, weight.x);\n"
            + "     float c3_4 = mix(b3.a, b4.a, weight.x);\n"
            + "     return mix(c1_2, c3_4, weight.y);\n"
            + " }\n"
            + " \n"
            + " void main() {\n"
            + "     \n"
            + "     vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
            + "//     vec4 texel = texture2D(s_texture, sourceTextureCoordinate);\n"
            + "     vec4 inputTexel = texel;\n"
            + "     vec3 hsv = rgb_to_hsv(texel.rgb);\n"
            + "     \n"
            + "     vec3 blurredTexel = texture2D(blurred, textureCoordinate).rgb;\n"
            + "\n"
            + "//     vec3 blurredTexel = texture2D(blurred, sourceTextureCoordinate).rgb;\n"
            + "     float blurredLum = (blurredTexel.r + blurredTexel.g + blurredTexel.b)/3.0;\n"
            + "     // boost highlights and shadows\n"
            + "     // first with a mask over regions, don't boost a bright pixel in a shadow region or a dark pixel in a highlight region\n"
            + "     float shadowMask = smoothstep(0.5, 0.0, blurredLum); // mask for \"shadow areas\"\n"
            + "     float highlightMask = smoothstep(0.5, 1.0, blurredLum); // mask for \"highlight areas\"\n"
            + "     \n"
            + "     // then adjust the luminace curve\n"
            + "     float srcDarkness = smoothstep(0.0, 0.25, hsv.z) * smoothstep(0.5, 0.25, hsv.z); // lerp on how dark this pixel is\n"
            + "     float srcHighlightness = smoothstep(0.50, 0.85, hsv.z); // lery on how bright this pixel is\n"
            + "     hsv.z = hsv.z + srcDarkness * 0.14 * shadowMask;\n"
            + "     hsv.z = hsv.z + srcHighlightness * 0.14 * highlightMask;\n"
            + "     \n"
            + "     // adjust saturation\n"
            + "     hsv.y = min(hsv.y * 0.825, 1.0);\n"
            + "     // adjust contrast centered around the CDF\n"
            + "     float flatBright = histogramCenter(cdf, textureCoordinate, hsv.z);\n"
            + "//     float flatBright = histogramCenter(cdf, sourceTextureCoordinate, hsv.z);\n"
            + "     hsv.z = mix(hsv.z, flatBright, 0.175);\n"
            + "     \n"
            + "     vec3 newRgb = hsv_to_rgb(hsv);\n"
            + "     // fade in a recycled paper gray colored overlay, the max is for a \"lighten\" blend mode\n"
            + "     newRgb = mix(newRgb, max(newRgb, vec3(0.651, 0.615, 0.580)), 0.18);\n"
            + "     texel.rgb = mix(texel.rgb, newRgb, filterStrength);\n"
            + "     gl_FragColor = texel;\n"
            + " }";
                    
    /**
     * Uniform location of filterStrength, filled by fetchUniformLocations and used by
     * onInitialized.
     */
    private int filterStrengthLocation;
    /**
     * Mixing weight: 0 leaves the input color and 1 gives the fully adjusted color; it is only
     * sent to the shader in onInitialized.
     */
    private float strength;
    /**
     * Its current texture id is copied into thirdTextureId before every draw.
     */
    private GPUImageFilterNewBlend blurredSource=null;

    /**
     * Only stores strength; nothing reaches GL until onInitialized.
     */
    private GPUImageAntiLuxFilter(float strength)
    {
        super(antiLuxShaderSource);    // pass the fragment shader up
        this.strength = strength;
    }

    /**
     * The given filter's texture feeds the blurred sampler; the shader averages its RGB into the
     * luminance that sets shadowMask and highlightMask.
     */
    private void setBlurredSource(GPUImageFilterNewBlend blurredSource) {
        this.blurredSource = blurredSource;
    }

    /**
     * Deferred with runOnDraw so the upload happens on the GL thread. Once secondTextureId is
     * set, later calls upload nothing, even with a different bitmap.
     */
    private void setCdfBitmap(final Bitmap cdfBitmap)
    {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // upload the CDF texture only once
                if(secondTextureId==-1) {
                    // Unit 3 is selected first, the same unit onDrawArraysPre binds this texture
                    // to.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                    // The shader only samples this texture at x = 1.0 and reads its alpha as the
                    // histogram midpoint of one cell of a 4x4 grid, row by row at y = index/16, so
                    // the bitmap must carry those 16 midpoints there. For textureCoordinate (0.5,
                    // 0.5) the mesh coordinate is (1.5, 1.5), giving cells 5, 6, 9 and 10 blended
                    // with equal weights; coordinates outside 0.125 to 0.875 are clamped to the
                    // edge cells.
                    secondTextureId = loadTexture(cdfBitmap, -1, true);
                }
            }
        });
    }

    // binds the CDF texture to unit 3 and the blurred texture to unit 4
    @Override
    protected final void onDrawArraysPre() {
        // With no blurred source, thirdTextureId keeps whatever id it already held.
        if(blurredSource!=null){
            thirdTextureId = blurredSource.getTextureId();
        }

        // The attribute is enabled and its buffer rewound to position 0 before the pointer call so
        // the coordinates are read from the start.
        GLES20.glEnableVertexAttribArray(secondTextureCoordinateAttribute);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
        // The sampler uniform takes the unit number 3, not the texture id.
        GLES20.glUniform1i(secondTextureUniform, 3);
        secondTextureCoordinatesBuffer.position(0);
        GLES20.glVertexAttribPointer(secondTextureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, secondTextureCoordinatesBuffer);

        GLES20.glEnableVertexAttribArray(thirdTextureCoordinateAttribute);
        // The blurred texture goes on a separate unit, 4, so it does not replace the CDF binding
        // on unit 3; the uniform again takes the unit number.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, thirdTextureId);
        GLES20.glUniform1i(thirdTextureUniform, 4);
        thirdTextureCoordinatesBuffer.position(0);
        GLES20.glVertexAttribPointer(thirdTextureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, thirdTextureCoordinatesBuffer);
    }

    @Override
    public final void onInitialized()
    {
        super.onInitialized();
        // Sends the constructor's strength; this relies on filterStrengthLocation already holding
        // the location from fetchUniformLocations.
        setFloat(filterStrengthLocation, strength);
    }

    @Override
    public final void fetchUniformLocations() {
        super.fetchUniformLocations();
        // If the program has no active filterStrength uniform this is -1, and GL ignores uniform
        // updates to location -1.
        filterStrengthLocation = GLES20.glGetUniformLocation(getProgram(), "filterStrength");
    }
}
