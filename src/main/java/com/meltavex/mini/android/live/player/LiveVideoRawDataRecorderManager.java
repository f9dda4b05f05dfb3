/*
 * Records what a KSYMediaPlayer plays by listening to its decoded audio PCM and raw video frames
 * and feeding them to a MediaRecorderHelper. The constructor registers the audio listener and sets
 * the overlay pixel format. setVideoSize then sizes and registers five frame buffers and the video
 * listener, and reset clears the helper, deletes old files and raises the recording flag. While
 * the flag is set, the first audio and video callbacks build the helper's writers and later
 * callbacks add frames. startRecording and stopRecording both lower the flag, then call
 * stopRecorders or cancel respectively.
 */
package com.meltavex.mini.android.live.player;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.meltavex.mini.android.video.utils.FileUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LiveVideoRawDataRecorderManager implements KSYMediaPlayer.OnAudioPCMListener,
        KSYMediaPlayer.OnVideoRawDataListener {

    private static final String TAG = "LiveVideoRawDataRecorderManager";

    private KSYMediaPlayer player;

    // 当前播放的视频宽高
    private int mVideoWidth;
    private int mVideoHeight;

    // 视频解码视频格式
    private int pixelFormat;

    // RawData buffer
    // 由于解码视频格式，分配视频帧的buffer
    private ByteBuffer videoBuffers[] = new ByteBuffer[5];

    // 根据不同解码格式和视频宽高，分配视频帧buffer大小
    private int bufferSize = 0;

    private MediaRecorderHelper recorderHelper;

    private int frameIntervalMs;

    // 录制存放的路径
    private String videoFilePath;
    private String audioFilePath;
    private String destFilePath;

    /**
     * Volatile so that a change made by reset or the stop methods is seen by whichever thread
     * delivers the player callbacks.
     */
    private volatile boolean recording = false;
    private long lastAudioTimestamp = 0;
    private boolean videoStarted = false;
    /**
     * The gap between the last two video timestamps, updated only while not recording. During
     * recording it holds the last gap measured beforehand, and that gap sets how many copies of
     * each frame are written.
     */
    private long frameDelta = 0;
    private long lastVideoTimestamp = 0;
    private long minFrameDelta = 0;
    private int alignedStride;

    /**
     * Only the audio listener is registered here; the video listener and its buffers wait for
     * setVideoSize, because their size depends on the frame dimensions.
     */
    public LiveVideoRawDataRecorderManager(KSYMediaPlayer player) {
        videoFilePath = FileUtils.getLiveRoomRecorderPath("video.mp4");
        audioFilePath = FileUtils.getLiveRoomRecorderPath("audio.wav");
        destFilePath = FileUtils.getLiveRoomRecorderPath("dest.mp4");
        this.player = player;
        // 设置音频数据回调
        this.player.setOnAudioPCMAvailableListener(this);

        pixelFormat = 842225234; // 解码视频格式 RV32

        // 设置解码视频格式
        this.player
                .setOption(
                        4,
                        "overlay-format",
                        pixelFormat);
        recorderHelper = new MediaRecorderHelper();
    }

    private void setAudioListener() {
        player.setOnAudioPCMAvailableListener(this);
    }

    private void setPixelFormat() {
        pixelFormat = 842225234;
        player.setOption(4, "overlay-format", pixelFormat);
    }

    private void resetFilePaths() {
        videoFilePath = FileUtils.getLiveRoomRecorderPath("video.mp4");
        audioFilePath = FileUtils.getLiveRoomRecorderPath("audio.wav");
        destFilePath = FileUtils.getLiveRoomRecorderPath("dest.mp4");
    }

    private void allocateVideoBuffers() {
        switch (pixelFormat) {
            case 842225234:
                alignedStride = alignUp(mVideoWidth, 4);
                bufferSize = alignedStride * mVideoHeight * 4;
                break;
            case 842094169:
                alignedStride = alignUp(mVideoWidth, 16);
                bufferSize = alignedStride * mVideoHeight * 3 / 2;
                break;
        }
        player.setVideoRawDataListener(this);
        for (int i = 0; i < videoBuffers.length; i++) {
            videoBuffers[i] = ByteBuffer.allocate(bufferSize).order(ByteOrder.nativeOrder());
            player.addVideoRawBuffer(videoBuffers[i].array());
        }
    }

    private void deleteRecordFiles() {
        FileUtils.deleteFile(videoFilePath);
        FileUtils.deleteFile(audioFilePath);
        FileUtils.deleteFile(destFilePath);
    }

    public final void setRecorderListener(RecorderListener listener) {
        recorderHelper.setListener(listener);
    }

    /**
     * Call this once the decoded size is known. The bufferSize it computes is also what the video
     * writer later preallocates with. Example for the first case: width 1281 and height 720 give
     * stride 1284 and a buffer of 1284 * 720 * 4 = 3,697,920 bytes.
     */
    public final void setVideoSize(int videoWidth, int videoHeight) {
        // 解码后视频宽高
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;

        // according to pixel format, calc buffer size
        switch (pixelFormat) {
            case 842225234:
                // RV32是4byte对齐，宽度4对齐，高度无需对齐
                alignedStride = alignUp(mVideoWidth, 4);
                bufferSize = alignedStride * mVideoHeight * 4;
                break;
            // Example: width 1280 and height 720 keep stride 1280 and give 1280 * 720 * 3 / 2 =
            // 1,382,400 bytes. A pixelFormat matching neither case leaves bufferSize at its
            // previous value, which is 0 before the first call.
            case 842094169:
                // YV12，宽度16对齐
                alignedStride = alignUp(mVideoWidth, 16);
                bufferSize = alignedStride * mVideoHeight * 3 / 2;
                break;
        }

        // 设置视频数据回调
        player.setVideoRawDataListener(this);
        // 分配视频buffer
        for (int i = 0; i < videoBuffers.length; i++) {
            videoBuffers[i] = ByteBuffer.allocate(bufferSize).order(ByteOrder.nativeOrder());
            // 通过addVideoRawBuffer接口将该buffer添加到播放器中
            player.addVideoRawBuffer(videoBuffers[i].array());
        }
    }

    /**
     * Rounds x up to a multiple of align by integer division: alignUp(1281, 4) is 1284 / 4 * 4 =
     * 1284, and a multiple such as 1280 comes back unchanged.
     */
    private static int alignUp(int x, int align) {
        return (x + align - 1) / align * align;
    }

    /**
     * 重置录制模块，删除旧的录制文件并开始录制
     */
    public final void reset() {
        recorderHelper.clear();
        videoFilePath = FileUtils.getLiveRoomRecorderPath("video.mp4");
        audioFilePath = FileUtils.getLiveRoomRecorderPath("audio.wav");
        destFilePath = FileUtils.getLiveRoomRecorderPath("dest.mp4");
        FileUtils.deleteFile(videoFilePath);
        FileUtils.deleteFile(audioFilePath);
        FileUtils.deleteFile(destFilePath);
        recording = true;
    }

    public final void startRecording() {
        recording = false;
        recorderHelper.stopRecorders();
    }

    public final void stopRecording() {
        recording = false;
        recorderHelper.cancel();
    }

    @Override
    public void onAudioPCMAvailable(IMediaPlayer mediaPlayer, ByteBuffer byteBuffer, long l,
                                    int channels, int sampleRate, int sampleFormat) {
        if (!recording) {
            return;
        }

        // 添加音频数据
        if (!recorderHelper.isAudioReady()) {
            // The first buffer only builds the audio writer from this callback's channel count and
            // sample rate (sampleFormat is not passed on) and seeds the helper's pool with one and
            // a half times sRetryCount; that buffer is not written as a frame.
            MediaRecorderHelper.AudioBuilder builder =
                    MediaRecorderHelper.AudioBuilder.create(recorderHelper);
            builder.setAudioPath(audioFilePath);
            builder.setChannels(channels);
            builder.setSampleRate(sampleRate);
            builder.build();
            recorderHelper.fillBufferPool(byteBuffer, MediaRecorderHelper.sRetryCount * 3 / 2);
        } else if (videoStarted) {
            // Audio is added only after a video frame has arrived with the video writer ready, so
            // audio that comes earlier is discarded rather than queued.
            recorderHelper.addAudioFrame(byteBuffer, l);
        }
        lastAudioTimestamp = l;
    }

    @Override
    public void onVideoRawDataAvailable(IMediaPlayer mediaPlayer, byte[] videoData, int size,
                                        int width, int height, int format, long timestamp) {
        // Before recording, measure the gap to the previous frame and keep the smallest one; the
        // very first frame only sets lastVideoTimestamp. Example: a smallest gap of 40 gives 1000
        // / 40 = 25, while 100 gives 10, which is raised to 20.
        if (lastVideoTimestamp != 0 && !recording) {
            frameDelta = timestamp - lastVideoTimestamp;
            if (minFrameDelta == 0 && frameDelta != 0) {
                minFrameDelta = frameDelta;
            }
            if (frameDelta < minFrameDelta) {
                minFrameDelta = frameDelta;
            }
            if (minFrameDelta > 0) {
                frameIntervalMs = (int) (1000 / minFrameDelta);
            }
            if (frameIntervalMs < 20) {
                frameIntervalMs = 20;
            }
        }
        if (recording) {
            // The first recording frame builds the video writer from this frame's width and height
            // and the output path, then preallocates sRetryCount buffers of bufferSize; the frame
            // itself is not written.
            if (!recorderHelper.isVideoReady()) {
                MediaRecorderHelper.VideoBuilder builder = MediaRecorderHelper.VideoBuilder.create(
                        recorderHelper);
                builder.setVideoPath(videoFilePath).setWidth(width).setHeight(height).setYUV(false)
                        .setDestPath(destFilePath)
                        .build();
                recorderHelper.preallocateBuffers(bufferSize, MediaRecorderHelper.sRetryCount);
            } else {
                videoStarted = true;
                // 按帧间隔重复写入当前帧，最多10次
                final int copyer = (int) ((frameDelta + 25) / 50);
                final int maxCopyer = 10;
                int copyNum = copyer > maxCopyer ? maxCopyer : copyer;
                for (int i = 0; i < copyNum; ++i) {
                    recorderHelper.addVideoFrame(videoData, timestamp);
                }
            }
        }
        if (recording) {
            // A frame whose timestamp is behind the latest audio timestamp is written once more,
            // on top of any copies above.
            if (timestamp < lastAudioTimestamp) {
                recorderHelper.addVideoFrame(videoData, timestamp);
            }
        }
        lastVideoTimestamp = timestamp;
        new StringBuilder("视频  ").append(frameDelta);
        // Hands the array back to the player with the same call that registered the five buffers,
        // so it can be filled with a later frame. This runs on every callback, recording or not.
        player.addVideoRawBuffer(videoData);
    }
}
