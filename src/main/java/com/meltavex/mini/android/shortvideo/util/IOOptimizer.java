/*
 * Spools numbered byte chunks into one file marked for deletion on exit, and reads them back by
 * id. Each write appends a chunk's bytes and records {id, length} in chunkList in write order. The
 * first readChunk closes the writer; from then on, reads scan that list in order through a
 * buffered FileInputStream and note each finished chunk's file offset in offsetIndex. A chunk the
 * scan has already passed is fetched by seeking to its offset, after which the stream is moved
 * back to the scan position; a chunk not yet reached continues the scan. Writes after closing are
 * dropped.
 */
package com.meltavex.mini.android.shortvideo.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class IOOptimizer {

  private static String TAG = IOOptimizer.class.getSimpleName();

  /**
   * 标记是否使用输出缓冲
   */
  private boolean useBuffer = true;

  /**
   * 文件输出流
   */
  private FileOutputStream fileOutput;

  /**
   * 文件输入流
   */
  private FileInputStream inputStream = null;

  /**
   * 缓冲输出流
   */
  private BufferedOutputStream bufferedOutput;

  /**
   * 块链，用于存放每一块的长度信息及id
   */
  private LinkedList<int[]> chunkList;

  /**
   * 标记是否关闭状态
   */
  private boolean closed = false;

  /**
   * 块数据存放路径
   */
  String path;

  public boolean isClosed() {
    return closed;
  }

  /**
   * 获得一个新的输出流
   *
   * @param path
   * @throws FileNotFoundException
   */
  public IOOptimizer(String path) throws FileNotFoundException {
    this.path = path;
    File file = new File(path);
    // The file is truncated when opened and marked to be deleted when the JVM exits.
    file.deleteOnExit();
    fileOutput = new FileOutputStream(path, false);
    if (useBuffer)
      bufferedOutput = new BufferedOutputStream(fileOutput);
    chunkList = new LinkedList<>();
    offsetIndex = new HashMap<>();
  }

  /**
   * 向文件中写入一块内容
   *
   * @throws IOException
   */
  private void writeChunk(int chunkId, byte[] buf) throws IOException {
    // The lock makes the closed check, the write and the chunkList entry a single step with
    // respect to a concurrent close.
    synchronized (this) {
      if (closed)
        return;
      if (bufferedOutput != null)
        bufferedOutput.write(buf, 0, buf.length);
      else
        fileOutput.write(buf, 0, buf.length);
      chunkList.add(new int[] { chunkId, buf.length });
      totalBytes += buf.length;
    }
  }

  /**
   * 关闭文件流
   */
  public final void close() {
    // Only the flag change is locked. Once closed is set, writeChunk returns early, so flushing
    // and closing outside the lock cannot race a write. Errors are printed and swallowed.
    synchronized (this) {
      if (closed)
        return;
      closed = true;
    }
    try {
      if (bufferedOutput != null) {
        bufferedOutput.flush();
        bufferedOutput.close();
      }
      if (fileOutput != null) {
        fileOutput.close();
        fileOutput = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** 读取数据块需要用到的缓存变量，提高效率 */
  /**
   * 读取单个数据块的输入缓冲reader
   */
  private byte[] buffer;
  /**
   * 记录块id与块起始位置及长度的索引
   */
  private HashMap<Integer, int[]> offsetIndex;
  /**
   * 缓冲区中已读入但尚未处理的字节数
   */
  private int pendingOffset = 0;
  /**
   * 记录每次读取的buf的起始位置，为方便循环读取使用
   */
  private int bufferStart = 0;
  /**
   * 记录已从文件读取的字节数
   */
  private int pos = 0;
  /**
   * 记录当前需要读取的块的id+lenght
   */
  private int[] currentChunk = null;
  /**
   * 遍历块链的Interator，记录上一次读取的块
   */
  private Iterator<int[]> chunkIterator;

  /**
   * 记录写入的总字节数
   */
  private long totalBytes = 0;

  /**
   * Drops the read state, so the next readChunk reopens the file and restarts the scan from the
   * first chunk; offsetIndex keeps its entries.
   */
  public final void releaseReader() {
    if (this.inputStream != null) {
      try {
        this.inputStream.close();
        this.inputStream = null;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    this.buffer = null;
    this.chunkIterator = null;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      this.releaseReader();
      this.close();
      File file = new File(this.path);
      file.deleteOnExit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.finalize();
  }

  public byte[] readChunk(int id) throws Exception {
    // Reading requires the writer to be closed, so the first read flushes any pending writes.
    if (!this.closed)
      this.close();
    if (inputStream == null) {
      inputStream = new FileInputStream(this.path);
      pos = 0;
      bufferStart = 0;
      pendingOffset = 0;
      currentChunk = null;
      chunkIterator = chunkList.iterator();
      buffer = new byte[BUFFER_SIZE];
    }

    // Ids already passed in the sequential scan are served from offsetIndex, whose entry is {pos -
    // pendingOffset - length at completion, original length}.
    if (offsetIndex.containsKey(id)) {
      try {
        // Seeks to the file start, skips to the chunk's offset and copies exactly its length. It
        // then restores the stream to pos so the sequential scan resumes where it stopped.
        this.inputStream.getChannel().position(0);
      } catch (Exception e) {
        e.printStackTrace();
      }
      int[] offsetInfo = offsetIndex.get(id);
      this.inputStream.skip(offsetInfo[0]);
      byte[] bytes = new byte[BUFFER_SIZE];
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      int remaining = offsetInfo[1];
      while (true) {
        int rlen = this.inputStream.read(bytes, 0, BUFFER_SIZE);
        // Reaching end of file before the full length has been read throws.
        if (rlen < 0)
          throw new Exception("查询数据不完整");
        if (rlen >= remaining) {
          baos.write(bytes, 0, remaining);
          this.inputStream.getChannel().position(0);
          this.inputStream.skip(pos);
          return baos.toByteArray();
        }
        baos.write(bytes, 0, rlen);
        remaining -= rlen;
      }
    }

    ByteArrayOutputStream baos = null;
    int lenght = 0;
    // Returns as soon as the requested chunk is complete, leaving currentChunk, bufferStart and
    // pendingOffset for the next call; if the list runs out first, the result is null.
    while (currentChunk != null || chunkIterator.hasNext()) {
      if (currentChunk == null) {
        currentChunk = chunkIterator.next().clone();
        // The full length is saved here because currentChunk[1] is counted down in place on a
        // copy of the entry held in chunkList.
        lenght = currentChunk[1];
        if (currentChunk[0] == id)
          baos = new ByteArrayOutputStream();
        else
          baos = null;
      }
      // buffer holds pendingOffset unprocessed bytes starting at bufferStart; new data is appended
      // right after them.
      int rlen = inputStream.read(buffer, bufferStart + pendingOffset, buffer.length - pendingOffset - bufferStart);
      // At end of file, leftover buffered bytes are still processed with rlen 0; if none are left,
      // the data is incomplete.
      if (rlen < 0)
        if (pendingOffset > 0)
          rlen = 0;
        else
          throw new Exception("解压缩数据不完整 read " + currentChunk[0] + "(" + pendingOffset + "/" + currentChunk[1] + ") pos=" + pos + "/" + totalBytes);
      pos += rlen;
      // The chunk goes on past what is buffered: its bytes are kept if this is the wanted chunk,
      // its remaining length is counted down, and the buffer is reused from the start.
      if (pendingOffset + rlen < currentChunk[1]) {// 数据未读完整
        if (baos != null) {
          baos.write(buffer, bufferStart, pendingOffset + rlen);
        }
        currentChunk[1] -= (rlen + pendingOffset);
        pendingOffset = 0;
        bufferStart = 0;
        continue;
      }
      if (baos != null) {
        baos.write(buffer, bufferStart, currentChunk[1]);
      }
      bufferStart += currentChunk[1];
      // Bytes beyond the chunk stay pending for the next chunk. E.g. pendingOffset 0, rlen 10,
      // length 4: bufferStart 4, pendingOffset 6, offset entry 10 - 6 - 4 = 0.
      pendingOffset += rlen - currentChunk[1];
      offsetIndex.put(currentChunk[0], new int[] { pos - pendingOffset - lenght, lenght });
      currentChunk = null;
      if (baos != null)
        break;
    }

    if (baos == null)
      return null;
    return baos.toByteArray();
  }

  /**
   * 读取数据流缓冲大小
   */
  private static int BUFFER_SIZE = 10 * 1024;

}
