/*
 * Builds argument arrays for audio and video jobs; most start with "ffmpeg", and two start with
 * "audio_reverse" or "set_reverse". Each public method first stores its parameters in the fields
 * for that operation, then calls buildCommand with a type. buildCommand reads only the fields that
 * belong to that type and assembles a new String array. Fields keep their values after a call, so
 * the instance always holds the last arguments given to each operation. frameRate is the one field
 * that two operations share.
 */
package com.meltavex.mini.android.shortvideo.utils;

import java.util.Iterator;
import java.util.LinkedList;

public class SVFFMpegStringUtils {
    private String aacInputPath;
    private String aacOutputPath;
    /**
     * Holds the caller's list itself, not a copy. It is read only while buildCommand runs, so
     * later changes to the list do not alter an array that was already returned.
     */
    private LinkedList<String> concatInputPaths;
    private String concatOutputPath;
    private String copyInputPath;
    private String copyOutputPath;
    /**
     * Written into the command as its decimal string, directly after "set_reverse".
     */
    private int cpuFlag;
    private String cpuInputPath;
    private String cpuOutputPath;
    private String cropDuration;
    private String cropInputPath;
    private String cropOutputPath;
    /**
     * Shared by encodeH264Cpu and encodeH264Mp4. Each of them overwrites it before building.
     */
    private String frameRate;
    private String h264InputPath;
    private String mixInputPath;
    private String mixOutputPath;
    private String mixSecondInputPath;
    private String mp3InputPath;
    private String mp4InputPath;
    private String mp4OutputPath;
    private String muxAudioPath;
    private String muxOutputPath;
    private String muxVideoPath;
    private String pcmOutputPath;
    private String reverseAuxPath;
    private String reverseInputPath;
    private String reverseOutputPath;
    private String splitDuration;
    private String splitInputPath;
    private String splitOutputPrefix;
    private String splitStartTime;
    private String wavOutputPath;
    /**
     * Zero means no "-ar" option is emitted, so the output keeps the source sample rate.
     */
    private int wavSampleRate;

