/*
 * Parses a patch chunk whose body is a header length read through varIntReader, a header of patch
 * records, and a data area. Each record holds a patch offset, an item count and, for each item, an
 * index and a size. Items copy no bytes; they record back-to-back offsets into mData, and a zero
 * size takes 2 bytes. readBody checks counts and spans and empties patches on any mismatch. It
 * then reads the data area over the header in mData, so item offsets refer to data only once
 * readBody returns.
 */
package com.meltavex.library.apng;

import java.util.ArrayList;
import java.util.List;

public class AngPatchChunk
  extends ApngDataChunk
{
  /**
   * Offset in the data area where the next item's bytes start; reset to 0 for each parse.
   */
  private int dataCursor;
  /**
   * Shared buffer holding the header first and the data area afterwards; kept across chunks and
   * regrown only when too small.
   */
  private byte[] mData;
  List<AngPatch> patches = new ArrayList<>();
  /**
   * Reset before every number it reads.
   */
  private DInt varIntReader = new DInt();
  
  /**
   * Reads count items from buffer at offset into patch and returns the offset just past them,
   * advancing dataCursor the same way readBody does.
   */
  private int readPatchItems(byte[] buffer, int offset, int count, AngPatch patch)
  {
    patch.items = new AngPatchItem[count];
    int i = 0;
    while (i < count)
    {
      patch.items[i] = new AngPatchItem();
      AngPatchItem item = patch.items[i];
      this.varIntReader.reset();
      int next = offset + this.varIntReader.countBytes(buffer, offset);
      item.index = this.varIntReader.getValue();
      this.varIntReader.reset();
      offset = next + this.varIntReader.countBytes(buffer, next);
      item.size = this.varIntReader.getValue();
      item.data = this.mData;
      item.offset = this.dataCursor;
      // A zero size still reserves 2 bytes: sizes 5, 0 and 3 get offsets 0, 5 and 7 and leave
      // dataCursor at 10.
      if (item.size == 0) {
        this.dataCursor += 2;
      } else {
        this.dataCursor += item.size;
      }
      i += 1;
    }
    return offset;
  }
  
  /**
   * Single-item form of the loop above; returns the offset after the index and size.
   */
  private int readPatchItem(byte[] buffer, int offset, AngPatchItem item)
  {
    this.varIntReader.reset();
    int next = offset + this.varIntReader.countBytes(buffer, offset);
    item.index = this.varIntReader.getValue();
    this.varIntReader.reset();
    offset = next + this.varIntReader.countBytes(buffer, next);
    item.size = this.varIntReader.getValue();
    item.data = this.mData;
    item.offset = this.dataCursor;
    if (item.size == 0) {
      this.dataCursor += 2;
    } else {
      this.dataCursor += item.size;
    }
    return offset;
  }
  
  private int readPatch(byte[] buffer, int offset)
  {
    AngPatch patch = new AngPatch();
    this.varIntReader.reset();
    offset += this.varIntReader.countBytes(buffer, offset);
    patch.patchOffset = this.varIntReader.getValue();
    // patchFlag is one less than the byte count of the offset number, so a 2-byte offset gives 1.
    patch.patchFlag = ((byte)(this.varIntReader.getByteCount() - 1));
    this.varIntReader.reset();
    offset += this.varIntReader.countBytes(buffer, offset);
    int itemCount = this.varIntReader.getValue();
    patch.items = new AngPatchItem[itemCount];
    int i = 0;
    while (i < itemCount)
    {
      patch.items[i] = new AngPatchItem();
      AngPatchItem item = patch.items[i];
      this.varIntReader.reset();
      offset += this.varIntReader.countBytes(buffer, offset);
      item.index = this.varIntReader.getValue();
      this.varIntReader.reset();
      offset += this.varIntReader.countBytes(buffer, offset);
      item.size = this.varIntReader.getValue();
      item.data = this.mData;
      item.offset = this.dataCursor;
      if (item.size == 0) {
        this.dataCursor += 2;
      } else {
        this.dataCursor += item.size;
      }
      i += 1;
    }
    this.patches.add(patch);
    return offset;
  }
  
  /**
   * Walks buffer from index 0 until position reaches length, appending one patch per record after
   * clearing the list and dataCursor.
   */
  private void readPatches(byte[] buffer, int offset, int length)
  {
    int end = length;
    int position = 0;
    this.patches.clear();
    this.dataCursor = 0;
    while (position < end)
    {
      AngPatch patch = new AngPatch();
      this.varIntReader.reset();
      int next = position + this.varIntReader.countBytes(buffer, position);
      patch.patchOffset = this.varIntReader.getValue();
      patch.patchFlag = ((byte)(this.varIntReader.getByteCount() - 1));
      this.varIntReader.reset();
      position = next + this.varIntReader.countBytes(buffer, next);
      int itemCount = this.varIntReader.getValue();
      patch.items = new AngPatchItem[itemCount];
      int i = 0;
      while (i < itemCount)
      {
        patch.items[i] = new AngPatchItem();
        AngPatchItem item = patch.items[i];
        this.varIntReader.reset();
        position += this.varIntReader.countBytes(buffer, position);
        item.index = this.varIntReader.getValue();
        this.varIntReader.reset();
        position += this.varIntReader.countBytes(buffer, position);
        item.size = this.varIntReader.getValue();
        item.data = this.mData;
        item.offset = this.dataCursor;
        if (item.size == 0) {
          this.dataCursor += 2;
        } else {
          this.dataCursor += item.size;
        }
        i += 1;
      }
      this.patches.add(patch);
    }
  }
  
  @Override
  protected final void readBody(ApngDataSupplier supplier)
  {
    this.varIntReader.reset();
    // Feeds bytes one at a time until accumulate returns false, which yields the header length.
    while (this.varIntReader.accumulate(supplier.readByte())) {}
    int headerLength = this.varIntReader.getValue();
    int bodyLength = this.length - this.varIntReader.getByteCount();
    // A bad header length skips the whole remainder, so readChunk still finds the CRC right after
    // the body.
    if ((headerLength < 0) || (headerLength > bodyLength))
    {
      this.patches.clear();
      if (bodyLength > 0) {
        supplier.skipBytes(bodyLength);
      }
      return;
    }
    // The buffer fits the larger part: chunk length 110 with a 1-byte length field and header 20
    // gives body 109, data 89 and an 89-byte buffer.
    int dataLength = bodyLength - headerLength;
    int bufferLength = headerLength;
    if (headerLength < dataLength) {
      bufferLength = dataLength;
    }
    if ((this.mData == null) || (this.mData.length < bufferLength)) {
      this.mData = new byte[bufferLength];
    }
    supplier.read(this.mData, 0, headerLength);
    byte[] header = this.mData;
    int end = headerLength;
    this.patches.clear();
    this.dataCursor = 0;
    int position = 0;
    // Any failed check below breaks out with patches emptied, yet the data area is still read
    // afterwards, which keeps the supplier aligned on the CRC.
    parse:
    while (position < end)
    {
      AngPatch patch = new AngPatch();
      this.varIntReader.reset();
      position += this.varIntReader.countBytes(header, position);
      patch.patchOffset = this.varIntReader.getValue();
      patch.patchFlag = ((byte)(this.varIntReader.getByteCount() - 1));
      this.varIntReader.reset();
      position += this.varIntReader.countBytes(header, position);
      int itemCount = this.varIntReader.getValue();
      // Allows at most one item per two header bytes left; with 9 bytes left, at most 4 items.
      if ((itemCount < 0) || (itemCount > (end - position) / 2))
      {
        this.patches.clear();
        break;
      }
      patch.items = new AngPatchItem[itemCount];
      int i = 0;
      while (i < itemCount)
      {
        // Running out of header bytes in the middle of a patch abandons the parse.
        if (position >= end)
        {
          this.patches.clear();
          break parse;
        }
        patch.items[i] = new AngPatchItem();
        AngPatchItem item = patch.items[i];
        this.varIntReader.reset();
        position += this.varIntReader.countBytes(header, position);
        item.index = this.varIntReader.getValue();
        this.varIntReader.reset();
        position += this.varIntReader.countBytes(header, position);
        item.size = this.varIntReader.getValue();
        int span = item.size == 0 ? 2 : item.size;
        // Keeps every item inside the data area: dataLength 10 with dataCursor 8 accepts size 0
        // (span 2) but rejects size 3.
        if ((item.size < 0) || (span > dataLength - this.dataCursor))
        {
          this.patches.clear();
          break parse;
        }
        item.data = this.mData;
        item.offset = this.dataCursor;
        if (item.size == 0) {
          this.dataCursor += 2;
        } else {
          this.dataCursor += item.size;
        }
        i += 1;
      }
      // A patch is added only after all its items pass.
      this.patches.add(patch);
    }
    // The patch data replaces the header in the shared buffer.
    supplier.read(this.mData, 0, dataLength);
  }
}
