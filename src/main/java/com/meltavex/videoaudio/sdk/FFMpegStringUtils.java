/*
 * Builds argument arrays for command-line audio and video jobs, most of them ffmpeg invocations.
 * Each public method stores its arguments in instance fields and then calls buildCommand with a
 * type, whose switch reads only the fields for that type and assembles the array. The fields
 * persist between calls and are overwritten by the next call that sets them, so each array holds
 * the values from the call that built it. Nothing here runs a process; callers receive the array
 * and run it themselves.
 */
package com.meltavex.videoaudio.sdk;

import java.util.LinkedList;

public class FFMpegStringUtils {

    public FFMpegStringUtils() {
    }

    /**
     * Encoding h264 files using CPUs
     */
    public final String[] encodeH264Cpu(String inputFrameRate, int threadCount, String inputPath, String outputPath) {
        // The frame rate field is also read by the H264MP4 case, so this method and encodeH264Mp4
        // overwrite each other's rate.
        inputH264FrameRate = inputFrameRate;
        inputH264ThreadCount = threadCount;
        inputH264FFCPUPath = inputPath;
        outputH264FFCPUPath = outputPath;

        return buildCommand(FFMpegStringType.H264MP4CPU);
    }

    /**
     * Split some audio from the entire audio.
     */
    public final String[] splitAudio(String sourceInputPath, String startTime, String duration, String outputPath) {
        inputSplitAudioSourcePath = sourceInputPath;
        inputSplitAudioStartTime = startTime;
        inputSplitAudioDuration = duration;
        outputSplitAudio = outputPath;

        // Start and duration are passed through unchanged, so they must already be in a time form
        // ffmpeg accepts, such as seconds or hh:mm:ss.
        return buildCommand(FFMpegStringType.SPLITEAUDIO);
    }

    /**
     * Concatenate all audio files of the list.
     */
    private String[] concatAudio(LinkedList<String> inputPathList, String outputPath) {
        // Keeps a reference to the caller's list, and buildCommand reads it at once, so the list's
        // size at this moment sets the concat input count.
        inputConcatAudioPathList = inputPathList;
        outputConcatAudioPcmPath = outputPath;

        return buildCommand(FFMpegStringType.CONCATAUDIO);
    }

    /**
     * Content is mixed with two audio.
     */
    public final String[] mixAudio(String firstPath, String secondPath, String outputPath) {
        // Superior audio
        inputMixFirstAudioPath = firstPath;
        // Output audio
        outputMixPcmPath = outputPath;
        // Sub audio
        inputMixSecondAudioPath = secondPath;

        return buildCommand(FFMpegStringType.MIXAUDIO);
    }

    /**
     * Merge two audio into a wav file.
     */
    public final String[] mergeAudio(String firstPath, String secondPath, String outputPath) {
        // These fields are separate from the mix fields, though MERGE_AUDIO builds an amix filter
        // much like MIXAUDIO.
        mergeFirstPath = firstPath;
        mergeSecondPath = secondPath;
        mergeOutputPath = outputPath;

        return buildCommand(FFMpegStringType.MERGE_AUDIO);
    }

    /**
     * CROP audio
     */
    public final String[] cropAudio(String cropAudioPath, String cropDuration, String cropAudioOutputPath) {
        // Start and end fields keep any values from an earlier cropSectionAudio call, but the
        // CROPAUDIO case does not read them.
        inputCropAudioPath = cropAudioPath;
        inputCropAudioDuration = cropDuration;
        outputCutPcmPath = cropAudioOutputPath;

        return buildCommand(FFMpegStringType.CROPAUDIO);
    }

    /**
     * CROP Section audio
     */
    public final String[] cropSectionAudio(String cropAudioPath, String cropStartTime, String cropEndTime, String cropAudioOutputPath) {
        // Shares inputCropAudioPath and outputCutPcmPath with cropAudio, so whichever of the two
        // was called last decides them.
        inputCropAudioPath = cropAudioPath;
        inputCropAudioStartTime = cropStartTime;
        inputCropAudioEndTime = cropEndTime;
        outputCutPcmPath = cropAudioOutputPath;

        return buildCommand(FFMpegStringType.CROP_SECTION_AUDIO);
    }

