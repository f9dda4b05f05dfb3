/*
 * GLSurfaceView that turns a tap into a camera focus area. On touch release, when the client's
 * config enables manual focus, it takes the client's CameraProxy and preview rotation. It then
 * computes a scaled coordinate range from the preview size and view aspect, maps the touch point
 * to a small rectangle in that range rotated to the camera's orientation, and starts focusing
 * there. Detaching from the window cancels any focus in progress.
 */
package com.ralviria.recordlib.service.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralviria.recordlib.service.core.RecordClient;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.util.CameraProxy;

/**
 * The class is to set camera focus area when the CameraGLSurfaceView is touched,
 * so that the auto focus will be performed on the very area.
 */

public class CameraGLSurfaceView extends GLSurfaceView implements View.OnTouchListener{

	private static final String TAG = CameraGLSurfaceView.class.getSimpleName();
	
	public CameraGLSurfaceView(Context context) {
		super(context);
		setOnTouchListener(this);
	}

	public CameraGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	private RecordClient client = null;
	private CameraProxy cameraProxy;
	
	/**
	 * Used until a manual-focus tap copies CameraSharedData.previewDegrees into it.
	 */
	private int rotateAngle = 70;
	
	/**
	 * Half-width and half-height of the range the touch is mapped into; calculateScaleSize
	 * recomputes them on each tap, with 1000 on the side that fills the view.
	 */
	private int scaledWidth = 1000;
	private int scaledHeight = 1000;
	
	/**
	 * Half the side of the focus rectangle, in the same units as the camera focus coordinates.
	 */
	private static final int FOCUS_AREA_SIZE = 80; 
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(cameraProxy != null){
			cameraProxy.cancelFocus();
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Consuming ACTION_DOWN makes the view receive the matching ACTION_UP.
			return true;
		case MotionEvent.ACTION_UP:
			if (this.client != null && this.client.getConfig().isManualFocus()) {
				this.cameraProxy = this.client.getCameraProxy();
				rotateAngle = CameraSharedData.previewDegrees;
			}
			// The proxy is kept from an earlier tap, so focus still runs after manual focus is
			// turned off if a proxy was stored before.
			if(this.cameraProxy != null){
				cameraProxy.cancelFocus();
				Camera camera = cameraProxy.getCamera();
			    camera.cancelAutoFocus();
			    Camera.Size size = camera.getParameters().getPreviewSize();
			    calculateScaleSize(size, rotateAngle);
			    Rect focusRect = calculateFocusArea(event.getX(), event.getY());
			    cameraProxy.setFocusArea(focusRect);
			    cameraProxy.startFocus();
			}
		    // Returns false on release, so the event is not consumed.
		    return false;
		default:
		      break;
		}
		return true;
	}
	
	public CameraGLSurfaceView setClient(RecordClient client) {
		this.client = client;
		return this;
	}
	
	// Maps the touch point into the camera's focus coordinate space and rotates it to the preview orientation.
	private Rect calculateFocusArea(float x, float y) {
		int displayWidth = getWidth();
		int displayHeight = getHeight();
		// With a view 1080 wide and x = 810: 810/1080 = 0.75, and 0.75 × 2000 − 1000 = 500 when
		// scaledWidth is 1000, giving a center of 500.
		int centerX = clamp(Float.valueOf((x / displayWidth) * scaledWidth * 2 - scaledWidth).intValue());
		int centerY = clamp(Float.valueOf((y / displayHeight) * scaledHeight * 2 - scaledHeight).intValue());
		Matrix matrix = new Matrix();                  
		// Rotates about the origin by the opposite of the preview angle, so the rectangle lines up
		// with the sensor axes. mapRect returns the bounding box of the rotated rectangle.
		matrix.postRotate(360 - rotateAngle, 0, 0);  	
		RectF rectF = new RectF(centerX - FOCUS_AREA_SIZE, centerY - FOCUS_AREA_SIZE, centerX + FOCUS_AREA_SIZE, 
				centerY + FOCUS_AREA_SIZE);                            
		matrix.mapRect(rectF);
		Rect ret =  new Rect();
		rectF.round(ret);
        return ret;
	}

	/**
	 * Fits the preview to the view's aspect. The side where the view is relatively larger gets
	 * 1000, and the other side gets less. For 90° the preview width and height are swapped first.
	 */
	private void calculateScaleSize(Camera.Size size, int rotateAngle) {
		int viewHeight = getHeight();
	    int viewWidth = getWidth();
	    float viewRatio = (float) viewWidth / viewHeight;
	    if(rotateAngle % 180 == 0) {
	    	float videoRatio = (float) size.width/ size.height;
	    	if(viewRatio > videoRatio){
	    		scaledHeight = (int)((float) size.width/ viewRatio/ size.height *1000);
		    	scaledWidth = 1000;
	    	} else {
	    		scaledHeight = 1000;
	    		scaledWidth = (int)(viewRatio * size.height / size.width *1000);
	    	}
	    } else {
	    	float videoRatio = (float) size.height/ size.width;
	    	if(viewRatio > videoRatio){
	    		// Example: a 1280×720 preview at 90° in a 1080×2160 view gives viewRatio 0.5 <
	    		// 0.5625. That takes the else branch, where scaledWidth = 0.5 × 1280 / 720 × 1000
	    		// = 888 and scaledHeight = 1000.
	    		scaledHeight = (int)((float) size.height/ viewRatio/ size.width *1000);
		    	scaledWidth = 1000;
	    	} else {
	    		scaledHeight = 1000;
	    		scaledWidth = (int)(viewRatio * size.width / size.height *1000);
	    	}
	    }
	    
	}
	
	private int clamp(int x) {
		// Limiting the center to ±920 with a half-size of 80 keeps the unrotated rectangle within
		// the camera's −1000..1000 focus range.
		return (x < -920) ? (-920) : ((x > 920) ? 920 :  x);
	}
	
}
