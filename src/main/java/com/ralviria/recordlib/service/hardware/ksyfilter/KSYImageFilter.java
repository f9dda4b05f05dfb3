package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * Base of the recorder's GL image filters: one shader program that draws the input texture
 * (sTexture) through the quad given by aPosition and aTextureCoord. Without shaders it passes the
 * image through unchanged. Subclasses look up their uniforms in onInitialized and set them with
 * setFloat and setInteger, which run on the GL thread before the next draw.
 */
public class KSYImageFilter {
    private static final String TAG = "KSYImageFilter";
    public static final String NO_FILTER_VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uTexMatrix;\n" + "attribute vec4 aPosition;\n" + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n" + "void main()\n" + "{\n"
            + "    gl_Position = uMVPMatrix * aPosition;\n"
            + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" + "}";
    public static final String NO_FILTER_FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n" + "uniform sampler2D sTexture;\n" + "void main()\n" + "{\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" + "}";
    private static final float[] IDENTITY_MATRIX = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    private final LinkedList<Runnable> runOnDrawTasks = new LinkedList<Runnable>();
    private final String vertexShader;
    private final String fragmentShader;
    protected int mGLProgId;
    protected int mGLAttribPosition;
    protected int mGLAttribTextureCoordinate;
    protected int mGLUniformTexture;
    private int mvpMatrixLocation;
    private int texMatrixLocation;
    protected int mOutputWidth;
    protected int mOutputHeight;
    private boolean initialized;

    public KSYImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public KSYImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * Builds the program on the GL thread, then calls onInitialized.
     */
    public void init() {
        mGLProgId = loadProgram(vertexShader, fragmentShader);
        mGLAttribPosition = GLES20.glGetAttribLocation(mGLProgId, "aPosition");
        mGLAttribTextureCoordinate = GLES20.glGetAttribLocation(mGLProgId, "aTextureCoord");
        mGLUniformTexture = GLES20.glGetUniformLocation(mGLProgId, "sTexture");
        mvpMatrixLocation = GLES20.glGetUniformLocation(mGLProgId, "uMVPMatrix");
        texMatrixLocation = GLES20.glGetUniformLocation(mGLProgId, "uTexMatrix");
        initialized = true;
        onInitialized();
    }

    public void onInitialized() {
    }

    public final void destroy() {
        initialized = false;
        GLES20.glDeleteProgram(mGLProgId);
        onDestroy();
    }

    public void onDestroy() {
    }

    public void onOutputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public int getProgramId() {
        return mGLProgId;
    }

    /**
     * Draws textureId through this filter into the bound frame buffer.
     */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(mGLProgId);
        runPendingOnDrawTasks();
        if (!initialized) {
            return;
        }
        if (mvpMatrixLocation >= 0) {
            GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, IDENTITY_MATRIX, 0);
        }
        if (texMatrixLocation >= 0) {
            GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, IDENTITY_MATRIX, 0);
        }
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(mGLUniformTexture, 0);
        onDrawArraysPre();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Called right before the quad is drawn, with the program in use: binds extra inputs.
     */
    protected void onDrawArraysPre() {
    }

    protected void runPendingOnDrawTasks() {
        synchronized (runOnDrawTasks) {
            while (!runOnDrawTasks.isEmpty()) {
                runOnDrawTasks.removeFirst().run();
            }
        }
    }

    protected void runOnDraw(Runnable runnable) {
        synchronized (runOnDrawTasks) {
            runOnDrawTasks.addLast(runnable);
        }
    }

    protected void setInteger(final int location, final int value) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1i(location, value);
            }
        });
    }

    protected void setFloat(final int location, final float value) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, value);
            }
        });
    }

    private static int loadProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (status[0] == 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
