package com.meltavex.library.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an animated GIF: start, then addFrame per frame, then finish. Each frame gets its own
 * 256-entry palette; the first is the global table and later ones are local tables.
 */
public class AnimatedGifEncoder {
  private int width; // image size
  private int height;

  private int x = 0, y = 0; // image position in canvas

  private OutputStream out;

  private int transparent = -1; // transparent color if given
  private int transparentIndex; // transparent index in color table
  private int repeat = -1; // no repeat

  private int delay = 0; // frame delay (hundredths)

  private boolean started = false; // started encoding
  private boolean firstFrame = true;

  private boolean sizeSet = false; // whether the size has been set
  private Bitmap image; // current frame
  private byte[] pixelData; // BGR byte array from frame

  private byte[] colorTable; // GIF palette values
  private byte[] indexedPixels; // converted frame indexed to palette
  private int lzwMinCodeSize; // LZW minimum color depth

  private boolean[] usedColors = new boolean[256]; // palette entries used in the image
  private int paletteSizeBits = 7; // color table size field (2^(n+1) entries)

  private int disposalMethod = -1;
  private boolean pending = false;

  private int sampleQuality = 10;

  /**
   * Adds next GIF frame. The frames should be the same size as the GIF image.
   *
   * @param im
   *          Bitmap containing frame to write.
   * @return true if successful.
   */
  public final boolean addFrame(Bitmap im) {
    boolean bRet = false;
    // A null bitmap, or a call before start succeeded, returns false and writes nothing.
    if (im == null) {
		} else if (!started) {
			bRet = false;
		} else {
			try {
				// Size comes from the first frame unless it is already set; non-positive sizes
				// fall back to 320 x 240.
				if (!sizeSet) {
					int w = im.getWidth();
					int h = im.getHeight();
					width = w;
					height = h;
					if (width <= 0)
						width = 320;
					if (height <= 0)
						height = 240;
					sizeSet = true;
				}

		image = im;
		// redraw a frame of another size onto a bitmap of the GIF size
		if (image.getWidth() != width || image.getHeight() != height) {
			// The frame is drawn at the top-left corner, so a larger frame is cropped.
			Bitmap temp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			new Canvas(temp).drawBitmap(image, 0, 0, new Paint());
			image = temp;
		}

		// 分析图片的色彩构成，得到颜色表并将对应的像素映射到颜色表
		{
			// extract r,g,b from image
			int w = image.getWidth();
			int h = image.getHeight();
			int[] dat = new int[w * h];
			image.getPixels(dat, 0, w, 0, 0, w, h);
			// convert to byte array
			byte[] data = new byte[dat.length * 3];

			for (int i = 0; i < dat.length; i++) {
				int pixel = dat[i];
				int offset = i * 3;
				// Bytes go in B, G, R order, lowest byte first.
				data[offset++] = (byte) ((pixel >> 0) & 0xFF);
				data[offset++] = (byte) ((pixel >> 8) & 0xFF);
				data[offset++] = (byte) ((pixel >> 16) & 0xFF);
			}

			pixelData = data;
		}

		// quantize 量化颜色表，因为GIF格式最多只能有256种颜色，如果大于256种则需要“抽稻草”
		{
			int nPix = pixelData.length / 3;
			indexedPixels = new byte[nPix]; // 保存该帧颜色表索引的容器
			NeuQuant nq = new NeuQuant(pixelData, pixelData.length, sampleQuality);
			// initialize quantizer 开始初始化量化颜色表
	
			nq.learn();
		
			nq.unbias();
	
			nq.buildIndex();
			colorTable = nq.getColorMap(); // 将颜色表导出为字节数组
			// Swapping the first and third byte of each triple turns the table from the BGR order
			// of pixelData into RGB. usedColors is cleared for this frame.
			for (int i = 0; i < colorTable.length; i += 3) {
				byte temp = colorTable[i];
				colorTable[i] = colorTable[i + 2];
				colorTable[i + 2] = temp;
				usedColors[i / 3] = false;
			}
			// 将每个像素映射到颜色表
			{
				int k = 0;
				for (int i = 0; i < nPix; i++) {
					int index = nq.map(pixelData[k++] & 0xff, pixelData[k++] & 0xff,
							pixelData[k++] & 0xff);
					usedColors[index] = true;
					indexedPixels[i] = (byte) index;
				}
			}
			pixelData = null;
			// Size field 7 means 2^(7+1) = 256 entries, the 768 bytes writeColorTable pads to.
			lzwMinCodeSize = 8;
			paletteSizeBits = 7;
			// 得到透明色的value索引
			if (transparent != -1) {
				{
					if (colorTable == null) {
						transparentIndex = -1;
					} else {
						// transparent is read as 0xRRGGBB, and the closest palette entry used by
						// this frame becomes transparent. The start distance 256^3 exceeds the
						// largest possible 3 * 255^2 = 195075, so any used entry wins.
						int r = (transparent >> 16) & 0xff;
						int g = (transparent >> 8 & 0xff);
						int b = (transparent >> 0 & 0xff);
						int minpos = 0;
						int dmin = 256 * 256 * 256;
						final int len = colorTable.length;
						for (int i = 0; i < len;) {
							int dr = r - (colorTable[i++] & 0xff);
							int dg = g - (colorTable[i++] & 0xff);
							int db = b - (colorTable[i] & 0xff);
							int d = dr * dr + dg * dg + db * db;
							// Here i points at the third byte of the entry, so i / 3 is its index:
							// entry 5 ends at i = 17.
							int index = i / 3;
							if (usedColors[index] && (d < dmin)) {
								dmin = d;
								minpos = index;
							}
							i++;
						}
						transparentIndex = minpos;
					}

				}

			}

		}

		// 输出该帧的信息
		if (firstFrame) {
			// The logical screen, global table and loop extension are written only once, before
			// the first frame's control block.
			writeLogicalScreen();
			writeColorTable();
			if (repeat >= 0) {
				// use NS app extension to indicate reps
				writeLoopExtension();
			}
		}
		// Per frame: graphic control, descriptor, a local table for later frames, then the LZW
		// data.
		writeGraphicControl();
		writeImageDescriptor();
		if (!firstFrame)
			writeColorTable();
		writeImageData();

		firstFrame = false;
		bRet = true;
			} catch (IOException e) {
				// An IOException leaves firstFrame unchanged and the stream partly written.
				bRet = false;
			}
		}

    return bRet;
  }