    /**
     * MP3 to WAV
     */
    public final String[] mp3ToWav(String input, String output, int audioSampleRate) {
        inputMp3Path = input;
        outputWavPath = output;
        // A rate of zero tells buildCommand to leave out the -ar option.
        audioAllSampleRate = audioSampleRate;
        return buildCommand(FFMpegStringType.MP3TOWAV);
    }

    /**
     * h264 file to MP4
     */
    public final String[] encodeH264Mp4(String frameRate, String input, String output) {
        inputH264FrameRate = frameRate;
        inputH264MP4Path = input;
        outputH264MP4Path = output;

        return buildCommand(FFMpegStringType.H264MP4);
    }

    /**
     * Video plus audio to MP4
     */
    public final String[] videoAudioToMp4(String videoPath, String audioPath, String outputPath) {
        inputVideoMP4Path = videoPath;
        inputAudioMP4Path = audioPath;
        outputAudioVideoSynthesisMP4Path = outputPath;

        return buildCommand(FFMpegStringType.VIDEOAUDIOTOMP4);
    }

    /**
     * Copy the video stream into a new MP4
     */
    public final String[] copyMp4(String inputPath, String outputPath) {
        // Only the video stream is given copy; with no -c:a option, ffmpeg chooses its default
        // handling for the audio.
        inputAudioCopySourcePath = inputPath;
        outputCopySynthesisMP4Path = outputPath;

        return buildCommand(FFMpegStringType.COPYMP4);
    }

    /**
     * REVERSE audio
     */
    public final String[] reverseAudio(String inputPath, String tmpPath, String outputPath) {
        inputAudioReversePathInputPath = inputPath;
        inputAudioReverseTmpPath = tmpPath;
        outputAudioReversePcmPath = outputPath;

        return buildCommand(FFMpegStringType.AUDIOREVERSE);
    }

    /**
     * pcm files to AAC
     */
    public final String[] toAac(String pcmPath, String aacPath) {
        inputPcmToAacSource = pcmPath;
        outputPcmToAacAac = aacPath;

        return buildCommand(FFMpegStringType.AAC);
    }

    /**
     * MP4 to pcm (wav)
     */
    public final String[] mp4ToPcm(String mp4Path, String pcmPath) {
        inputMp4ToPcmSource = mp4Path;
        outputMp4ToPcmAac = pcmPath;

        return buildCommand(FFMpegStringType.MP4TOPCM);
    }

    /**
     * CROPAUDIO
     */
    private String inputCropAudioPath;
    private String inputCropAudioDuration;
    private String inputCropAudioStartTime;
    private String inputCropAudioEndTime;
    private String outputCutPcmPath;
    /**
     * Audio concat
     */
    private LinkedList<String> inputConcatAudioPathList;
    private String outputConcatAudioPcmPath;
    /**
     * Audio mix
     */
    private String inputMixFirstAudioPath;
    private String inputMixSecondAudioPath;
    private String outputMixPcmPath;
    /**
     * h264 files to MP4
     */
    private String inputH264FrameRate;
    private String inputH264MP4Path;
    private String outputH264MP4Path;
    private String inputH264FFCPUPath;
    private String outputH264FFCPUPath;
    private String inputSplitAudioSourcePath;
    private String inputSplitAudioStartTime;
    private String inputSplitAudioDuration;
    private String outputSplitAudio;
    private int inputH264ThreadCount;
    private String inputAudioReversePathInputPath;
    private String inputAudioReverseTmpPath;
    private String outputAudioReversePcmPath;
    private String inputPcmToAacSource;
    private String outputPcmToAacAac;
    private String inputMp4ToPcmSource;
    private String outputMp4ToPcmAac;
    private String inputMp3Path;
    private String outputWavPath;
    private int audioAllSampleRate;
    /**
     * video plus audio
     */
    private String inputVideoMP4Path;
    private String inputAudioMP4Path;
    private String outputAudioVideoSynthesisMP4Path;
    private String inputAudioCopySourcePath;
    private String outputCopySynthesisMP4Path;

