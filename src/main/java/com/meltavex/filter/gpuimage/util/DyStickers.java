/*
 * Holds one dynamic sticker's state: the resource frame size, its reference points and an optional
 * background. It starts and stops the matching FFMpegManager decoders. setParam is the entry
 * point. It stops any running decoders, then either resets everything, sets up only a background,
 * or sets up a resource plus an optional background. It also allocates int pixel buffers sized
 * width*height for the frames. toParam packs the current state back into a DyStickersParam, and
 * stopDecoding ends decoding and drops the buffers. The saveMode flag, fixed at construction,
 * picks the Save decoder pair over the Play pair in every start and stop call.
 */
package com.meltavex.filter.gpuimage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.meltavex.filter.gpuimage.DynamicStickersType;
import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.videoaudio.sdk.FFMpegManager;

public class DyStickers{
	private Bitmap resBitmap;
	private Bitmap bkBitmap;
	private int resWidth = 0;
	private int resHeight = 0;
	private boolean hasBackground = false;
	/**
	 * Chooses the Save decoders when true and the Play decoders when false; it is set only in the
	 * constructor, so one instance never switches pair.
	 */
	private boolean saveMode;
	/**
	 * One int per pixel, length width*height; both arrays are null while nothing is decoding.
	 */
	private int[] resPixels = null;
	private int[] bkPixels = null;
	private int bkWidth = 0;
	private int bkHeight = 0;
	//参考点位置
	private PointF[] refPoints; 
	//动图素材类型
	public DynamicStickersType stickerType = DynamicStickersType.NO_STICKER;
	private String resourceName;
	private String bkName;
	
	private Context mContext;
	
	public int resNum = 0;
	private int bkResNum = 0;

	private void setResNum(int resNum) {
		this.resNum = resNum;
	}    
    
    private static void fillRefPoints(FilterType type){
		PointF[] pts = new PointF[3];
		switch (type){
			case R001: 
				pts[0] = new PointF(50, -100);
				pts[1] = new PointF(150, -100);
				pts[2] = new PointF(100, 50);
				break;		
			case R201:
				pts[0] = new PointF(100, 700);
				pts[1] = new PointF(540, 700);
				pts[2] = new PointF(0, 0);
				break;
			case R101:
				pts[0] = new PointF(182, 30);
				pts[1] = new PointF(252, 30);
				pts[2] = new PointF(0, 0);
				break;
			case R301:
				pts[0] = new PointF(75, 160);
				pts[1] = new PointF(165,160);
				pts[2] = new PointF(0, 0);
				break;		
				
			default:
				break;		
		}	
	}
    
	private static String getUnusedString()
	{
		String tStyle = null;
		return tStyle;
	}
	
	private static String getUnusedStringB()
	{
		String tStyle = null;
		return tStyle;
	}
	
	/**
	 * Compares str against each short letter and full name in turn; the strings are all distinct,
	 * so at most one branch matches. Anything else, including an empty string, yields NO_STICKER.
	 * str must be non-null, since calling equals on null throws NullPointerException.
	 */
	public static DynamicStickersType getType(String str)
	{
		DynamicStickersType tStyle = DynamicStickersType.NO_STICKER;	

		if(str.equals("A") || str.equals("FACE_NOSE_A"))
		{
			tStyle = DynamicStickersType.FACE_NOSE_A;
		}
		if(str.equals("B") || str.equals("EYEBROWS_B"))
		{
			tStyle = DynamicStickersType.EYEBROWS_B;
		}     
		if(str.equals("C") || str.equals("EYES_C"))
		{
			tStyle = DynamicStickersType.EYES_C;
		}
		if(str.equals("D") || str.equals("EARS_D"))
		{
			tStyle = DynamicStickersType.EARS_D;	
		}
		if(str.equals("E") || str.equals("CHEEK_E"))
		{
			tStyle = DynamicStickersType.CHEEK_E;	
		}
		if(str.equals("F") || str.equals("MOUTH_F"))
		{
			tStyle = DynamicStickersType.MOUTH_F;	
		}		
		if(str.equals("G") || str.equals("CHIN_G"))
		{
			tStyle = DynamicStickersType.CHIN_G;	
		}
		if(str.equals("H") || str.equals("HAIR_H"))
		{
			tStyle = DynamicStickersType.HAIR_H;	
		}
		if(str.equals("J") || str.equals("HEAD_J"))
		{
			tStyle = DynamicStickersType.HEAD_J;
		}  
		if(str.equals("K") || str.equals("UNDER_CHIN_K"))
		{
			tStyle = DynamicStickersType.UNDER_CHIN_K;	
		}	
		if(str.equals("L") || str.equals("LEFT_CHEEK_L"))
		{
			tStyle = DynamicStickersType.LEFT_CHEEK_L;		
		}
		if(str.equals("M") || str.equals("RIGHT_CHEEK_M"))
		{
			tStyle = DynamicStickersType.RIGHT_CHEEK_M;	
		}		
		if(str.equals("N") || str.equals("BACK_GROUND_N"))
		{
			tStyle = DynamicStickersType.BACK_GROUND_N;	
		}	
		
		return tStyle;
	}
		
