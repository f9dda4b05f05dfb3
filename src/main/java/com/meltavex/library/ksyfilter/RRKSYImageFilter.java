package com.meltavex.library.ksyfilter;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;

import java.nio.FloatBuffer;

/**
 * Base of the project's GL filters for the KSY pusher. The filter stands in the pusher's
 * ImgTexFilter chain; the GL program itself is a KSYImageFilter (aPosition, aTextureCoord,
 * vTextureCoord, sTexture), and subclasses use its helpers: getProgramId, setFloat, setInteger,
 * runOnDraw and the onInitialized / onDrawArraysPre / onDestroy hooks. The sTexture sampler is
 * declared for the fragment shaders, which only use it.
 */
public class RRKSYImageFilter extends ImgTexFilter {
    private final Program program;
    /**
     * The linked program, set when it is built.
     */
    protected int mGLProgId;

    /**
     * The KSYImageFilter that owns the GL program; its hooks call back into this filter.
     */
    private final class Program extends KSYImageFilter {
        Program(String vertexShader, String fragmentShader) {
            super(vertexShader, fragmentShader);
        }

        @Override
        public void onInitialized() {
            mGLProgId = getProgramId();
            RRKSYImageFilter.this.onInitialized();
        }

        @Override
        public void onDestroy() {
            RRKSYImageFilter.this.onDestroy();
        }

        @Override
        protected void onDrawArraysPre() {
            RRKSYImageFilter.this.onDrawArraysPre();
        }

        void uniformFloat(int location, float value) {
            setFloat(location, value);
        }

        void uniformInteger(int location, int value) {
            setInteger(location, value);
        }

        void post(Runnable runnable) {
            runOnDraw(runnable);
        }
    }

    public RRKSYImageFilter() {
        this(null, KSYImageFilter.NO_FILTER_VERTEX_SHADER, KSYImageFilter.NO_FILTER_FRAGMENT_SHADER);
    }

    public RRKSYImageFilter(String vertexShader, String fragmentShader) {
        this(null, vertexShader, fragmentShader);
    }

    public RRKSYImageFilter(GLRender glRender) {
        this(glRender, KSYImageFilter.NO_FILTER_VERTEX_SHADER, KSYImageFilter.NO_FILTER_FRAGMENT_SHADER);
    }

    public RRKSYImageFilter(GLRender glRender, String fragmentShader) {
        this(glRender, KSYImageFilter.NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    public RRKSYImageFilter(GLRender glRender, String vertexShader, String fragmentShader) {
        super(glRender);
        program = new Program(vertexShader, withSourceSampler(fragmentShader));
    }

    private static String withSourceSampler(String fragmentShader) {
        if (fragmentShader.contains("sampler2D sTexture")) {
            return fragmentShader;
        }
        return "uniform sampler2D sTexture;\n" + fragmentShader;
    }

    public void init() {
        program.init();
    }

    public final void destroy() {
        program.destroy();
    }

    public boolean isInitialized() {
        return program.isInitialized();
    }

    public void onOutputSizeChanged(int width, int height) {
        program.onOutputSizeChanged(width, height);
    }

    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        program.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    public int getProgramId() {
        return program.getProgramId();
    }

    public void onInitialized() {
    }

    public void onDestroy() {
    }

    protected void onDrawArraysPre() {
    }

    protected void setFloat(int location, float value) {
        program.uniformFloat(location, value);
    }

    protected void setInteger(int location, int value) {
        program.uniformInteger(location, value);
    }

    protected void runOnDraw(Runnable runnable) {
        program.post(runnable);
    }
}
