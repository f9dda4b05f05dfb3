/*
 * Copies the MP3 frames whose running start time falls inside a requested window from one file
 * into a new file. cutMp3 opens the input and calls writeCut, which reads 10 bytes at a time, asks
 * a SectionDetector to classify them, and then copies or skips the rest of that section by its
 * reported length. The start time is summed from the durations of earlier frames, so which frames
 * are kept depends on scanning from the start of the file. writeCut closes the input when it
 * finishes, so each instance serves one cut.
 */
package com.meltavex.library.mp3cutter;

import com.meltavex.library.mp3cutter.section.Mp3Frame;
import com.meltavex.library.mp3cutter.section.Mp3VbrIndex;
import com.meltavex.library.mp3cutter.section.Section;
import com.meltavex.library.mp3cutter.section.SectionDetector;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * mp3 裁剪工具
 */
public class Mp3Cutter {

    /**
     * Read-only source; the finally block in writeCut closes it.
     */
    private final RandomAccessFile input;

    private Mp3Cutter(String input) throws FileNotFoundException {
        this.input = new RandomAccessFile(input, "r");
    }


    private void writeCut(double cutStart, double cutEnd, String outputFile) throws IOException {
        // Holds each 10-byte section header, so every handler below moves past the section's
        // length minus these 10 bytes already consumed.
        byte[] buffer = new byte[10];
        byte[] copyBuffer = new byte[16384];// 16k
        OutputStream output = null;
        try {
        int read = input.read(buffer);

        SectionDetector detector = new SectionDetector();

        // Start time of the next frame, summed from the durations of the frames before it.
        double timeSp = 0;


        Section section;

        while (read > 0) {
            // When no section matches, these 10 bytes are dropped and the scan resumes at the next
            // 10 bytes.
            if ((section = detector.detect(buffer)) != null) {
                // Tested before Mp3Frame because Mp3VbrIndex is a subclass of it; the index is
                // always skipped and never copied.
                if (section instanceof Mp3VbrIndex) {
                    input.skipBytes(section.getLength() - 10);
                    timeSp+=((Mp3Frame) section).getDuration();
                } else if (section instanceof Mp3Frame) {

                    // Half-open window, so a frame starting exactly at cutEnd is left out.
                    // Example: cutStart 5 and cutEnd 10 keep frames starting at 5 and up to just
                    // below 10.
                    if(timeSp >= (cutStart) && timeSp < (cutEnd)){
                        // The output file is created at the first kept frame, so a window that
                        // holds no frame produces no file.
                        if (output == null) {
                            output = new BufferedOutputStream(new FileOutputStream(outputFile));
                        }
                        // The header bytes already read go out first, then copyBytes writes the
                        // frame body.
                        output.write(buffer, 0, read);
                        copyBytes(input, output, section.getLength() - 10, copyBuffer);

                    } else {
                        input.skipBytes(section.getLength() - 10);
                    }
                    timeSp+=((Mp3Frame) section).getDuration();
                } else {
                    // ID3 tags and other sections are skipped and add no time.
                    input.skipBytes(section.getLength() - 10);
                }

            }
            read = input.read(buffer);
        }
        } finally {
            // The nested finally still closes the input when closing the output throws.
            try {
                if (output != null) {
                    output.close();
                }
            } finally {
                input.close();
            }
        }


    }

    /** Read length bytes from input, write them to output via buffer[]. */
    private static void copyBytes(RandomAccessFile input, OutputStream output, int length, byte[] buffer) throws IOException {
        int remaining = length;
        int read;
        while (true) {
            // Each read asks for at most the bytes remaining. Once remaining reaches 0, the
            // zero-length read returns 0 and ends the loop, and end of file ends it too. Example:
            // length 20000 gives reads of 16384 and 3616.
            read = input.read(buffer, 0, remaining < buffer.length ? remaining : buffer.length);
            if (read > 0) {
                output.write(buffer, 0, read);
                remaining -= read;
            } else {
                break;
            }
        }
    }

    /**
     * 按时间坐标截取mp3文件
     * @param inputFile     待截取的音频文件路径
     * @param outputFile    截取的新文件路径
     * @param cutStart      截取的起始时间
     * @param cutEnd        截取的结束时间
     * @throws IOException
     */
    public static void cutMp3(String inputFile, String outputFile, double cutStart, double cutEnd) throws IOException {
        Mp3Cutter cutter = new Mp3Cutter(inputFile);
        cutter.writeCut(cutStart, cutEnd, outputFile);
    }
}