	private void setRefPoints(PointF[] pts){
		refPoints = pts;
	}
	

	/**
	 * Starts with three zero points so getRefPoints and toParam have points to read before any
	 * setParam call.
	 */
	public DyStickers(Context context, boolean saveMode){		
		refPoints = new PointF[3];
		refPoints[0] = new PointF(0, 0);
		refPoints[1] = new PointF(0, 0);
		refPoints[2] = new PointF(0, 0);
		this.saveMode = saveMode;
	}
		
	private Bitmap getResBitmap(){
		return resBitmap;
	}
	
	private Bitmap getBkBitmap(){
		return bkBitmap;
	}

		
	/**
	 * A null param is treated as NO_STICKER, so every later branch that reads param only runs with
	 * a non-null one.
	 */
	public final void setParam(DyStickersParam param){
		
		if(param == null)
			stickerType = DynamicStickersType.NO_STICKER;
		else
			stickerType = getType(param.type);	
		
		// Stops both decoders before the new setup, so frames from the previous sticker never feed
		// the buffers allocated below.
		if(!saveMode){
			FFMpegManager.getInstance().stopDecodeFlvPlayRes();
			FFMpegManager.getInstance().stopDecodeFlvPlayBk();
		}else{
			FFMpegManager.getInstance().stopDecodeFlvSaveRes();
			FFMpegManager.getInstance().stopDecodeFlvSaveBk();
		}
		
		resPixels = null;
		bkPixels = null;	
		//设置新素材
		
		if(stickerType == DynamicStickersType.NO_STICKER){
			// Full reset: counts, sizes and names go back to zero or empty and the background is
			// switched off.
			resNum = 0;
			refPoints = new PointF[3];
			refPoints[0] = new PointF(0, 0);
			refPoints[1] = new PointF(0, 0);
			refPoints[2] = new PointF(0, 0);
			resourceName = "";
			resWidth = 0;
			resHeight = 0;
			hasBackground = false;
			bkResNum = 0;
			bkName = "";
			bkWidth = 0;
			bkHeight = 0;
			return;
		}
		
		// Background-only sticker: the resource side is reset and only the background decoder may
		// be started.
		if(stickerType == DynamicStickersType.BACK_GROUND_N){
			resNum = 0;
			refPoints = new PointF[3];
			refPoints[0] = new PointF(0, 0);
			refPoints[1] = new PointF(0, 0);
			refPoints[2] = new PointF(0, 0);
			resourceName = "";
			resWidth = 0;
			resHeight = 0;
			if(param.hasBackground){
				bkResNum = param.bkResNum;
				bkName = param.bkName;
				// The bitmap and the pixel buffer both take the background size from param, for
				// example 720x1280 gives 921600 ints.
				bkBitmap = Bitmap.createBitmap(param.bkResWidth, param.bkResHeight, Bitmap.Config.ARGB_8888);
				bkWidth = param.bkResWidth;
				bkHeight = param.bkResHeight;
				hasBackground = true;
				if(!saveMode)
					FFMpegManager.getInstance().startDecodeFlvPlayBk(bkName, bkWidth, bkHeight);
				else
					FFMpegManager.getInstance().startDecodeFlvSaveBk(bkName, bkWidth, bkHeight);
				
				bkPixels = new int[bkWidth*bkHeight];	
			}else{
				hasBackground = false;
			}
			return;
		}

		// Ordinary sticker: param is non-null here because a null param already returned through
		// the NO_STICKER branch.
		resNum = param.resNum;
		resBitmap = Bitmap.createBitmap(param.resWidth, param.resHeight, Bitmap.Config.ARGB_8888);
		resWidth = param.resWidth;
		resHeight = param.resHeight;
		resourceName = param.resName;
		// Point i is built from the flat array pair (refPoints[2i], refPoints[2i+1]); for example
		// ptsNum 3 with {10,20,30,40,50,60} gives (10,20), (30,40) and (50,60). The array must
		// hold at least 2*ptsNum floats.
		refPoints = new PointF[param.ptsNum];
		for(int i = 0; i < param.ptsNum; i++){
			refPoints[i] = new PointF(param.refPoints[i*2], param.refPoints[i*2 + 1]);
		}

		if(!saveMode)
			FFMpegManager.getInstance().startDecodeFlvPlayRes(resourceName, resWidth, resHeight);
		else
			FFMpegManager.getInstance().startDecodeFlvSaveRes(resourceName, resWidth, resHeight);
		
		// Allocated after the decoder starts; 200x150 gives 30000 ints.
		resPixels = new int[resWidth*resHeight];	

		// Same background setup as the background-only branch, added on top of the resource.
		if(param.hasBackground){
			bkResNum = param.bkResNum;
			bkName = param.bkName;
			bkBitmap = Bitmap.createBitmap(param.bkResWidth, param.bkResHeight, Bitmap.Config.ARGB_8888);
			bkWidth = param.bkResWidth;
			bkHeight = param.bkResHeight;
			hasBackground = true;
			if(!saveMode)
				FFMpegManager.getInstance().startDecodeFlvPlayBk(bkName, bkWidth, bkHeight);
			else
				FFMpegManager.getInstance().startDecodeFlvSaveBk(bkName, bkWidth, bkHeight);
			
			bkPixels = new int[bkWidth*bkHeight];	
		}else{
			hasBackground = false;
		}
	}
	
