package com.meltavex.library.gif;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * GIF image data: the indexed pixels as variable-length LZW codes (clear code first, end code
 * last, codes up to 12 bits), written after the minimum code size byte in sub-blocks of at most
 * 255 bytes and closed by an empty block.
 */
public class LZWEncoder {
    private static final int MAX_BITS = 12;
    private static final int MAX_CODES = 1 << MAX_BITS;

    private final int width;
    private final int height;
    private final byte[] pixels;
    private final int initCodeSize;

    private OutputStream out;
    private final byte[] block = new byte[255];
    private int blockLength;
    private int bitBuffer;
    private int bitCount;

    public LZWEncoder(int width, int height, byte[] pixels, int colorDepth) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.initCodeSize = Math.max(2, colorDepth);
    }

    public void encode(OutputStream os) throws IOException {
        out = os;
        out.write(initCodeSize);
        blockLength = 0;
        bitBuffer = 0;
        bitCount = 0;
        int clearCode = 1 << initCodeSize;
        int endCode = clearCode + 1;
        int codeSize = initCodeSize + 1;
        int nextCode = endCode + 1;
        Map<Integer, Integer> table = new HashMap<Integer, Integer>();
        writeCode(clearCode, codeSize);
        int count = Math.min(pixels.length, width * height);
        if (count > 0) {
            int prefix = pixels[0] & 0xff;
            for (int i = 1; i < count; i++) {
                int pixel = pixels[i] & 0xff;
                int key = (prefix << 8) | pixel;
                Integer code = table.get(key);
                if (code != null) {
                    prefix = code;
                    continue;
                }
                writeCode(prefix, codeSize);
                if (nextCode < MAX_CODES) {
                    if (nextCode == (1 << codeSize) && codeSize < MAX_BITS) {
                        codeSize++;
                    }
                    table.put(key, nextCode++);
                } else {
                    // Table full: start over so the codes stay within 12 bits.
                    writeCode(clearCode, codeSize);
                    table.clear();
                    codeSize = initCodeSize + 1;
                    nextCode = endCode + 1;
                }
                prefix = pixel;
            }
            writeCode(prefix, codeSize);
            if (nextCode == (1 << codeSize) && codeSize < MAX_BITS) {
                codeSize++;
            }
        }
        writeCode(endCode, codeSize);
        if (bitCount > 0) {
            addByte(bitBuffer & 0xff);
        }
        flushBlock();
        out.write(0);
    }

    private void writeCode(int code, int size) throws IOException {
        bitBuffer |= code << bitCount;
        bitCount += size;
        while (bitCount >= 8) {
            addByte(bitBuffer & 0xff);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
    }

    private void addByte(int value) throws IOException {
        block[blockLength++] = (byte) value;
        if (blockLength == 255) {
            flushBlock();
        }
    }

    private void flushBlock() throws IOException {
        if (blockLength > 0) {
            out.write(blockLength);
            out.write(block, 0, blockLength);
            blockLength = 0;
        }
    }
}