    // Builds the command-line arguments for the given operation from the fields set by the public methods.
    private String[] buildCommand(SVFFMpegStringType type) {
        // Each listed case assigns command once and then breaks. Only the default path returns
        // null, so callers must handle a null array.
        String[] command;
        switch (type) {
            // Both "-i" inputs are stream-copied ("-c:v copy", "-c:a copy") into one output
            // without re-encoding. "-y" overwrites an existing output file.
            case VIDEOAUDIOTOMP4:
                command = new String[11];
                command[0] = "ffmpeg";
                command[1] = "-y";
                command[2] = "-i";
                command[3] = this.muxVideoPath;
                command[4] = "-i";
                command[5] = this.muxAudioPath;
                command[6] = "-c:v";
                command[7] = "copy";
                command[8] = "-c:a";
                command[9] = "copy";
                command[10] = this.muxOutputPath;

                break;
            // "-ss" and "-t" come after "-i", so they trim the output to splitDuration starting at
            // splitStartTime. Audio is resampled to 44100 Hz stereo 16-bit little-endian PCM, and
            // "-vn" drops video. The output name is the prefix plus "0.wav", so the prefix
            // "/tmp/part" gives "/tmp/part0.wav".
            case SPLITEAUDIO:
                LinkedList splitArgs = new LinkedList();
                splitArgs.add("ffmpeg");
                splitArgs.add("-i");
                splitArgs.add(this.splitInputPath);
                splitArgs.add("-ss");
                splitArgs.add(this.splitStartTime);
                splitArgs.add("-t");
                splitArgs.add(this.splitDuration);
                splitArgs.add("-ar");
                splitArgs.add("44100");
                splitArgs.add("-ac");
                splitArgs.add("2");
                splitArgs.add("-acodec");
                splitArgs.add("pcm_s16le");
                splitArgs.add("-vn");
                splitArgs.add("-y");
                splitArgs.add(this.splitOutputPrefix + "0.wav");
                // The array is sized exactly to the list, so toArray fills this same array in list
                // order.
                command = new String[splitArgs.size()];
                splitArgs.toArray(command);
                break;

            // Only video gets a copy codec flag. Nothing in this case selects an audio codec.
            case COPYMP4:
                command = new String[7];
                command[0] = "ffmpeg";
                command[1] = "-y";
                command[2] = "-i";
                command[3] = this.copyInputPath;
                command[4] = "-c:v";
                command[5] = "copy";
                command[6] = this.copyOutputPath;

                break;
            case CONCATAUDIO:
                LinkedList concatArgs = new LinkedList();
                concatArgs.add("ffmpeg");
                concatArgs.add("-y");
                // Adds one "-i" pair per path, in list order. A null list throws
                // NullPointerException at iterator().
                Iterator pathIterator = this.concatInputPaths.iterator();
                while (pathIterator.hasNext())
                {
                    String concatUtils = (String)pathIterator.next();
                    concatArgs.add("-i");
                    concatArgs.add(concatUtils);
                }
                concatArgs.add("-filter_complex");
                // n is taken from the list size, so the filter's input count matches the "-i"
                // pairs. Two paths give "-i a -i b -filter_complex concat=n=2:v=0:a=1 [out] -map
                // [out] out", one audio stream and no video.
                concatArgs.add("concat=n=" + this.concatInputPaths.size() + ":v=0:a=1 [out]");
                concatArgs.add("-map");
                concatArgs.add("[out]");
                concatArgs.add(this.concatOutputPath);
                command = new String[concatArgs.size()];
                concatArgs.toArray(command);
                break;

            // Mixes two inputs. "duration=first" makes the result as long as mixInputPath, and
            // "dropout_transition=2" is in seconds. The output is forced to WAV at 44100 Hz
            // whatever the output file's extension.
            case MIXAUDIO:
                command = new String[13];
                command[0] = "ffmpeg";
                command[1] = "-i";
                command[2] = this.mixInputPath;
                command[3] = "-i";
                command[4] = this.mixSecondInputPath;
                command[5] = "-filter_complex";
                command[6] = "amix=inputs=2:duration=first:dropout_transition=2";
                command[7] = "-ar";
                command[8] = "44100";
                command[9] = "-y";
                command[10] = "-f";
                command[11] = "wav";
                command[12] = this.mixOutputPath;

                break;
            // Keeps cropDuration seconds from the start ("-ss 0.0"). Unlike most cases here, there
            // is no "-y", so an existing output file is not overwritten silently.
            case CROPAUDIO:
                command = new String[8];
                command[0] = "ffmpeg";
                command[1] = "-i";
                command[2] = this.cropInputPath;
                command[3] = "-ss";
                command[4] = "0.0";
                command[5] = "-t";
                command[6] = this.cropDuration;
                command[7] = this.cropOutputPath;

                break;
            case MP3TOWAV:
                // A rate of 0 gives the 7-element form without "-ar". For example, 22050 gives the
                // 9-element form with "-ar 22050".
                if (this.wavSampleRate == 0) {
                    command = new String[7];
                    command[0] = "ffmpeg";
                    command[1] = "-i";
                    command[2] = this.mp3InputPath;
                    command[3] = "-y";
                    command[4] = "-f";
                    command[5] = "wav";
                    command[6] = this.wavOutputPath;
                    break;
                }
                command = new String[9];
                command[0] = "ffmpeg";
                command[1] = "-i";
                command[2] = this.mp3InputPath;
                command[3] = "-ar";
                command[4] = ("" + this.wavSampleRate);
                command[5] = "-y";
                command[6] = "-f";
                command[7] = "wav";
                command[8] = this.wavOutputPath;
                break;
            // The first token is "audio_reverse", not "ffmpeg". The three paths follow in fixed
            // positional order: input, aux, output.
            case AUDIOREVERSE:
                command = new String[4];
                command[0] = "audio_reverse";
                command[1] = this.reverseInputPath;
                command[2] = this.reverseAuxPath;
                command[3] = this.reverseOutputPath;
                break;
            // "set_reverse" and cpuFlag come before the ffmpeg tokens. "-r" appears before "-i"
            // for the input rate and again before the output for the output rate. For example,
            // frameRate "30" and cpuFlag 1 give "set_reverse 1 ffmpeg -y -r 30 -i in ... -r 30
            // out". The encoder is libx264 with the ultrafast preset, a GOP of 3 frames and CRF
            // 32.
            case H264MP4CPU:
                LinkedList cpuArgs = new LinkedList();
                cpuArgs.add("set_reverse");
                cpuArgs.add("" + this.cpuFlag);
                cpuArgs.add("ffmpeg");
                cpuArgs.add("-y");
                cpuArgs.add("-r");
                cpuArgs.add("" + this.frameRate);
                cpuArgs.add("-i");
                cpuArgs.add(this.cpuInputPath);
                cpuArgs.add("-preset");
                cpuArgs.add("ultrafast");
                cpuArgs.add("-g");
                cpuArgs.add("3");
                cpuArgs.add("-crf");
                cpuArgs.add("32");
                cpuArgs.add("-c:v");
                cpuArgs.add("libx264");
                cpuArgs.add("-coder");
                cpuArgs.add("1");
                cpuArgs.add("-r");
                cpuArgs.add("" + this.frameRate);
                cpuArgs.add(this.cpuOutputPath);
                command = new String[cpuArgs.size()];
                cpuArgs.toArray(command);
                break;

            // Same rate handling as the CPU case, but the H.264 stream is copied, not re-encoded.
            case H264MP4:
                LinkedList h264Args = new LinkedList();
                h264Args.add("ffmpeg");
                h264Args.add("-y");
                h264Args.add("-r");
                h264Args.add(this.frameRate);
                h264Args.add("-i");
                h264Args.add(this.h264InputPath);
                h264Args.add("-r");
                h264Args.add(this.frameRate);
                h264Args.add("-c:v");
                h264Args.add("copy");
                h264Args.add(this.mp4OutputPath);
                command = new String[h264Args.size()];
                h264Args.toArray(command);
                break;

            // Extracts the audio into a WAV container as 16-bit little-endian PCM, keeping the
            // source rate and channels.
            case MP4TOPCM:
                command = new String[9];
                command[0] = "ffmpeg";
                command[1] = "-y";
                command[2] = "-i";
                command[3] = this.mp4InputPath;
                command[4] = "-f";
                command[5] = "wav";
                command[6] = "-acodec";
                command[7] = "pcm_s16le";
                command[8] = this.pcmOutputPath;
                break;
            // Encodes with libfdk_aac at 32 kbit/s. This needs an ffmpeg build that includes that
            // encoder.
            case AAC:
                command = new String[9];
                command[0] = "ffmpeg";
                command[1] = "-y";
                command[2] = "-i";
                command[3] = this.aacInputPath;
                command[4] = "-c:a";
                command[5] = "libfdk_aac";
                command[6] = "-b:a";
                command[7] = "32k";
                command[8] = this.aacOutputPath;
                break;
            // Reached for any type constant that has no case above.
            default:
                return null;
        }
        return  command;
    }

