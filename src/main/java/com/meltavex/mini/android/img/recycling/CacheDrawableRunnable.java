/*
 * Defers putting a decoded recycling drawable into the shared image cache under its engine's image
 * key, so the engine can send the store through its post path, either inline or on its handler.
 */
package com.meltavex.mini.android.img.recycling;

import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;

class CacheDrawableRunnable implements Runnable {
                        private IRecyclingDrawable drawable;
                        private RecyclingLoadImageEngine engine;

                        CacheDrawableRunnable(RecyclingLoadImageEngine engine, IRecyclingDrawable drawable) {
                            this.engine = engine;
                            this.drawable = drawable;
                        }

                        public void run() {
                            RecyclingImageLoader.cacheDrawable(this.engine.imageKey, this.drawable);
                        }
                    }
