/*
 * Centers a left compound drawable together with the text by shifting the canvas before TextView
 * draws. It also forces software rendering on devices whose model name contains any listed string.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.utils.Methods;

/** 
 * 可以实现compoundDrawableLeft 和 text组成的内容 居中显示
 * 
 */
public class DrawableCenterTextView extends TextView {
    private static String[] excludedModels;
    private static boolean modelOk = true;
    /**
     * 过滤出需要关闭硬件加速的机型
     */
    static{
        excludedModels = new String[]{"M040", "M030", "M031", "M032", "T528", "T329", "K860" };
        
        for(String model : excludedModels){
            // The null check keeps contains from failing when the model is unknown, and one match
            // is enough, so the loop stops there.
            if(Build.MODEL != null && Build.MODEL.contains(model)){
                modelOk = false;
                break;
            }
        }
    }

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 被过滤的机型使用软件绘制
        if (!modelOk && Methods.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                //获取文本长度
                float textWidth = getPaint().measureText(getText().toString());

                // 获取图标与文本的间距
                int drawablePadding = getCompoundDrawablePadding();
                float allContentWidth = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;
                // Example: a width of 200 with text 80, icon 24 and padding 8 gives 112 of
                // content, so the canvas moves 44 to the right. Only a left drawable triggers this
                // shift.
                canvas.translate((getWidth() - allContentWidth) / 2, 0);
            }
        }

        super.onDraw(canvas);
    }
}
