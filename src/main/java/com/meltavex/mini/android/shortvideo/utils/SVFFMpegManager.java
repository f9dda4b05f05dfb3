/*
 * Singleton that runs FFmpeg jobs for video export. Most methods get an argument array from
 * SVFFMpegStringUtils and pass it to runFFmpeg, which calls the native run with the utils library
 * path. Each stores the return code in mResult and maps any exception to -1. exportVideo and
 * composeMp4 chain these steps: build the audio, mix or crop music, encode AAC, then mux it with
 * the H.264 video or copy the video alone. They return null as soon as a step returns a nonzero
 * code. The other methods pass straight through to FFMpegInvoker, with a jpegReady flag guarding
 * the JPEG encoder. cmdArgs, mResult and maxPieceTimestamp are shared by every call on the
 * singleton, with no locking.
 */
package com.meltavex.mini.android.shortvideo.utils;

import android.os.Handler;
import android.widget.ProgressBar;

import com.meltavex.mini.android.shortvideo.entity.CutVideoEntity;
import com.meltavex.mini.android.shortvideo.model.RecordPiece;
import com.meltavex.mini.android.shortvideo.util.PreviewUtils.SequenceMode;
import com.meltavex.mini.android.shortvideo.util.StorageUtils;
import com.meltavex.mini.android.shortvideo.util.ThreadUtils;

import java.util.LinkedList;
import java.util.List;

public class SVFFMpegManager {

    private static volatile SVFFMpegManager instance;
    private String[] cmdArgs;
    /**
     * Raised only through Math.max in the piece loops, so it holds the largest last-frame id seen
     * across all calls.
     */
    private int maxPieceTimestamp;
    private int mResult = 0;
    /**
     * Set only when initJpegEncoder returns 0; encodeYuvToJpeg returns null while it is false.
     */
    private boolean jpegReady = false;
    private FFMpegInvoker invoker = new FFMpegInvoker();
    private SVFFMpegStringUtils stringUtils = new SVFFMpegStringUtils();
    /**
     * Resolved once, when the singleton is built, so ShortVideoUtils must hold an application
     * context by then.
     */
    private String utilsLibPath = invoker.getLibFFMepgUtils();

