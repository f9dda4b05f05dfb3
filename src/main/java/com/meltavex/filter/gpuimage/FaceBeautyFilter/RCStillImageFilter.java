/*
 * Analyses a still photo and sets static tuning values that other face-beauty filters read. It
 * finds at most one face with Android's FaceDetector and derives a square box from the eye
 * positions. The native library then estimates skin colour and brightness inside that box. From
 * these it derives colorValueLimit, maskThreshold and filterOffset, and it fills a 256-bin
 * histogram sampled from the whole image. The results live in static fields shared by every
 * instance, so each new analysis overwrites those of the previous one.
 */
package com.meltavex.filter.gpuimage.FaceBeautyFilter;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.media.FaceDetector.Face;

import com.meltavex.filter.gpuimage.GPUImageNativeLibrary;

import java.util.ArrayList;
import java.util.List;

public class RCStillImageFilter {
	/**
	 * On the 0 to 255 scale; after a run of analyzeFaceColor that reaches the end, it lies between
	 * 0 and 140.
	 */
	public static int colorValueLimit=255;
	public static int maskThreshold=50;
	/** Strength of the face brightening: full, or half for an already bright face (light above 200). */
	public static float filterOffset=1.0f;
	/**
	 * One bin per 8-bit level, zeroed and then filled by GetHist at the end of each analysis.
	 */
	public static float histogram[] = new float[256];

	private static float[] curve = new float[256]; // 侧变函数

	private Bitmap workingBitmap;
	private ArrayList<FaceBeautyEntity> entities;
	private int imageWidth, imageHeight;
	private Face[] faces;
	private FaceDetector faceDetector;
	private int faceCount;
	/**
	 * Only one face is searched for, so dataList has at most one entry.
	 */
	private int maxFaces = 1; // 侦测最大的脸部个数
	/**
	 * One-element arrays serve as out parameters that the native GetFaceColorAndLight writes into.
	 */
	private int[] InskinColorResult = new int[1];// 脸部肤色
	private int[] InLightResult = new int[1];// 脸部亮度
	private int result = 0;
	private float eyesDistance;
	/**
	 * Correction coefficient handed to the native histogram estimate.
	 */
	private float corrCoef = 0.01f;
	private int sampleStep;

	public RCStillImageFilter() {

	}

	/**
	 * 侦测人脸
	 */
	private ArrayList<FaceBeautyEntity> detectFaces(Bitmap bitmap) {
		// 清理List
		entities = new ArrayList<FaceBeautyEntity>();
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		// A new detector and result array per call, sized for this bitmap and for maxFaces.
		faces = new Face[maxFaces];

		/* 设置侦测最大的脸部个数 */
		faceDetector = new FaceDetector(imageWidth, imageHeight, maxFaces);
		/* 进行人脸侦测 */
		faceCount = faceDetector.findFaces(bitmap, faces);

		/* 记录每张人脸的区域 */
		for (int faceIndex = 0; faceIndex < faceCount; faceIndex++) {

			FaceBeautyEntity entity = new FaceBeautyEntity();
			Face face = faces[faceIndex];

			PointF score = new PointF();
			face.getMidPoint(score);
			// 设置美形 中心点、高度、宽度
			eyesDistance = face.eyesDistance();
			// The box is a square 1.2 eye-distances wide, centred horizontally on the eye midpoint
			// and starting at eye level. For example, a midpoint of (300,200) with an eye distance
			// of 100 gives startX 240, startY 200 and a 120 by 120 box. Nothing clamps it to the
			// image, so a face near an edge can give negative coordinates.
			entity.startX = (int) (score.x - eyesDistance * 0.6);
			entity.startY = (int) (score.y - eyesDistance * 0.0);
			entity.width = (int) (eyesDistance * 1.2);
			entity.height = (int) (eyesDistance * 1.2);
			entities.add(entity);
		}
		return entities;
	}

