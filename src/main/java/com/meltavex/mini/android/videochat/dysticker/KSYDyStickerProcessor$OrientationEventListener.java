/*
 * Turns the sensor's orientation in degrees into one of four direction codes and passes it to the
 * owning processor. The processor's setPhoneDirection is called only when the code differs from
 * the processor's current phoneDirection, so repeated readings in one quadrant cause no work.
 */
package com.meltavex.mini.android.videochat.dysticker;

import android.content.Context;
import android.view.OrientationEventListener;

class KSYDyStickerProcessor$OrientationEventListener extends OrientationEventListener 
{
    private KSYDyStickerProcessor processor;
    
    public KSYDyStickerProcessor$OrientationEventListener(KSYDyStickerProcessor processor, Context context) {
        super(context);
        
        this.processor = processor;
    }
    
    @Override
    public void onOrientationChanged(int _orientation) {
        int orientation = _orientation;
        new StringBuilder("onOrientationChanged orientation = ").append(orientation);
        int direction;
        // Example: 180 gives 2, 90 gives 3 and 270 gives 1, while 0, 350 and the unknown reading
        // -1 fall through to 0.
        if (135 < orientation && orientation <= 225)
            direction = 2;
        else if (45 < orientation && orientation <= 135)
            direction = 3;
        else if (225 <= orientation && orientation <= 315)
            direction = 1;
        else
            direction = 0;
        new StringBuilder("onOrientationChanged direction = ").append(direction);
        
        if (direction != processor.phoneDirection)
            processor.setPhoneDirection(direction);
    }
}