  /**
   * Writes the GIF trailer and flushes the stream. The stream is not closed.
   */
  public final boolean finish() {
    if (!started)
      return false;
    boolean bRet = false;
    // started is cleared before writing, so a failed trailer still ends the session. Size, delay,
    // repeat and transparency stay set for the next start.
    started = false;
    try {
      out.write(0x3b); // gif trailer
      out.flush();
      bRet = true;
    } catch (IOException e) {
      bRet = false;
    }

    // reset for subsequent use
    transparentIndex = 0;
    out = null;
    image = null;
    pixelData = null;
    indexedPixels = null;
    colorTable = null;

    pending = false;
    firstFrame = true;

    return bRet;
  }

  /**
   * Sets frame rate in frames per second. Equivalent to
   * <code>setDelay(1000/fps)</code>.
   *
   * @param fps
   *          float frame rate (frames per second)
   */
  private void setFrameRate(float fps) {
    if (fps != 0f) {
      // 25 fps gives 100 / 25 = 4 hundredths; 0 fps leaves the delay unchanged.
      delay = (int) (100f / fps);
    }
  }

  /**
   * Sets quality of color quantization (conversion of images to the maximum 256
   * colors allowed by the GIF specification). The minimum is 1 and 10 is the
   * default.
   *
   * @param quality
   *          int greater than 0.
   */
  private void setQuality(int quality) {

    if (quality <= 0)
      quality = 1;
    sampleQuality = quality;

  }

  private void setSize(int w, int h) {
    width = w;
    height = h;
    if (width <= 0)
      width = 320;
    if (height <= 0)
      height = 240;
    sizeSet = true;
  }

  /**
   * Sets the position of the frames on the logical screen.
   */
  private void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Initiates GIF file creation on the given stream. The stream is not closed
   * automatically.
   *
   * @param os
   *          OutputStream on which GIF images are written.
   * @return false if initial write failed.
   */
  public final boolean start(OutputStream os) {
    boolean bRet = false;

    // A null stream returns before started is touched.
    if (os == null)
		return false;
		else {
		pending = false;
		out = os;
		try {
			writeString("GIF89a"); // header
			bRet = true;
		} catch (IOException e) {
			bRet = false;
		}
    }

    // started becomes true only after the header was written.
    started = bRet;
    return bRet;
  }

  /**
   * Reads all pixels of the bitmap.
   */
  private static int[] getBitmapPixels(Bitmap bitmap) {
		final int bitmapWidth = bitmap.getWidth();
		final int bitmapHeight = bitmap.getHeight();
		final int bitmapPixels[] = new int[bitmapWidth * bitmapHeight];
		bitmap.getPixels(bitmapPixels, 0, bitmapWidth, 0, 0, bitmapWidth,
				bitmapHeight);
		return bitmapPixels;

	}