	public final PointF[] getRefPoints(){
		return refPoints;
	}
	
	public final int getResWidth(){return resWidth;}
	public final int getResHeight(){return resHeight;}
	public final int getResNum(){return resNum;}
	public final int[] getResPixels(){return resPixels;}
	public final int[] getBkPixels(){return bkPixels;}
	public final int getBkWidth(){return bkWidth;}
	public final int getBkHeight(){return bkHeight;}
	public final int getBkResNum(){return bkResNum;}
	

    /**
     * Flattens the first three points into x,y pairs, leaving zeros when refPoints is null, so
     * refPoints is expected to hold at least three entries. It always reports three points and an
     * empty musicFile. With the default enum toString, the type string is the constant name, which
     * getType maps back.
     */
    public final DyStickersParam toParam(){

    	float[] ptsFloat = new float[6];
    	for(int i = 0; i < 6; i++){
    		if(refPoints != null){
	    		if( i % 2 == 0){
	    			ptsFloat[i] = refPoints[i/2].x;
	    		}else{
	    			ptsFloat[i] = refPoints[i/2].y;
	    		}
    		}
    	}
    	
        return new DyStickersParam(stickerType.toString(), resNum, resWidth, resHeight,
        		resourceName, ptsFloat, 3, 
        		hasBackground, bkResNum, bkWidth, bkHeight, bkName, "");    	
    }
    
    /**
     * Stops whichever decoder pair saveMode selects and drops both pixel buffers; sizes, names and
     * points are kept, so toParam still reports the last sticker.
     */
    public final void stopDecoding(){
    	if(!saveMode){
			FFMpegManager.getInstance().stopDecodeFlvPlayRes();
			FFMpegManager.getInstance().stopDecodeFlvPlayBk();
    	}else{
			FFMpegManager.getInstance().stopDecodeFlvSaveRes();
			FFMpegManager.getInstance().stopDecodeFlvSaveBk();    		
    	}
		resPixels = null;
		bkPixels = null;
    }
    
}