    public final String[] convertMp4ToPcm(String mp4InputPath, String pcmOutputPath)
    {
        this.mp4InputPath = mp4InputPath;
        this.pcmOutputPath = pcmOutputPath;
        return buildCommand(SVFFMpegStringType.MP4TOPCM);
    }

    public final String[] encodeAac(String aacInputPath, String aacOutputPath)
    {
        this.aacInputPath = aacInputPath;
        this.aacOutputPath = aacOutputPath;
        return buildCommand(SVFFMpegStringType.AAC);
    }

    public final String[] copyMp4(String copyInputPath, String copyOutputPath)
    {
        this.copyInputPath = copyInputPath;
        this.copyOutputPath = copyOutputPath;
        return buildCommand(SVFFMpegStringType.COPYMP4);
    }

    /**
     * The output command's n= value is the list's size at this call.
     */
    public final String[] concatAudio(LinkedList<String> concatInputPaths, String concatOutputPath)
    {
        this.concatInputPaths = concatInputPaths;
        this.concatOutputPath = concatOutputPath;
        return buildCommand(SVFFMpegStringType.CONCATAUDIO);
    }

    /**
     * Also replaces the frameRate that encodeH264Mp4 uses.
     */
    public final String[] encodeH264Cpu(String frameRate,int cpuFlag, String cpuInputPath,String cpuOutputPath)
    {
        this.frameRate = frameRate;
        this.cpuFlag = cpuFlag;
        this.cpuInputPath = cpuInputPath;
        this.cpuOutputPath = cpuOutputPath;
        return buildCommand(SVFFMpegStringType.H264MP4CPU);
    }

