/*
 * Callback that StampViewContainer.setSize fires when the container first gets a size.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

public  interface StampViewContainer$OnSizeInitListener
{
    public abstract void  onSizeInitialized();
}