    /**
     * Builds the command line for the given type.
     *
     * @param type command type
     */
    private String[] buildCommand(FFMpegStringType type) {
        // Each case returns directly, so no case falls through to the next; a type with no case
        // reaches default and the method returns null.
        switch (type) {
            case SPLITEAUDIO:
                // With source a.mp3, start 10, duration 5 and output b.wav this gives ffmpeg -i
                // a.mp3 -ss 10 -t 5 -ar 44100 -ac 2 -acodec pcm_s16le -vn -y b.wav, five seconds
                // of 16-bit stereo 44.1 kHz PCM with any video dropped. Because -ss follows -i it
                // applies to the output, so ffmpeg decodes from the start and discards audio up to
                // the start time.
                LinkedList<String> linkedSplitList = new LinkedList<>();
                linkedSplitList.add("ffmpeg");
                linkedSplitList.add("-i");
                linkedSplitList.add(inputSplitAudioSourcePath);
                linkedSplitList.add("-ss");
                linkedSplitList.add(inputSplitAudioStartTime);
                linkedSplitList.add("-t");
                linkedSplitList.add(inputSplitAudioDuration);
                linkedSplitList.add("-ar");
                linkedSplitList.add("44100");
                linkedSplitList.add("-ac");
                linkedSplitList.add("2");
                linkedSplitList.add("-acodec");
                linkedSplitList.add("pcm_s16le");
                linkedSplitList.add("-vn");
                linkedSplitList.add("-y");
                linkedSplitList.add(outputSplitAudio);
                String[] splitCommonds = new String[linkedSplitList.size()];
                linkedSplitList.toArray(splitCommonds);
                return splitCommonds;

            case MP4TOPCM:
                // Writes 16-bit little-endian PCM in a WAV container, and -y overwrites an
                // existing output file.
                return new String[]{"ffmpeg", "-y", "-i", inputMp4ToPcmSource, "-f", "wav", "-acodec", "pcm_s16le", outputMp4ToPcmAac};

            case AUDIOREVERSE:
                // The first element names a program other than ffmpeg; its arguments are the
                // input, tmp and output paths in that order.
                return new String[]{"audio_reverse", inputAudioReversePathInputPath, inputAudioReverseTmpPath, outputAudioReversePcmPath};

            case AAC:
                // Encodes to AAC at 32 kbit/s with the libfdk_aac encoder, which the ffmpeg that
                // runs this must include.
                return new String[]{"ffmpeg", "-y", "-i", inputPcmToAacSource, "-c:a", "libfdk_aac", "-b:a", "32k", outputPcmToAacAac};

            case COPYMP4:
                return new String[]{"ffmpeg", "-y", "-i", inputAudioCopySourcePath, "-c:v", "copy", outputCopySynthesisMP4Path};

            case CONCATAUDIO:
                LinkedList<String> linkedList = new LinkedList<>();
                linkedList.add("ffmpeg");
                linkedList.add("-y");
                // With paths a and b the list becomes ffmpeg -y -i a -i b, and the filter below
                // reads concat=n=2. The count n must match the number of -i inputs, which is why
                // it is taken from the same list. A null list throws NullPointerException here.
                for (String audioPath : inputConcatAudioPathList) { // Get all audio and merge it
                    linkedList.add("-i");
                    linkedList.add(audioPath);
                }
                linkedList.add("-filter_complex");
                // v=0:a=1 asks concat for no video and one audio stream, labelled [out] so the
                // -map below selects it.
                linkedList.add("concat=n=" + inputConcatAudioPathList.size() + ":v=0:a=1 [out]");
                linkedList.add("-map");
                linkedList.add("[out]");
                linkedList.add(outputConcatAudioPcmPath);
                String[] conmonds = new String[linkedList.size()];
                linkedList.toArray(conmonds);
                return conmonds;

            case MIXAUDIO:
                // duration=first makes the mix as long as the first input, dropout_transition=2
                // ramps the volume over two seconds when the second input ends, and the output is
                // resampled to 44100 Hz WAV.
                return new String[]{"ffmpeg", "-i", inputMixFirstAudioPath, "-i", inputMixSecondAudioPath, "-filter_complex", "amix=inputs=2:duration=first:dropout_transition=2", "-ar", "44100", "-y", "-f", "wav", outputMixPcmPath};

            case MP3TOWAV:
                // A rate of 22050 adds -ar 22050 before the output, while 0 omits -ar so ffmpeg
                // keeps the source rate.
                if (audioAllSampleRate == 0) {
                    return new String[] { "ffmpeg", "-i", inputMp3Path, "-y", "-f", "wav", outputWavPath };
                } else {
                    return new String[] { "ffmpeg", "-i", inputMp3Path, "-ar", audioAllSampleRate + "", "-y", "-f", "wav", outputWavPath };
                }

            case CROPAUDIO:
                // Takes audio from 0.0 seconds for the given duration. Unlike most cases there is
                // no -y, so ffmpeg does not overwrite an existing output file without asking.
                return new String[]{"ffmpeg", "-i", inputCropAudioPath, "-ss", "0.0", "-t", inputCropAudioDuration, outputCutPcmPath};

            case CROP_SECTION_AUDIO:
                // -to is an end position, not a length: start 2 and end 5 give 3 seconds.
                return new String[]{"ffmpeg", "-i", inputCropAudioPath, "-ss", inputCropAudioStartTime, "-to", inputCropAudioEndTime, outputCutPcmPath};

            case H264MP4CPU:
                LinkedList<String> linked = new LinkedList<>();
                // The array begins with set_reverse and the thread count, so the first element
                // names a program other than ffmpeg and the ffmpeg arguments start at index 2.
                linked.add("set_reverse");
                linked.add(inputH264ThreadCount + "");
                linked.add("ffmpeg");
                linked.add("-y");
                // The -r before -i sets the rate at which the input is read; the second -r, after
                // the encoder options, sets the output rate, and both come from the same value.
                linked.add("-r");
                linked.add(inputH264FrameRate + "");
                linked.add("-i");
                linked.add(inputH264FFCPUPath);

                // The ultrafast preset, a keyframe every 3 frames and CRF 32 favour encoding speed
                // over size and quality; -coder 1 selects CABAC entropy coding in libx264.
                linked.add("-preset");
                linked.add("ultrafast");

                linked.add("-g");
                linked.add("3");

                linked.add("-crf");
                linked.add("32");

                linked.add("-c:v");
                linked.add("libx264");

                linked.add("-coder");
                linked.add("1");


                linked.add("-r");
                linked.add(inputH264FrameRate + "");

                linked.add(outputH264FFCPUPath);

                String[] h264Conmonds = new String[linked.size()];
                linked.toArray(h264Conmonds);
                return h264Conmonds;

            case MERGE_AUDIO:
                // Builds the same amix filter as MIXAUDIO but leaves out -ar 44100 and -y.
                return new String[] {"ffmpeg", "-i", mergeFirstPath, "-i", mergeSecondPath, "-filter_complex",
                        "amix=inputs=2:duration=first:dropout_transition=2", "-f", "wav", mergeOutputPath};

            case H264MP4:
                LinkedList<String> linkedH264Mp4 = new LinkedList<>();
                // The rate is given before -i for the input and again after it for the output;
                // -c:v copy then remuxes the stream into MP4 without re-encoding.
                linkedH264Mp4.add("ffmpeg");
                linkedH264Mp4.add("-y");
                linkedH264Mp4.add("-r");
                linkedH264Mp4.add(inputH264FrameRate);
                linkedH264Mp4.add("-i");
                linkedH264Mp4.add(inputH264MP4Path);
                linkedH264Mp4.add("-r");
                linkedH264Mp4.add(inputH264FrameRate);
                linkedH264Mp4.add("-c:v");
                linkedH264Mp4.add("copy");
                linkedH264Mp4.add(outputH264MP4Path);
                String[] mp4conmonds = new String[linkedH264Mp4.size()];
                linkedH264Mp4.toArray(mp4conmonds);
                return mp4conmonds;

            case VIDEOAUDIOTOMP4:
                // Both streams are copied without re-encoding, so the input codecs pass into the
                // MP4 unchanged.
                return new String[]{"ffmpeg", "-y", "-i", inputVideoMP4Path, "-i", inputAudioMP4Path, "-c:v", "copy", "-c:a", "copy", outputAudioVideoSynthesisMP4Path};

            default:
                break;
        }
        return null;
    }

    /**
     * Paths for mergeAudio; they are declared after buildCommand but are read by its MERGE_AUDIO
     * case like the other fields.
     */
    private String mergeFirstPath;
    private String mergeSecondPath;
    private String mergeOutputPath;

}
