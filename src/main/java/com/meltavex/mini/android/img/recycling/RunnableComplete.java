/*
 * Delivers a finished load to one engine's listener, usually on that engine's handler thread. It
 * checks the view again when it runs, because the view can be rebound between posting and running.
 * Only when the view still expects this image does it clear the view's key entry and fire
 * onLoadingComplete.
 */
package com.meltavex.mini.android.img.recycling;

import android.graphics.drawable.Drawable;

final class RunnableComplete implements Runnable {
                        private Drawable drawable;
                        private RecyclingLoadImageEngine engine;

                        RunnableComplete(RecyclingLoadImageEngine engine, Drawable drawable) {
                            this.engine = engine;
                            this.drawable = drawable;
                        }

                        public final void run() {
                            if (!this.engine.isViewReused()) {
                                RecyclingLoadImageEngine.clearViewUrl(this.engine.imageView);
                                this.engine.listener.onLoadingComplete(this.engine.uri, this.engine.imageView, this.engine.options, this.drawable, this.engine.options.syncFlag);
                            }
                        }
                    }