    /**
     * Times are passed through verbatim, so they must already be in a form ffmpeg accepts for
     * "-ss" and "-t".
     */
    public final String[] splitAudio(String splitInputPath, String splitStartTime, String splitDuration, String splitOutputPrefix)
    {
        this.splitInputPath = splitInputPath;
        this.splitStartTime = splitStartTime;
        this.splitDuration = splitDuration;
        this.splitOutputPrefix = splitOutputPrefix;
        return buildCommand(SVFFMpegStringType.SPLITEAUDIO);
    }

    public final String[] reverseAudio(String reverseInputPath, String reverseAuxPath, String reverseOutputPath)
    {
        this.reverseInputPath = reverseInputPath;
        this.reverseAuxPath = reverseAuxPath;
        this.reverseOutputPath = reverseOutputPath;
        return buildCommand(SVFFMpegStringType.AUDIOREVERSE);
    }

    /**
     * Pass 0 as wavSampleRate to keep the MP3's own rate.
     */
    public final String[] mp3ToWav(String mp3InputPath, String wavOutputPath, int wavSampleRate)
    {
        this.mp3InputPath = mp3InputPath;
        this.wavOutputPath = wavOutputPath;
        this.wavSampleRate = wavSampleRate;
        return buildCommand(SVFFMpegStringType.MP3TOWAV);
    }

    /**
     * Argument order matters: mixInputPath sets the mix's duration.
     */
    public final String[] mixAudio(String mixInputPath, String mixSecondInputPath, String mixOutputPath)
    {
        this.mixInputPath = mixInputPath;
        this.mixOutputPath = mixOutputPath;
        this.mixSecondInputPath = mixSecondInputPath;
        return buildCommand(SVFFMpegStringType.MIXAUDIO);
    }

    public final String[] cropAudio(String cropInputPath, String cropDuration, String cropOutputPath)
    {
        this.cropInputPath = cropInputPath;
        this.cropDuration = cropDuration;
        this.cropOutputPath = cropOutputPath;
        return buildCommand(SVFFMpegStringType.CROPAUDIO);
    }

    /**
     * Also replaces the frameRate that encodeH264Cpu uses.
     */
    public final String[] encodeH264Mp4(String frameRate, String h264InputPath,String mp4OutputPath)
    {
        this.frameRate = frameRate;
        this.h264InputPath = h264InputPath;
        this.mp4OutputPath = mp4OutputPath;
        return buildCommand(SVFFMpegStringType.H264MP4);
    }

    public final String[] muxVideoAudio(String muxVideoPath, String muxAudioPath, String muxOutputPath)
    {
        this.muxVideoPath = muxVideoPath;
        this.muxAudioPath = muxAudioPath;
        this.muxOutputPath = muxOutputPath;
        return buildCommand(SVFFMpegStringType.VIDEOAUDIOTOMP4);
    }
}
