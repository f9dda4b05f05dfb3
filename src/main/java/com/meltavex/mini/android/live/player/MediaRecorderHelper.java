/*
 * Coordinates a two-track recording. Camera frames and PCM audio are copied into pooled buffers
 * and queued, then one video recorder and one audio recorder on a two-thread executor encode them
 * through FFMpegManager into a video file and a WAV file. Configuration arrives through the two
 * builders. Applying the video builder submits both recorders, and each waits until its own ready
 * flag is set. On cleanup each recorder stops its encoder and calls tryStartMerge, and the call
 * that finds both stopped submits one MergeTask to mux the two files into the destination path.
 */
package com.meltavex.mini.android.live.player;

import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class MediaRecorderHelper {
    static final String TAG = MediaRecorderHelper.class.getSimpleName();
    /**
     * 线程池
     */
    private ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    /**
     * 数据缓存池
     */
    DataBufferPool mBufferPool = new DataBufferPool();
    /**
     * 视频与音频队列
     */
    LinkedBlockingDeque<BufferModel> mVideoQueue = new LinkedBlockingDeque<>();
    /**
     * Each buffer moves from the pool to a queue, through the encoder and back to the pool, so the
     * number of pooled buffers caps how many frames or samples can be pending.
     */
    LinkedBlockingDeque<BufferModel> mAudioQueue = new LinkedBlockingDeque<>();
    /**
     * 录制监听回调
     */
    RecorderListener mListener;
    /**
     * 最近一次编码成功的帧数据
     */
    byte[] mLastVideoData;
    /**
     * 最近一次写入帧数据的时间
     */
    long mLastVideoTime;
    /**
     * 两帧数据的时间间隔
     */
    long mVideoFrameInterval;
    /**
     * 标记视频编码是否停止
     */
    private volatile boolean mVideoStopped = false;
    /**
     * 标记音频编码是否停止
     */
    private volatile boolean mAudioStopped = false;
    /**
     * 标记是否已开始合并文件
     */
    private volatile boolean mMergeStarted = false;
    /**
     * 是否取消录制
     */
    private volatile boolean isCancel = false;
    /**
     * 把音频和视频合并成一个文件的 任务
     */
    private Runnable mMergeTask = new MergeTask(this);

    /**
     * 视频录制Callable
     */
    private RecorderCallable mVideoRecorder = new VideoRecorderCallable(this);
    /**
     * 音频录制Callable
     */
    private RecorderCallable mAudioRecorder = new AudioRecorderCallable(this);

    /**
     * 标记Encoder调用的锁，防止并发调用
     */
    final static Object sVideoLock = new Object();
    /**
     * Held around addPCMData and closeWavFile; sVideoLock plays the same role for recordingMp4 and
     * stopRecordMp4. Both locks are static, so every helper instance shares them.
     */
    final static Object sAudioLock = new Object();

    public static int sRetryCount = 10;

    /**
     * 视频配置参数
     */
    int mWidth;
    int mHeight;
    String mVideoPath;
    private int mNum;
    private int mFrameRate;
    private int mRate;
    private int mRotate;
    private int mIsMirror;
    private boolean mIsYUV;
    /**
     * MergeTask writes its output here and reads mVideoPath and mAudioPath as its inputs.
     */
    String mDestPath;

    /**
     * 音频配置参数
     */
    String mAudioPath;
    private int mSampleRate;
    private int mChannels;

    /**
     * 标记视频已经配置
     */
    volatile boolean mVideoReady = false;
    /**
     * 标记音频已经配置
     */
    volatile boolean mAudioReady = false;

    private boolean mEnabled;


    private static void rotateBytesLeft(byte[] bytes) {
        for (int i = 0; i < bytes.length; i += 4) {
            byte b0 = bytes[i];
            byte b1 = bytes[i + 1];
            byte b2 = bytes[i + 2];
            byte b3 = bytes[i + 3];
            bytes[i] = b1;
            bytes[i + 1] = b2;
            bytes[i + 2] = b3;
            bytes[i + 3] = b0;
        }
    }


    /**
     * Swaps bytes 0 and 2 of every 4-byte group in place, so 1,2,3,4 becomes 3,2,1,4, and applying
     * it twice restores the input. The length must be a multiple of 4, or reading data[i + 3]
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void swapFirstAndThirdBytes(byte[] data) {
        for (int i = 0; i < data.length; i += 4) {
            byte b0 = data[i];
            byte b1 = data[i + 1];
            byte b2 = data[i + 2];
            byte b3 = data[i + 3];

            data[i + 0] = b2;
            data[i + 1] = b1;
            data[i + 2] = b0;
            data[i + 3] = b3;
        }
    }

    /**
     * 启动录制线程组
     */
    private void startRecorders() {
        mMergeStarted = false;
        mExecutor.submit(mAudioRecorder);
        mExecutor.submit(mVideoRecorder);
    }


    /**
     * Reached only from tryStartMerge, behind its once-only guard.
     */
    private void startMerge() {
        mExecutor.submit(mMergeTask);
    }


    /**
     * 交换红蓝通道
     */
    private static void swapRedBlueChannels(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            pixels[i] =
                    (pixel & 0xff00ff00) |
                            ((pixel << 16) & 0x00ff0000) |
                            ((pixel >> 16) & 0x000000ff);
        }
    }

    /**
     * Only copies settings. mAudioReady is written last, so the volatile write publishes the
     * fields above before the waiting audio recorder leaves prepare.
     */
    public final MediaRecorderHelper applyAudioBuilder(AudioBuilder audioBuilder) {
        mAudioPath = audioBuilder.mAudioPath;
        mSampleRate = audioBuilder.mSampleRate;
        mChannels = audioBuilder.mChannels;
        mAudioReady = true;
        return this;
    }

    public final MediaRecorderHelper applyVideoBuilder(VideoBuilder videoBuilder) {
        this.mWidth = videoBuilder.mWidth;
        this.mHeight = videoBuilder.mHeight;
        this.mVideoPath = videoBuilder.mVideoPath;
        this.mNum = videoBuilder.mNum;
        this.mFrameRate = videoBuilder.mFrameRate;
        this.mRate = videoBuilder.mRate;
        this.mRotate = videoBuilder.mRotate;
        this.mIsMirror = videoBuilder.mIsMirror;
        this.mIsYUV = videoBuilder.mIsYUV;
        this.mDestPath = videoBuilder.mDestPath;
        // Re-arms the once-only merge guard for this recording.
        mMergeStarted = false;
        // Both recorders are submitted here, and each waits in prepare for its own ready flag, so
        // the audio builder may be applied before or after the video builder.
        mExecutor.submit(mAudioRecorder);
        mExecutor.submit(mVideoRecorder);
        mVideoReady = true;
        // Milliseconds per mNum frames plus 10 ms slack, in integer math. With the defaults mNum 1
        // and mFrameRate 20, this gives 1000 / 20 + 10 = 60 ms. A frame rate of 0 throws
        // ArithmeticException.
        mVideoFrameInterval = (mNum * 1000) / mFrameRate + 10;
        return this;
    }

    /**
     * 设置录制监听回调
     */
    public final void setListener(RecorderListener listener) {
        mListener = listener;
    }

    /**
     * 向视频队列中添加帧数据
     */
    public final void addVideoFrame(byte[] data, long timestamp) {
        try {
            // With no free pooled buffer the frame is dropped rather than queued, so
            // preallocateBuffers sets how much video can back up.
            BufferModel buffer = mBufferPool.pollVideoBuffer();
            if (buffer == null) {
                return;
            }
            // Clearing the last encoded copy stops VideoRecorderCallable from repeating a frame
            // until a fresh frame has been encoded.
            mLastVideoData = null;
            buffer.reset();
            // data must fit the buffer's capacity. The buffer is not flipped, because the consumer
            // reads the whole backing array.
            buffer.byteBuffer.put(data);
            buffer.timeStamp = timestamp;
            mVideoQueue.add(buffer);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Runs inside VideoRecorderCallable.prepare on an executor thread. A nonzero result throws
     * there. On success, onRecordStart fires before mVideoStopped is cleared.
     */
    public final void startVideoEncoder() {
        int result = FFMpegManager.getInstance().startRecordMp4(
                mVideoPath,
                mWidth,
                mHeight,
                mNum,
                mFrameRate,
                mRate,
                mRotate, mIsMirror, mIsYUV);
        if (result == 0) {
            if (mListener != null) {
                mListener.onRecordStart();
            }
        } else {
            throw new IllegalStateException("视频编码器初始化失败");
        }
        mVideoStopped = false;
    }

    /**
     * Called from AudioRecorderCallable.prepare; it opens the WAV output with the configured rate
     * and channel count and throws on any nonzero result.
     */
    public final void startAudioEncoder() {
        int result = FFMpegManager.getInstance().initWavFile(mAudioPath, mSampleRate, mChannels);
        if (result != 0) {
            throw new IllegalStateException("音频编码器初始化失败");
        }
        mAudioStopped = false;
    }

    public final void stopVideoEncoder() {
        // Taking sVideoLock waits out any recordingMp4 call in progress. The stopped flag is set
        // inside the lock, so tryStartMerge never sees it before the encoder is closed.
        synchronized (sVideoLock) {
            FFMpegManager.getInstance().stopRecordMp4();
            mVideoStopped = true;
        }
    }

    public final void stopAudioEncoder() {
        // Same pattern as stopVideoEncoder, with sAudioLock excluding concurrent addPCMData calls.
        synchronized (sAudioLock) {
            FFMpegManager.getInstance().closeWavFile(mAudioPath == null);
            mAudioStopped = true;
        }
    }

    public final boolean isVideoReady() {
        return mVideoReady;
    }


    public final boolean isAudioReady() {
        return mAudioReady;
    }

    /**
     * 尝试去合并文件
     */
    public final void tryStartMerge() {
        // Both recorders call this from cleanup, and only a call that finds both stopped flags set
        // goes further; the first recorder to finish does nothing here.
        if (mVideoStopped && mAudioStopped) {
            // The free lists are emptied once both encoders are done, so later addVideoFrame or
            // addAudioFrame calls drop their data until the pools are refilled.
            mBufferPool.clear();
            if (!mMergeStarted) {
                // Double-checked on the class monitor, so two recorders finishing together submit
                // at most one merge. The guard is set even when cancelled, so a later call cannot
                // merge this recording either.
                synchronized (MediaRecorderHelper.class) {
                    if (!mMergeStarted) {
                        mMergeStarted = true;
                        if (!isCancel) {
                            startMerge();
                        }
                    }
                }

            }
        }
    }

    public final void cancel() {
        // The flag is set before the recorders are finished, so their cleanup reaches
        // tryStartMerge with isCancel already true and skips the merge while still stopping the
        // encoders.
        isCancel = true;
        stopRecorders();
    }

    public final void stopRecorders() {
        mAudioRecorder.finish();
        mVideoRecorder.finish();
    }

    /**
     * 初始化音频存储池
     */
    public final void fillBufferPool(ByteBuffer audioSampleBuffer, int audioCount) {
        int capacity = audioSampleBuffer.remaining();
        ByteOrder byteOrder = audioSampleBuffer.order();
        ByteOrder nativeOrder = ByteOrder.nativeOrder();
        // Creates audioCount empty buffers, each as large as the sample buffer's remaining bytes,
        // in native order when the sample buffer uses it. For example, 2048 remaining and
        // audioCount 4 gives four 2048-byte buffers. The sample buffer is only measured and is not
        // consumed.
        for (int i = 0; i < audioCount; i++) {
            BufferModel buffer = new BufferModel(audioSampleBuffer.remaining(), 0, audioSampleBuffer.order() == ByteOrder.nativeOrder());
            mBufferPool.addAudioBuffer(buffer);
        }
    }

    /**
     * 添加原始音频数据到队列
     */
    public final void addAudioFrame(ByteBuffer audioSampleBuffer, long when) {
        try {
            // As with video, a sample is dropped when no pooled buffer is free.
            BufferModel buffer = mBufferPool.pollAudioBuffer();
            if (buffer == null) {
                return;
            }
            // Copies every remaining source byte and advances the source's position; a larger
            // source throws BufferOverflowException. No reset is needed here because
            // AudioRecorderCallable resets each buffer before returning it to the pool.
            buffer.byteBuffer.put(audioSampleBuffer);
            buffer.timeStamp = when;
            // rewind sets position 0 but leaves the limit at capacity, so the consumer's
            // remaining() is the whole capacity, which matches one sample buffer when the pool
            // came from fillBufferPool.
            buffer.byteBuffer.rewind();
            mAudioQueue.add(buffer);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * 初始化视频存储池
     */
    public final void preallocateBuffers(int videoCapacity, int videoCount) {
        // Adds videoCount heap buffers of videoCapacity bytes in native order; every frame given
        // to addVideoFrame must fit videoCapacity.
        for (int i = 0; i < videoCount; i++) {
            BufferModel buffer = new BufferModel(videoCapacity, 0, true);
            mBufferPool.addVideoBuffer(buffer);
        }
    }

    /**
     * 重置录制数据
     */
    public final void clear() {
        // Prepares for another recording. Lowering both ready flags makes newly submitted
        // recorders wait in prepare again, and clearing isCancel lets the next recording merge.
        // The pools are emptied too, so they must be refilled before frames are accepted.
        mBufferPool.clear();
        mVideoQueue.clear();
        mAudioQueue.clear();
        mVideoReady = false;
        mAudioReady = false;
        isCancel = false;
    }

    /**
     * Collects audio settings. build applies them to the helper this builder was created for and
     * returns that helper. Fields never set stay null or 0.
     */
    public static class AudioBuilder {
        private MediaRecorderHelper mRecorder;
        String mAudioPath;
        int mSampleRate;//采样率
        int mChannels;//通道数 1单通道  2双通道

        private AudioBuilder(MediaRecorderHelper recorder) {
            super();
            this.mRecorder = recorder;
        }

        public static AudioBuilder create(MediaRecorderHelper recorder) {
            return new AudioBuilder(recorder);
        }

        public final MediaRecorderHelper build() {
            return mRecorder.applyAudioBuilder(this);
        }

        public final AudioBuilder setAudioPath(String audioPath) {
            mAudioPath = audioPath;
            return this;
        }

        public final AudioBuilder setChannels(int channels) {
            mChannels = channels;
            return this;
        }

        public final AudioBuilder setSampleRate(int sampleRate) {
            mSampleRate = sampleRate;
            return this;
        }

        public String toString() {
            return "AudioBuilder{mAudioPath='" + mAudioPath + '\'' +
                    ", mSampleRate=" + mSampleRate +
                    ", mChannels=" + mChannels +
                    ", mMediaRecorderHelper=" + mRecorder +
                    '}';
        }
    }

    /**
     * Video settings, with defaults from the initializer below: mNum 1, 20 fps, bit rate 3000000,
     * no rotation or mirroring, and non-YUV input. Width, height and both paths have no default.
     * build goes through applyVideoBuilder, which also submits the recorders.
     */
    public static class VideoBuilder {
        private MediaRecorderHelper mRecorder;
        int mWidth;
        int mHeight;
        int mNum;
        int mFrameRate;
        int mRate;
        int mRotate;
        int mIsMirror;
        boolean mIsYUV;
        String mDestPath;
        String mVideoPath;    //视频数据路径


        {
            mNum = 1;
            mFrameRate = 20;
            mRate = 3000000;
            mRotate = 0;
            mIsMirror = 0;
            mIsYUV = false;
        }

        private VideoBuilder(MediaRecorderHelper recorder) {
            super();
            this.mRecorder = recorder;
        }

        public static VideoBuilder create(MediaRecorderHelper recorder) {
            return new VideoBuilder(recorder);
        }

        public final MediaRecorderHelper build() {
            return mRecorder.applyVideoBuilder(this);
        }

        public final VideoBuilder setYUV(boolean YUV) {
            mIsYUV = YUV;
            return this;
        }

        public final VideoBuilder setVideoPath(String videoPath) {
            mVideoPath = videoPath;
            return this;
        }

        public final VideoBuilder setDestPath(String destPath) {
            mDestPath = destPath;
            return this;
        }

        public final VideoBuilder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public final VideoBuilder setWidth(int width) {
            mWidth = width;
            return this;
        }

        private VideoBuilder setFrameRate(int frameRate) {
            mFrameRate = frameRate;
            return this;
        }

        private VideoBuilder setMirror(int isMirror) {
            mIsMirror = isMirror;
            return this;
        }

        private VideoBuilder setNum(int num) {
            mNum = num;
            return this;
        }

        private VideoBuilder setBitRate(int rate) {
            mRate = rate;
            return this;
        }

        private VideoBuilder setRotate(int rotate) {
            mRotate = rotate;
            return this;
        }

        public String toString() {
            return "VideoBuilder{" +
                    "mDestPath='" + mDestPath + '\'' +
                    ", mWidth=" + mWidth +
                    ", mHeight=" + mHeight +
                    ", mVideoPath='" + mVideoPath + '\'' +
                    ", mNum=" + mNum +
                    ", mFrameRate=" + mFrameRate +
                    ", mRate=" + mRate +
                    ", mRotate=" + mRotate +
                    ", mIsMirror=" + mIsMirror +
                    ", mIsYUV=" + mIsYUV +
                    ", mMediaRecorderHelper=" + mRecorder +
                    '}';
        }
    }

    /**
     * A reusable byte buffer with a timestamp, handed out by the pool and carried by the queues.
     * The direct flag only selects native byte order. Allocation is on the heap either way, so
     * array() is available.
     */
    public static class BufferModel {
        public ByteBuffer byteBuffer;
        public long timeStamp;

        private BufferModel(int capacity, long timeStamp) {
            this(capacity, timeStamp, false);
        }

        public BufferModel(int capacity, long timeStamp, boolean direct) {
            byteBuffer = direct ? ByteBuffer.allocate(capacity).order(ByteOrder.nativeOrder()) : ByteBuffer.allocate(capacity);
            this.timeStamp = timeStamp;
        }

        public final void reset() {
            // Sets position to 0 and limit to capacity without zeroing, so old bytes remain past
            // whatever the next put writes.
            byteBuffer.clear();
            timeStamp = 0;
        }
    }

    /**
     * 音视频数据容器
     *
     */
    public static class DataBufferPool {

        public int mMaxCount;
        public int mCount;
        public boolean mIsFull;
        public boolean mIsEmpty;

        /**
         * Separate free lists, each guarded by its own monitor, so audio and video never contend
         * with each other; pollFirst returns null when a list is empty.
         */
        private LinkedList<BufferModel> mVideoPool = new LinkedList<>();
        private LinkedList<BufferModel> mAudioPool = new LinkedList<>();

        public final boolean addVideoBuffer(BufferModel byteBuffer) {
            synchronized (mVideoPool) {
                return mVideoPool.add(byteBuffer);
            }
        }

        public final BufferModel pollVideoBuffer() {
            synchronized (mVideoPool) {
                return mVideoPool.pollFirst();
            }
        }

        public final BufferModel pollAudioBuffer() {
            synchronized (mAudioPool) {
                return mAudioPool.pollFirst();
            }
        }

        public final int getAudioBufferCount() {
            synchronized (mAudioPool) {
                return mAudioPool.size();
            }
        }

        public final int getVideoBufferCount() {
            synchronized (mVideoPool) {
                return mVideoPool.size();
            }
        }

        public final boolean addAudioBuffer(BufferModel bufferModel) {
            synchronized (mAudioPool) {
                return mAudioPool.add(bufferModel);
            }
        }

        /**
         * Locks the two lists one after the other, never both at once.
         */
        public final void clear() {
            synchronized (mAudioPool) {
                mAudioPool.clear();
            }
            synchronized (mVideoPool) {
                mVideoPool.clear();
            }
        }
    }

}
