/*
 * Abstract callback: subclasses supply onSuccess, and the static onComplete has an empty body.
 */
package com.meltavex.mini.android.img;

public abstract class MultiImageLoader$MultiImageResponse {
    
    public abstract void onSuccess();

    public static void onComplete() {
    }
}