  /**
   * Writes Netscape application extension to define repeat count.
   */
  private void writeLoopExtension() throws IOException {
    out.write(0x21); // extension introducer
    out.write(0xff); // app extension label
    out.write(11); // block size
    writeString("NETSCAPE2.0"); // app id + auth code
    out.write(3); // sub-block size
    out.write(1); // loop sub-block id
    writeShort(repeat); // loop count (extra iterations, 0=repeat forever)
    out.write(0); // block terminator
  }

  /**
   * Writes color table including padding to size 256*3
   */
  private void writeColorTable() throws IOException {
    out.write(colorTable, 0, colorTable.length);
    // Pads to 768 bytes to match size field 7; a longer table gets no padding.
    int n = (3 * 256) - colorTable.length;
    for (int i = 0; i < n; i++) {
      out.write(0);
    }
  }

  /**
   * Encodes and writes image data.
   */
  private void writeImageData() throws IOException {
    LZWEncoder encoder = new LZWEncoder(width, height, indexedPixels,
        lzwMinCodeSize);
    encoder.encode(out);
  }

  /**
   * Writes the image descriptor
   */
  private void writeImageDescriptor() throws IOException {
    out.write(0x2c); // image separator
    writeShort(x); // image position
    writeShort(y);
    writeShort(width); // image size
    writeShort(height);
    // packed fields
    if (firstFrame) {
      // no LCT - GCT is used for first (or only) frame
      out.write(0);
    } else {
      // specify normal LCT
      out.write(0x80 | paletteSizeBits);
    }
  }

  /**
   * Writes the logical screen dimensions and flags.
   */
  private void writeLogicalScreen() throws IOException {
    // logical screen size
    writeShort(width);
    writeShort(height);
    // packed fields
    out.write((0x80 | // 1 : global color table flag = 1 (gct used)
        0x70 | // 2-4 : color resolution = 7
        0x00 | // 5 : gct sort flag = 0
        paletteSizeBits)); // 6-8 : gct size

    out.write(0); // background color index
    out.write(0); // pixel aspect ratio - assume 1:1
  }

  /**
   * Returns index of palette color closest to c
   *
   */
  private int findClosestColor(int c) {
    // Returns -1 without a palette. Only entries used by the current frame count, and it returns 0
    // when none is used.
    if (colorTable == null)
      return -1;
    int r = (c >> 16) & 0xff;
    int g = (c >> 8 & 0xff);
    int b = (c >> 0 & 0xff);
    int minpos = 0;
    int dmin = 256 * 256 * 256;
    final int len = colorTable.length;
    for (int i = 0; i < len;) {
      int dr = r - (colorTable[i++] & 0xff);
      int dg = g - (colorTable[i++] & 0xff);
      int db = b - (colorTable[i] & 0xff);
      int d = dr * dr + dg * dg + db * db;
      int index = i / 3;
      if (usedColors[index] && (d < dmin)) {
        dmin = d;
        minpos = index;
      }
      i++;
    }
    return minpos;
  }

  /**
   * Sets the GIF frame delay; the value in milliseconds is stored in
   * hundredths of a second.
   *
   */
  public final void setDelay(int ms) {
    // 1000 ms gives 100; values under 10 ms become 0.
    delay = ms / 10;
  }

  /**
   * Sets the GIF frame disposal code for subsequent frames. Default is 0 if
   * no transparent color has been set, otherwise 2. Negative codes are ignored.
   *
   * @param code
   *          int disposal code.
   */
  private void setDispose(int code) {
    if (code >= 0) {
      disposalMethod = code;
    }
  }

  /**
   * Makes the GIF loop forever; the argument is ignored.
   *
   */
  public final void setRepeat(int iter) {
    // 0 means loop forever. It takes effect only before the first frame, when the loop extension
    // is written.
    repeat = 0;
  }

  /**
   * Sets the transparent color for subsequent frames. Since all colors are
   * subject to modification in the quantization process, the color in the
   * final palette for each frame closest to the given color becomes the
   * transparent color for that frame. May be set to -1 to indicate no
   * transparent color.
   *
   * @param c
   *          Color to be treated as transparent on display.
   */
  private void setTransparent(int c) {
    transparent = c;
  }

  /**
   * Writes two bytes
   */
  private void writeShort(int value) throws IOException {
    // GIF stores 16-bit fields little-endian: 320 is written as 0x40, 0x01.
    out.write(value & 0xff);
    out.write((value >> 8) & 0xff);
  }