    /**
     * Builds the audio first (processAudio on savePath plus "0.wav", then AAC), then the H.264
     * stream, then a mux or a plain copy. It returns the output path, or null at the first nonzero
     * code or exception.
     */
    private String composeMp4(String savePath, String cacheFolder,
                              String record_music_choose, boolean isImport,
                              boolean isSmallPic, String input,
                              boolean isH264Input, String cacheimgdir, String photoSuperString) {

        try {
            String mixWavPath;
            String outputFile;
            String h264EncoderFilePath;
            String aacMp4FilePath = null;
            // The cut time is passed as totalAudioTime, and processAudio divides it by 1000 to get
            // the crop length in seconds.
            mixWavPath = processAudio(record_music_choose, savePath + "0.wav", isImport,
                    savePath + "output.wav", (long) CutVideoEntity.getInstance().getCutVideoTime());
            // A null mix means there is no audio track, so aacMp4FilePath stays null and the last
            // step copies the video alone.
            if (mixWavPath != null) {
                aacMp4FilePath = savePath + "out.aac.mp4";
                mResult = encodeAac(mixWavPath, aacMp4FilePath);
                if (mResult != 0)
                    return null;
            }
            h264EncoderFilePath =
                    cacheimgdir + "out.h264." + RecordPiece.videoExtension;
            // With H.264 input it runs the encodeH264Mp4 command on tmp.h264. Otherwise the
            // encodeH264Cpu command reads the image pattern cacheimgdir plus photoSuperString,
            // with fpsAll left at 0 unless isSmallPic is set.
            if (isH264Input) {
                mResult = mixAudio(
                        "" + CutVideoEntity.getInstance().getCutVideoFps(),
                        cacheimgdir + "tmp.h264",
                        h264EncoderFilePath);
            } else {
                int fpsAll = 0;
                if (isSmallPic) {
                    fpsAll = CutVideoEntity.getInstance().getCutVideoFpsAll();
                }

                mResult = cutH264(
                        "" + CutVideoEntity.getInstance().getCutVideoFps(),
                        fpsAll, cacheimgdir + photoSuperString,
                        h264EncoderFilePath);
            }
            if (mResult != 0)
                return null;
            // A non-null input names the output file; otherwise the output is out.mp4 in
            // cacheFolder.
            outputFile = null != input ? input : cacheFolder + "out.mp4";
            mResult = aacMp4FilePath != null ?
                    muxAudioVideo(h264EncoderFilePath, aacMp4FilePath,
                            outputFile) : encodeH264ToMp4(h264EncoderFilePath,
                    outputFile);
            return mResult == 0 ? outputFile : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final int startRecordMp4(String cachePath, int width, int height, int imageSize, int videoSize, int bitrate) {
        return invoker.startRecordMp4(cachePath, 480, 480, imageSize, videoSize, bitrate);
    }

    public final int recordingMp4(int[] src) {
        return invoker.recordingMp4(src);
    }

    public final int stopRecordMp4() {
        return invoker.stopRecordMp4();
    }

    public final int appendSilence(String savePath, String cacheFolder, int num) {
        try {
            // Any exception from the native call maps to -1, and the code is also left in mResult
            // for later checks.
            mResult = invoker.addMuteData(savePath, cacheFolder, 1500);
        } catch (Exception e) {
            mResult = -1;
        }
        return mResult;
    }

    public final int concatWavFiles(final String savePath, final String dstPath, int volume) {
        return invoker.concatWavFile(savePath, dstPath, 25);
    }

    /**
     * Concatenates each piece's audio in the chosen order, pads it with silence, mixes or crops
     * music, encodes AAC and muxes it with the video at savePath. Returns the output path, or null
     * on any nonzero step; exceptions are swallowed without logging.
     */
    public final String exportVideo(final String cacheFolder, final String recordMp3Folder,
                                    final List<RecordPiece> pieceList,
                                    final String musicPath,
                                    final boolean mergeAudio,
                                    final int groupSequence,
                                    final String savePath,
                                    final String mp4RenewFile,
                                    final Handler handler, final ProgressBar progress) {
        try {
            LinkedList<String> concatWavFileListChecked = new LinkedList<String>();
            // groupSequence is a SequenceMode ordinal; a value out of range throws, and the catch
            // turns that into null.
            SequenceMode sequenceMode = SequenceMode.values()[groupSequence];
            for (int i = 0; i < pieceList.size(); i++) {
                // Only ASC walks the list forward and every other mode walks it backward, so with
                // three pieces i=0 picks index 2.
                RecordPiece p = sequenceMode == SequenceMode.ASC ? pieceList.get(i) : pieceList
                        .get(pieceList.size() - i - 1);
                // Pieces without frames add no audio and do not change maxPieceTimestamp.
                if (p.frameIds.size() == 0) {
                    continue;
                }
                int timestamp = p.frameIds.get(p.frameIds.size() - 1);
                maxPieceTimestamp = Math.max(maxPieceTimestamp, timestamp);
                // Only DESC uses the reversed audio, whose file name from reverseAudio is prefixed
                // with cacheFolder.
                concatWavFileListChecked.add(sequenceMode == SequenceMode.DESC ?
                        cacheFolder + p.reverseAudio(cacheFolder, cacheFolder, true) :
                        cacheFolder + p.audioFileName);
            }
            long totalAudioTime = RecordPiece.totalDuration(pieceList);
            String concatedWavPath = concatAudioList(concatWavFileListChecked,
                    cacheFolder + "concat.wav");
            if (concatedWavPath == null) {
                return null;
            }
            String wavPathWithTailSilence = cacheFolder + "input.wav";
            // The padded file at input.wav feeds processAudio, and a nonzero code stops the
            // export.
            mResult = appendSilence(concatedWavPath, wavPathWithTailSilence, 1500);
            if (mResult != 0) {
                return null;
            }
            String mixWavPath = processAudio(musicPath, wavPathWithTailSilence, mergeAudio,
                    cacheFolder + "output.wav", totalAudioTime);
            String aacMp4FilePath = null;
            if (null != mixWavPath) {
                aacMp4FilePath = cacheFolder + "out.aac.mp4";
                mResult = encodeAac(mixWavPath, aacMp4FilePath);
                if (mResult != 0)
                    return null;
            }
            // Progress updates are posted only when both handler and progress are given.
            if (handler != null && progress != null) {
                ThreadUtils.postViewUpdate(handler, progress, 95);
            }
            if (mResult != 0)
                return null;
            String outResultFile = null == mp4RenewFile ? recordMp3Folder + "out.mp4" : mp4RenewFile;
            // savePath is the video input here. With AAC audio the two are muxed; otherwise the
            // video is copied alone into the MP4.
            mResult = aacMp4FilePath != null ?
                    muxAudioVideo(savePath, aacMp4FilePath, outResultFile) :
                    encodeH264ToMp4(savePath, outResultFile);
            if (handler != null && progress != null) {
                ThreadUtils.postViewUpdate(handler, progress, 100);
            }
            return mResult == 0 ? outResultFile : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The second argument is the output file; callers pass an out.aac.mp4 path.
     */
    public final int encodeAac(String wavFilePath, String pcmFilePath) {
        try {
            cmdArgs = stringUtils.encodeAac(wavFilePath, pcmFilePath);
            mResult = runFFmpeg(cmdArgs);
        } catch (Exception e) {
            e.printStackTrace();
            mResult = -1;
        }
        return mResult;
    }

    /**
     * Returns true at once after the first success. After a nonzero init it returns false, and the
     * next call tries again.
     */
    public final boolean ensureJpegEncoder() {
        if (jpegReady) {
            return true;
        }
        if (invoker.initJpegEncoder() == 0) {
            jpegReady = true;
        }
        return jpegReady;
    }

    public final byte[] encodeYuvToJpeg(byte[] src, int quality, int stride) {
        return jpegReady ?
                invoker.encodeYuvToJpeg(src, quality, stride) : null;
    }

    private byte[] rgbaToNV12(int[] rgba) {
        return invoker.rgbaToNV12(rgba);
    }

    public final int[] initVideoToGraph(final String path) {
        return invoker.initVideoToGraph(path);
    }

    public final int[] getFrameThumbnail(final int frameIndex, final int buffIndex) {
        return invoker.getFrameThumbnail(frameIndex, buffIndex);
    }

    public final int[] splitMp4ToJpeg(final String sourcePath,
                                      final String savePath,
                                      final int mBeginTimestamp,
                                      final int duration,
                                      final int quality,
                                      final int modle) {
        return invoker.splitMp4ToJpeg(sourcePath, savePath, mBeginTimestamp, duration, quality, modle);
    }

    public final int uninitVideoToGraph() {
        return invoker.uninitVideoToGraph();
    }

    /**
     * The native uninit runs only when the encoder is ready, and the flag is cleared either way,
     * so a second call does nothing.
     */
    public final void uninitJpegEncoder() {
        if (jpegReady) {
            invoker.uninitJpegEncoder();
        }
        jpegReady = false;
    }

    private int initWavFile(String cacheFolder, int w, int h) {
        return invoker.initWavFile(cacheFolder, w, h);
    }

    private int addPCMData(byte[] data, int len) {
        return invoker.addPCMData(data, len);
    }

    private int closeWavFile(boolean checkNoRecord) {
        return invoker.closeWavFile(checkNoRecord);
    }

    /**
     * Builds the singleton lazily under the class lock; every call takes that lock, even after the
     * instance exists.
     */
    public static SVFFMpegManager getInstance() {
        synchronized (SVFFMpegManager.class) {
            if (instance == null) {
                synchronized (SVFFMpegManager.class) {
                    if (instance == null) {
                        instance = new SVFFMpegManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Runs the command that stringUtils.reverseAudio builds from the three paths.
     */
    public final int processMedia(String path, String savePath, String musicPath) {
        try {
            cmdArgs = stringUtils.reverseAudio(path, savePath, musicPath);
            mResult = runFFmpeg(cmdArgs);
        } catch (Exception e) {
            e.printStackTrace();
            mResult = -1;
        }
        return mResult;
    }

    public final int trimAudioFile(String cacheFolder, final String savePath, int trim) {
        try {
            cmdArgs = stringUtils.mp3ToWav(cacheFolder, savePath, 0);
            mResult = runFFmpeg(cmdArgs);
        } catch (Exception e) {
            e.printStackTrace();
            mResult = -1;
        }
        return mResult;
    }

    /**
     * Returns the normal and reversed concatenated WAV paths, both in pieceList order, skipping
     * pieces without frames. Returns null if either concatenation fails.
     */
    private String[] buildAudioTracks(final String savePath, final List<RecordPiece> pieceList) {
        LinkedList<String> audioFiles = new LinkedList<String>();
        LinkedList<String> revFiles = new LinkedList<String>();
        for (RecordPiece p : pieceList) {
            if (p.frameIds.size() == 0) {
                continue;
            }
            audioFiles.add(savePath + p.pieceId + "." + RecordPiece.wavExtension);
            revFiles.add(savePath + p.reverseAudio(savePath, savePath, true));
        }
        String normalAudio = concatAudioList(audioFiles, savePath + "audio.wav");
        if (normalAudio == null)
            return null;
        String reverseAudio = concatAudioList(revFiles, savePath + "reverseAudio.wav");
        if (reverseAudio == null)
            return null;
        return new String[]{
                normalAudio, reverseAudio
        };
    }

    /**
     * With two or more files it runs the concatAudio command, and with one it copies that file.
     * With none it runs nothing but still returns audioPath, so that file may not exist.
     */
    private String concatAudioList(LinkedList<String> concatWavFileListChecked,
                                   String audioPath) {
        if (concatWavFileListChecked.size() > 1) {
            try {
                cmdArgs = stringUtils.concatAudio(concatWavFileListChecked,
                        audioPath);
                mResult = runFFmpeg(cmdArgs);
            } catch (Exception e) {
                e.printStackTrace();
                mResult = -1;
            }
            if (mResult != 0)
                return null;
        } else if (concatWavFileListChecked.size() == 1) {
            if (!StorageUtils.copyFile(concatWavFileListChecked.get(0), audioPath))
                return null;
        }
        return audioPath;
    }

    // Mixes the music into the input, or crops the music alone when mergeAudio is set.
    private String processAudio(final String musicPath, final String input, boolean mergeAudio,
                                String outputPath, long totalAudioTime) {
        String resultAudio = input;
        // An empty musicPath counts as no music.
        if (musicPath != null && !musicPath.isEmpty()) {
            if (!mergeAudio) {
                mResult = extractAudioSegment(resultAudio, musicPath, outputPath);
                resultAudio = outputPath;
            } else {
                // The crop length is sent as text in seconds: 15300 becomes 15.3f, then "15.3".
                mResult = trimAudioToDuration(musicPath, "" + totalAudioTime / 1000.0f, outputPath);
                resultAudio = outputPath;
            }
        } else if (mergeAudio) {
            resultAudio = null;
        }
        // mResult is shared, so when no command ran here it still holds the previous step's code.
        if (mResult != 0) {
            return null;
        }
        return resultAudio;
    }

    /**
     * Uses the same ordering and reversal rules as the loop in exportVideo, with paths under
     * savePath, and also raises maxPieceTimestamp.
     */
    private LinkedList<String> buildSegmentList(int groupSequence, List<RecordPiece> pieceList, String savePath) {
        SequenceMode sequenceMode;
        LinkedList<String> audioPathList = new LinkedList<String>();
        sequenceMode = SequenceMode.values()[groupSequence];
        for (int i = 0; i < pieceList.size(); i++) {
            RecordPiece p = sequenceMode == SequenceMode.ASC ? pieceList.get(i) : pieceList
                    .get(pieceList.size() - i - 1);
            if (p.frameIds.size() == 0) {
                continue;
            }
            int timestamp = p.frameIds.get(p.frameIds.size() - 1);
            maxPieceTimestamp = Math.max(maxPieceTimestamp, timestamp);
            audioPathList.add(sequenceMode == SequenceMode.DESC ?
                    savePath + p.reverseAudio(savePath, savePath, true) :
                    (savePath + p.audioFileName));
        }
        return audioPathList;
    }

    /**
     * Every command helper ends here. The native code receives the utils library path and the
     * argument array, and its return code is passed back unchanged.
     */
    public final int runFFmpeg(String[] cmd) {
        return invoker.run(utilsLibPath, cmd);
    }

    /**
     * Runs the stringUtils.convertMp4ToPcm command with the two paths.
     */
    private int runAudioCommand(String path, String musicPath) {
        try {
            cmdArgs = stringUtils.convertMp4ToPcm(path, musicPath);
            mResult = runFFmpeg(cmdArgs);
        } catch (Exception e) {
            e.printStackTrace();
            mResult = -1;
        }
        return mResult;
    }

    /**
     * Runs the stringUtils.mixAudio command with the input, the music and the output path;
     * processAudio uses it when mergeAudio is false.
     */
    private int extractAudioSegment(String path, String musicPath, String processedOutput) {
        try {
            cmdArgs = stringUtils.mixAudio(path, musicPath, processedOutput);
            mResult = runFFmpeg(cmdArgs);
        } catch (Exception e) {
            e.printStackTrace();
            mResult = -1;
        }
        return mResult;
    }

    /**
     * Runs stringUtils.cropAudio on path, with the length in seconds as text.
     */
    private int trimAudioToDuration(String path, String totalAudioTime, String processedOutput) {
        try {
            cmdArgs = stringUtils.cropAudio(path, totalAudioTime, processedOutput);
            mResult = runFFmpeg(cmdArgs);
        } catch (Exception e) {
            e.printStackTrace();
            mResult = -1;
        }
        return mResult;
    }

    /**
     * Runs the stringUtils.encodeH264Mp4 command: the first argument is a frame-rate string, the
     * second the raw H.264 input and the third the output file.
     */
    private int mixAudio(String str, String mp4Path, String musicPath) {
        try {
            cmdArgs = stringUtils.encodeH264Mp4(str, mp4Path, musicPath);
            mResult = runFFmpeg(cmdArgs);
        } catch (Exception e) {
            e.printStackTrace();
            mResult = -1;
        }
        return mResult;
    }

    /**
     * Runs the stringUtils.encodeH264Cpu command with the frame-rate string, the fpsAll count, the
     * image source and the output file.
     */
    private int cutH264(String framerate, int index, String savePath, String musicPath) {
        try {
            cmdArgs = stringUtils.encodeH264Cpu(framerate, index, savePath, musicPath);
            for (String s : cmdArgs) {
                new StringBuilder("str == ").append(s);
            }
            mResult = runFFmpeg(cmdArgs);
        } catch (Exception e) {
            e.printStackTrace();
            mResult = -1;
        }
        return mResult;
    }

    /**
     * Runs the stringUtils.copyMp4 command from the video at path into the output file.
     */
    private int encodeH264ToMp4(String path, String musicPath) {
        try {
            cmdArgs = stringUtils.copyMp4(path, musicPath);
            mResult = runFFmpeg(cmdArgs);
        } catch (Exception e) {
            e.printStackTrace();
            mResult = -1;
        }
        return mResult;
    }

    /**
     * Runs stringUtils.muxVideoAudio with the video, the AAC file and the output path.
     */
    private int muxAudioVideo(String path, String musicPath, String processedOutput) {
        try {
            cmdArgs = stringUtils.muxVideoAudio(path, musicPath, processedOutput);
            mResult = runFFmpeg(cmdArgs);
        } catch (Exception e) {
            e.printStackTrace();
            mResult = -1;
        }
        return mResult;
    }

    /**
     * Start and end are turned into text by Float.toString, so 1.5f gives "1.5" and 2f gives
     * "2.0".
     */
    public final int trimMedia(final String org, final String path, float start, float end) {
        try {
            cmdArgs = stringUtils.splitAudio(org, "" + start, "" + end, path);
            mResult = runFFmpeg(cmdArgs);
        } catch (Exception e) {
            e.printStackTrace();
            mResult = -1;
        }
        return mResult;
    }
}
