/*
 * Records one video frame's face detection result, tagged with the video and sticker frame numbers
 * and a direction value, so results can be collected and passed on by Parcel or Java
 * serialization. The constructor keeps at most one face and copies that face's landmark and
 * rectangle ints out of the caller's larger buffers. The Parcel form writes four ints and adds the
 * three arrays only when a face is present, and the Parcel constructor mirrors that layout.
 */
package com.meltavex.filter.gpuimage.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

public class FaceInfo implements Parcelable, Serializable {
    private int stickerFrame;   //动态贴图帧
    private int videoFrame;     //视频帧
    private int faceNum;    //人脸数
    private int[] landmarks;    //人脸特征点
    /**
     * Four ints per face; null when faceNum is 0.
     */
    private int[] faceRects;
    /**
     * Always a one-element array.
     */
    private float[] params;
    private int direction;

    /**
     * Clamps the face count to at most one. For example, faceNum 3 with buffers of 168 and 12 ints
     * keeps faceNum 1 and copies only the first 56 landmark ints and the first 4 rectangle ints.
     * With zero faces, landmarks and faceRects stay null. A non-zero count needs source arrays at
     * least that long, or arraycopy throws.
     */
    public FaceInfo(int videoFrame, int stickerFrame, int faceNum, int[] landmarks, int[] faceRects,
                    float param, int direction) {
        this.videoFrame = videoFrame;
        this.stickerFrame = stickerFrame;
        this.faceNum = (faceNum > 1) ? 1 : faceNum;
        if (this.faceNum != 0) {
            int faceNumTmp = this.faceNum;
            this.landmarks = new int[faceNumTmp * 56];
            System.arraycopy(landmarks, 0, this.landmarks, 0, faceNumTmp * 56);
            this.faceRects = new int[faceNumTmp * 4];
            System.arraycopy(faceRects, 0, this.faceRects, 0, faceNumTmp * 4);
        }
        this.params = new float[1];
        this.params[0] = param;
        this.direction = direction;
    }

    /**
     * The four leading ints come first, in the same order writeToParcel writes them, because
     * faceNum decides whether any arrays follow.
     */
    public FaceInfo(Parcel source) {
        videoFrame = source.readInt();
        stickerFrame = source.readInt();
        faceNum = source.readInt();
        direction = source.readInt();
        // With no face nothing more was written, so params is rebuilt as a single 0.0f.
        if (faceNum == 0) {
            landmarks = null;
            faceRects = null;
            params = new float[1];
            params[0] = 0.0f;
        } else {
            // Pre-sized from faceNum because readIntArray and readFloatArray fill an existing
            // array whose length must equal the written length.
            landmarks = new int[faceNum * 56];
            faceRects = new int[faceNum * 4];
            params = new float[1];
            source.readIntArray(landmarks);
            source.readIntArray(faceRects);
            source.readFloatArray(params);
        }
    }

    public static final Parcelable.Creator<FaceInfo> CREATOR = new Creator<FaceInfo>() {

        @Override
        public FaceInfo createFromParcel(Parcel source) {
            return new FaceInfo(source);
        }

        @Override
        public FaceInfo[] newArray(int size) {
            return new FaceInfo[size];
        }
    };

    private void setDirection(int direction) {
        this.direction = direction;
    }

    private void setFaceNum(int faceNum) {
        this.faceNum = faceNum;
    }

    private void setStickerFrame(int stickerFrame) {
        this.stickerFrame = stickerFrame;
    }

    private void setVideoFrame(int videoFrame) {
        this.videoFrame = videoFrame;
    }

    private void setParams(float[] params) {
        this.params = params;
    }

    private void setLandmarks(int[] landmarks) {
        this.landmarks = landmarks;
    }

    private void setFaceRects(int[] faceRects) {
        this.faceRects = faceRects;
    }

    private int getFaceNum() {
        return faceNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getDirection() {
        return direction;
    }

    /**
     * Writes nothing after direction when faceNum is 0; the Parcel constructor relies on this to
     * know when to stop reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoFrame);
        dest.writeInt(stickerFrame);
        dest.writeInt(faceNum);
        dest.writeInt(direction);
        if (faceNum == 0) {
            return;
        } else {
            dest.writeIntArray(landmarks);
            dest.writeIntArray(faceRects);
            dest.writeFloatArray(params);
        }
    }

    @Override
    public String toString() {
        return "FaceInfo [stickerFrame=" + stickerFrame + ", videoFrame="
                + videoFrame + ", faceNum=" + faceNum + ", params="
                + Arrays.toString(params) + "]";
    }

    /** The number of faces found in this frame. */
    public final int getFaceCount() {
        return faceNum;
    }

    /** 1 when this frame holds a face, 0 when none was found. */
    public final int getStatus() {
        return faceNum > 0 ? 1 : 0;
    }

    public final int[] getLandmarks() {
        return landmarks;
    }

    public final int[] getFaceRects() {
        return faceRects;
    }

    public final float[] getParams() {
        return params;
    }

    public final int getStickerFrame() {
        return stickerFrame;
    }

    public final int getVideoFrame() {
        return videoFrame;
    }
}
