/*
 * Lets pick listeners implement only onPicked, because onCancel is fixed as a final no-op.
 */
package com.meltavex.mini.android.publisher.photo;

/** 图片监听器的基类，为 onCancel() 提供空实现。 */
public abstract class PhotoManager$BasePickListener implements PhotoManager$PickListener
{
    @Override
    public final void onCancel()
    {
    }
}