	/**
	 * 初始化直方图均衡化的曲线
	 */
	private static void initCurve() {
        for(int i = 0; i < 60; i++) {
                curve[i] = (float) Math.max(0.01f + (i - 40.0f) * 0.025f / 40, 1e-4);
        }
        for(int i = 60; i < 125; i++) {
                curve[i] = (float) Math.max(0.035f + (i - 80.0f) * 0.035f / 30, 1e-4);
        }
        for(int i = 95; i < 180; i++) {
                curve[i] = (float) Math.max(0.07f + (i - 110.0f) * 0.0050000027f / 30, 1e-4);
        }
        for(int i = 180; i < 222; i++) {
                curve[i] = (float) Math.max(0.075f + (i - 140.0f) * (-0.0050000027f) / 80, 1e-4);
        }
        for(int i = 222; i < 256; i++) {
                curve[i] = (float) Math.max(0.07f + (i - 220.0f) * 0.0f / 4, 1e-4);
        }
    }

	public final int analyzeFaceColor(Bitmap bitmap) {
		
		// Android's FaceDetector works on RGB_565 bitmaps, so detection runs on a converted copy,
		// while both native calls still read the caller's bitmap.
		workingBitmap = bitmap.copy(Config.RGB_565, true);
		Bitmap newBitmap = workingBitmap;

		// 侦测人脸
		List<FaceBeautyEntity> dataList = detectFaces(newBitmap);

		// 设置默认肤色值及阈值
		InskinColorResult[0] = 255;
		// Defaults are reset on each call so values from an earlier photo do not carry over.
		InLightResult[0] = 0;
		colorValueLimit = 255;
		maskThreshold = 50;
		filterOffset = 1.0f;
		int type = 4;
		// 如果侦测到脸部
		if (dataList.size() != 0) {
			FaceBeautyEntity entity = dataList.get(0);

			// The type code grows with face box width. For example, a width of 200 falls in the
			// 180 to 249 band and gives 8. No face or a zero width gives 4.
			if (entity.width == 0) {
				type = 4;
			} else if (entity.width < 140) {
				type = 5;
			} else if (entity.width < 180) {
				type = 6;
			} else if (entity.width < 250) {
				type = 8;
			} else if (entity.width < 300) {
				type = 10;
			} else {
				type = 12;
			}
			
			// 估计肤色，根据皮肤颜色特征调整
			result = GPUImageNativeLibrary.GetFaceColorAndLight(bitmap,
					entity.startX, entity.startY, entity.width, entity.height,
					InskinColorResult, InLightResult);
			
			// Any native result other than 1 is returned unchanged and ends the analysis early.
			// colorValueLimit then stays at 255 and the histogram keeps its previous contents.
			if(result!=1){
				workingBitmap.recycle();
				workingBitmap = null;
				return result;
			}
			
		}

            /* 回收图片空间 */
            if (workingBitmap != null && !workingBitmap.isRecycled()) {
                workingBitmap.recycle();
                workingBitmap = null;
            }
		
		// 利用肤色估计来更新参数
               colorValueLimit = Math.min(colorValueLimit, InskinColorResult[0]);
                
                // 255 means either no face was found or the skin estimate was 255; either way 120
                // is used, which becomes 110 after the step below. A skin value of 200 instead
                // becomes 190 and is then capped at 140.
                if(colorValueLimit == 255) {
                        colorValueLimit = 120;
                }

        colorValueLimit -= 10;
        if(colorValueLimit < 0) {
                colorValueLimit = 0;
        }
        
        colorValueLimit = Math.min(140, colorValueLimit);
		
		
		// A bright face lowers maskThreshold and halves filterOffset.
		if (InLightResult[0] > 200) {
			maskThreshold = 35;
			filterOffset = 0.5f;
		}

		// 估计直方图
		 if(imageWidth*imageHeight > 1000000) {
                 // Images above one million pixels are sampled every 8th step instead of every
                 // 4th, to cut the native sampling work.
                 sampleStep = 8;
         } else {
                 sampleStep = 4;
         }
		 
		 
         // Cleared first so nothing from an earlier photo stays in bins that GetHist leaves
         // untouched.
         for(int i = 0; i < histogram.length; i++) {
                 histogram[i] = 0.0f;
         }
         
		result = GPUImageNativeLibrary.GetHist(bitmap, sampleStep, corrCoef, histogram);
		if(result!=1){
			return result;
		}
		// Reached only when both native calls succeed or no face was found.
		return type;
	}

}
