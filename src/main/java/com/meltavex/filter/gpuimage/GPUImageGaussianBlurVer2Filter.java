/*
 * Builds a one-direction Gaussian blur by computing normalised weights in Java and unrolling one
 * texture read per tap into the generated fragment shader. The shader then mixes the blurred
 * colour back over the original pixel. Tap spacing comes from the texelWidthOffset and
 * texelHeightOffset uniforms, which are blurSize divided by the image width or height. The mix
 * amount comes from mixturePercent. The setters keep their values in fields, and onInitialized
 * sends them again once the uniform locations exist.
 */
package com.meltavex.filter.gpuimage;

import android.opengl.GLES20;

import java.util.Locale;

/**
 * 高斯模糊滤镜，direction为0时水平方向，为1时垂直方向
 */
public class GPUImageGaussianBlurVer2Filter extends GPUImageFilterNewBlend {
    private float texelWidthOffset;
    private float texelHeightOffset;

    private int texelWidthLocation;
    private int texelHeightLocation;

    private int mixturePercentLocation;
    private float mixturePercent;

    private int width;
    private int height;
    /** Spacing of the taps in texels; 1 samples neighbouring texels. */
    private float blurSize = 1.0f;

    /**
     * direction 0 emits horizontal taps and 1 emits vertical taps. Any other value emits no taps,
     * so sumX stays zero and black is mixed in by mixturePercent.
     */
    public GPUImageGaussianBlurVer2Filter(int blurhalfsize,float varSigma,int width,int height,int direction,float mixturePercent) {
        super(buildBlurShader(blurhalfsize,varSigma,direction));
        this.width = width;
        this.height = height;
        this.mixturePercent = mixturePercent;
    }

    private static String buildBlurShader(int blurhalfsize,float varSigma,int direction)
    {
        double first = 1.0/varSigma;
        double[] weight = new double[blurhalfsize*2+1];
        double sum = 0.0;
        // The normal density factor 1/(sigma*sqrt(2*pi)) cancels out in the normalisation loop
        // below, so only the exp() shape matters.
        double coeff = first/Math.sqrt(6.2831852);
        for(int i=-blurhalfsize;i<=blurhalfsize;i++)
        {
            // Example with blurhalfsize 1 and varSigma 1: the raw shapes are exp(-0.5)=0.607, 1
            // and 0.607.
            weight[i+blurhalfsize] = coeff * Math.exp(-i*i/2.0/varSigma/varSigma);
            sum += weight[i+blurhalfsize];
        }

        // Dividing by the sum makes the weights add up to 1, so flat areas keep their brightness;
        // the example becomes 0.274, 0.452, 0.274.
        for(int i=-blurhalfsize;i<=blurhalfsize;i++)
        {
            weight[i+blurhalfsize] /= sum;
        }

        String SHADER_TXT = " varying mediump vec2 textureCoordinate;\n " +
                "\n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform mediump float texelWidthOffset;\n" +
                " uniform mediump float texelHeightOffset;\n" +
                "\n" +
                " uniform lowp float mixturePercent;\n" +
                "     \n" +
                "     void main()\n" +
                "     {\n" +
                "     mediump vec4 sumX = vec4(0.0);\n" +
                "     lowp vec4 nowdata=texture2D(inputImageTexture, textureCoordinate);\n" +
                "     mediump vec4 dataX;\n";
        // Each tap becomes one texture2D line and one weighted add. Locale.US keeps the decimal
        // point a '.', which GLSL needs. Tap i=-1 writes "-1.00*texelWidthOffset", which after the
        // subtraction reads one step forward.
        for(int i=-blurhalfsize;i<=blurhalfsize;i++)
        {
            if(direction==0)
                SHADER_TXT += String.format(Locale.US, "    dataX = texture2D(inputImageTexture, textureCoordinate-vec2(%.2f*texelWidthOffset,0.0));\n" +
                        "    sumX += dataX*%f;\n",i*1.0f,weight[i+blurhalfsize]);
            else if(direction==1)
                SHADER_TXT += String.format(Locale.US, "    dataX = texture2D(inputImageTexture, textureCoordinate-vec2(0.0,%.2f*texelHeightOffset));\n" +
                        "    sumX += dataX*%f;\n",i*1.0f,weight[i+blurhalfsize]);
        }

        // Because blurColor.a is 1, the output is mix(original, blur, mixturePercent): 0 keeps the
        // original and 1 gives the full blur. The original alpha is always kept.
        SHADER_TXT +=   "    sumX = clamp(sumX,0.0,1.0);\n" +
                "\t lowp vec4 blurColor = vec4(sumX.rgb,1.0);\n" +
                "    gl_FragColor=vec4(mix(nowdata.rgb, blurColor.rgb, blurColor.a * mixturePercent), nowdata.a);}\n";
        return SHADER_TXT;
    }

    private void updateTexelOffsets() {
        texelWidthOffset = 1.0f/this.width;
        texelHeightOffset = 1.0f/this.height;
        setFloat(this.texelWidthLocation,this.texelWidthOffset);
        setFloat(this.texelHeightLocation,this.texelHeightOffset);
        setFloat(this.mixturePercentLocation,this.mixturePercent);
    }

    public final void setMixturePercent(float mixturePercent)
    {
        this.mixturePercent = mixturePercent;
        setFloat(this.mixturePercentLocation,this.mixturePercent);
    }

    /**
     * Spreads the taps blurSize texels apart, so a larger size blurs wider with the same kernel.
     * The value is kept and reapplied in onInitialized.
     */
    public final void setBlurSize(float blurSize)
    {
        this.blurSize = blurSize;
        // Example: width 720 and blurSize 2 give an offset of 0.00278, so tap i reads 2*i pixels
        // away.
        texelWidthOffset = blurSize/this.width;
        texelHeightOffset = blurSize/this.height;
        setFloat(this.texelWidthLocation,this.texelWidthOffset);
        setFloat(this.texelHeightLocation,this.texelHeightOffset);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        // Repeats setBlurSize's maths so that a size set before the program was ready still
        // reaches the GPU.
        texelWidthOffset = blurSize/this.width;
        texelHeightOffset = blurSize/this.height;
        setFloat(this.texelWidthLocation,this.texelWidthOffset);
        setFloat(this.texelHeightLocation,this.texelHeightOffset);
        setFloat(this.mixturePercentLocation,this.mixturePercent);
    }

    @Override
    public final void initUniformLocations() {
        super.initUniformLocations();
        // These lookups match the uniform names written into the generated shader text.
        texelWidthLocation = GLES20.glGetUniformLocation(getProgram(), "texelWidthOffset");
        texelHeightLocation = GLES20.glGetUniformLocation(getProgram(), "texelHeightOffset");
        mixturePercentLocation = GLES20.glGetUniformLocation(getProgram(),"mixturePercent");
    }

}
