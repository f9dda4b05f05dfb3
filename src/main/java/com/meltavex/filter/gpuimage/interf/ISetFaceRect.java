/*
 * Declares one no-argument, no-result method, updateFaceRect, for implementers to supply.
 */
package com.meltavex.filter.gpuimage.interf;

public interface ISetFaceRect {

    public void updateFaceRect();
}
