/*
 * At run time it checks again that the engine's view still expects this image. Only then does it
 * clear the view's key entry and report onLoadingFailed, with a reason built from the stored type
 * and error.
 */
package com.meltavex.mini.android.img.recycling;

import com.meltavex.mini.android.img.recycling.FailReason.FailType;

final class RunnableFailure implements Runnable {
    private Throwable error;
    private RecyclingLoadImageEngine engine;
    private FailType type;

    RunnableFailure(RecyclingLoadImageEngine engine, FailType type, Throwable error) {
        this.engine = engine;
        this.type = type;
        this.error = error;
    }

    public final void run() {
        if (!this.engine.isViewReused()) {
            RecyclingLoadImageEngine.clearViewUrl(this.engine.imageView);
            this.engine.listener.onLoadingFailed(this.engine.uri, this.engine.imageView, this.engine.options, new FailReason(this.type, this.error));
        }

    }

}