  /**
   * Writes Graphic Control Extension
   */
  private void writeGraphicControl() throws IOException {
    out.write(0x21); // extension introducer
    out.write(0xf9); // graphic control label
    out.write(4); // block size
    int flag;
    int disp;
    if (transparent == -1) {
      flag = 0;
      disp = 0; // elect to keep old image
    } else {
      flag = 1;
      disp = 2; // force clear if using transparent color
    }
    // & 7 keeps the code in three bits. With code 2 and a transparent color, the packed byte is 2
    // << 2 | 1 = 0x09.
    if (disposalMethod >= 0)
      disp = disposalMethod & 7; // user override
    int dm = disp << 2;

    out.write((0 | // 1:3 reserved
        dm | // 4:6 disposal
        0 | // 7 user input - 0 = none
        flag)); // 8 transparency flag
    writeShort(delay); // delay in hundredths of a second
    // Written whether or not the transparency flag is set.
    out.write(transparentIndex); // transparent color index
    out.write(0); // block terminator
  }
  /**
   * Writes string to the stream
   */
  private void writeString(String s) throws IOException {
    for (int i = 0; i < s.length(); i++) {
      // Each char is cut to its low byte, so only ASCII text comes out as given.
      out.write((byte) s.charAt(i));
    }
  }
  /**
   * Same steps as the quantizing block in addFrame. It expects pixelData from convertToRgb and
   * clears it afterwards.
   */
  private void quantizeColors() {
    {
      // quantize 量化颜色表，因为GIF格式最多只能有256种颜色，如果大于256种则需要“抽稻草”
      int nPix = pixelData.length / 3;

      indexedPixels = new byte[nPix]; // 保存该帧颜色表索引的容器
      NeuQuant nq;
      nq = new NeuQuant(pixelData, pixelData.length, sampleQuality);
      // initialize quantizer 开始初始化量化颜色表
      nq.learn();
      nq.unbias();
      nq.buildIndex();
      colorTable = nq.getColorMap(); // 将颜色表导出为字节数组
      for (int i = 0; i < colorTable.length; i += 3) {
				byte temp = colorTable[i];
				colorTable[i] = colorTable[i + 2];
				colorTable[i + 2] = temp;
				usedColors[i / 3] = false;
			}
			// 将每个像素映射到颜色表
      {
        int k = 0;
        for (int i = 0; i < nPix; i++) {
          int index = nq.map(pixelData[k++] & 0xff, pixelData[k++] & 0xff,
              pixelData[k++] & 0xff);
          usedColors[index] = true;
          indexedPixels[i] = (byte) index;
        }
      }
      pixelData = null;
      lzwMinCodeSize = 8;
      paletteSizeBits = 7;
      // 得到透明色的value索引
      if (transparent != -1) {

        {
          if (colorTable == null) {
					transparentIndex = -1;
				} else {
            int r = (transparent >> 16) & 0xff;
            int g = (transparent >> 8 & 0xff);
            int b = (transparent >> 0 & 0xff);
					int minpos = 0;
					int dmin = 256 * 256 * 256;
					final int len = colorTable.length;
					for (int i = 0; i < len;) {
						int dr = r - (colorTable[i++] & 0xff);
						int dg = g - (colorTable[i++] & 0xff);
						int db = b - (colorTable[i] & 0xff);
						int d = dr * dr + dg * dg + db * db;
						int index = i / 3;
						if (usedColors[index] && (d < dmin)) {
							dmin = d;
							minpos = index;
						}
						i++;
					}
					transparentIndex = minpos;
				}
			}

		}
	}
  }
  /**
   * Extracts image pixels into byte array "pixels"
   */
  private void convertToRgb() {
    {
      {
        // redraw onto an RGB_565 bitmap of the target size
        if (image.getWidth() != width || image.getHeight() != height) {
          Bitmap temp = Bitmap.createBitmap(width, height,
              Bitmap.Config.RGB_565);
          Canvas canvas = new Canvas(temp);
          canvas.drawBitmap(image, 0, 0, new Paint());
          image = temp;
        }

      }

    }
    // extract r,g,b from image
    int[] dat = getBitmapPixels(image);
    // convert to byte array
    byte[] data = new byte[dat.length * 3];

    // Same B, G, R byte order as in addFrame.
    for (int i = 0; i < dat.length; i++) {
      int pixel = dat[i];
      int offset = i * 3;
      data[offset++] = (byte) ((pixel >> 0) & 0xFF);
      data[offset++] = (byte) ((pixel >> 8) & 0xFF);
      data[offset++] = (byte) ((pixel >> 16) & 0xFF);
    }

    pixelData = data;

  }

}
