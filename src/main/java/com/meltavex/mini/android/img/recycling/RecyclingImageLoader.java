/*
 * Static image-loading front end over one shared loader instance, which owns an LRU memory cache
 * keyed by uri plus options. displayImage checks the thread and the uri, skips views that already
 * show the image, then tries the cache. Next it decodes synchronous drawable resources on the
 * spot. Otherwise it shows a placeholder, tags the view with the cache key and hands a
 * RecyclingLoadImageEngine to an executor, or runs it inline. The local-resource methods decode on
 * the main thread and put results into the same cache.
 */
package com.meltavex.mini.android.img.recycling;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.drawable.RecyclingBitmapDrawable;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.newnet.deque.LinkedBlockingDeque;

import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RecyclingImageLoader{
	
    /**
     * Created in init and reached only through getInstance. Capacity is compared against the
     * kilobyte sizes from sizeOf.
     */
    private LruCache<String, IRecyclingDrawable> memoryCache;
	public static final HashSet<SoftReference<Bitmap>> cachedBitmaps = new HashSet<SoftReference<Bitmap>>();
	

	public static final ImageLoadingListener defaultListener = new BaseImageLoadingListener();
	/**
	 * Same object as defaultListener under a second name.
	 */
	public static final ImageLoadingListener DEFAULT_LISTENER = defaultListener;
	
	/**
	 * Clamps the processor count to the range 3 to 6: 2 cores give 3, 4 give 4 and 8 give 6.
	 */
	private static int threadSize = Math.min(6, Math.max(3,
			Runtime.getRuntime().availableProcessors()));
	/**
	 * Fixed pool of threadSize threads for loads that have a target view. Threads run just below
	 * normal priority, so UI work comes first. When a task is rejected, DiscardOldestPolicy drops
	 * the oldest queued request to make room for the new one.
	 */
	private static ExecutorService loadExecutor = new ThreadPoolExecutor(
			threadSize, threadSize, 60000, TimeUnit.MILLISECONDS,
			new LinkedBlockingDeque<Runnable>(),new ThreadFactory() {

				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r);
					t.setPriority(Thread.NORM_PRIORITY - 1);
					return t;
				}
			}, new ThreadPoolExecutor.DiscardOldestPolicy() {
				@Override
				public void rejectedExecution(Runnable r,
						ThreadPoolExecutor e) {
					super.rejectedExecution(r, e);
					new StringBuilder("ImageLoader.executor rejectedExecution(), e:").append(e);
				}
			});
	/** 无目标view时使用的加载线程 */
	private static ExecutorService prepareExecutor = new ThreadPoolExecutor(
			1, 1, 100, TimeUnit.MILLISECONDS,
			new LinkedBlockingDeque<Runnable>(),new ThreadFactory() {

				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r);
					t.setPriority(Thread.NORM_PRIORITY - 1);
					return t;
				}
				
			}, new ThreadPoolExecutor.DiscardOldestPolicy() {
				@Override
				public void rejectedExecution(Runnable r,
						ThreadPoolExecutor e) {
					super.rejectedExecution(r, e);
					new StringBuilder("ImageLoader.prePareExecutor rejectedExecution(), e:").append(e);
				}
			});
    
		private RecyclingImageLoader() {
			this.init();
		}

		/**
		 * Lets the holder class construct the singleton; the byte argument is ignored.
		 */
		RecyclingImageLoader(byte unused) {
			this();
		}
		
		/**
		 * 初始化设置
		 */
		private void init(){
			new StringBuilder("IMAGE executor THREAD_SIZE = ").append(threadSize);
			// Capacity comes from RecyclingUtils.setMemCacheSizePercent with a 0.15 share.
			memoryCache = new RecyclingImageLoader$5(this,
					RecyclingUtils.setMemCacheSizePercent(0.15f));
		}
		
		private static RecyclingImageLoader getInstance() {
			return RecyclingImageLoader$SingletonCreator.instance;
		}

	

	/**
	 * 获取Drawable
	 * 
	 * @param uri
	 * @param options
	 * @return Drawable
	 */
	private static Drawable getCachedDrawableFor(String uri, LoadOptions options) {
		// 判断是否为空的url
		if (!TextUtils.isEmpty(uri)) {
			// 合id加在一起
			String cacheKey = RecyclingUtils.buildCacheKey(uri, options);
			// Lrucache中通过key获取drawable
			IRecyclingDrawable drawable = getInstance().memoryCache
					.get(cacheKey);
			// 如果缓存drawable不为空且有效drawable
			if (null != drawable && drawable.isValid()) {
				return drawable.getDrawable();
			}
		}
		return null;
	}

	/**
	 * Returns a Future only when the request is queued on an executor; every other path, including
	 * cache hits, sync loads and failures, returns null. The listener always gets onLoadingStarted
	 * unless the thread check bails out first.
	 */
	public static Future<?> displayImage(RecyclingImageView imageView, String uri, LoadOptions options, ImageLoadingListener listener) {

		new StringBuilder("RecyclingImageLoader.loadImage(), uri:").append(uri);
		// Only default options are checked for a ".gif" suffix, case-insensitively, so "a/B.GIF"
		// sets isGif. Options passed in by the caller are left as they are.
		if(options == null){
			options = LoadOptions.defaultOption();
			if(uri != null && uri.toLowerCase().endsWith(".gif")){
				options.isGif = true;
			}
		}
		if (listener == null) {
			listener = defaultListener;
		}

		// 是否是在主线程执行
		if (options.createMemory && !Methods.isOnMainThread()) {
			if (DebugManager.isDebugEnabled()) {
				throw new RuntimeException(
						"loadImage() must be called in UI thread");
			}
			return null;
		}
		// 设置载入中监听
		listener.onLoadingStarted(uri, imageView, options);
		// 清除目标view的位图引用
		RecyclingLoadImageEngine.setViewUrl(imageView,"");
		// 判断图片路径的有效性
		if (TextUtils.isEmpty(uri)) {
			// 清除目标view的位图引用
			 RecyclingLoadImageEngine.clearViewUrl(imageView);
			// 通知载入失败
			listener.onLoadingFailed(uri, imageView, options, null);
			return null;
		}
		// 判断是否需要重新加载
		if (imageView != null && !shouldLoad(imageView,uri)) {

			new StringBuilder("not need reload, uri:").append(uri);

			listener.onLoadingComplete(uri, imageView, options,
					imageView.getDrawable(), true);
			return null;
		}

		// 图片+配置（宽度高度 处理） 生成的合成的key
		String cacheKey = RecyclingUtils.buildCacheKey(uri, options);
		// 缓存。键 从内存中取出drawable
		Drawable drawable = options.isGif ? null : getCachedDrawable(cacheKey);

		// 如果缓存不为空
		if (drawable != null) {
			listener.onLoadingComplete(uri, imageView, options, drawable, true);

			return null;
		}

		RecyclingUtils$Scheme scheme = RecyclingUtils$Scheme.ofUri(uri);
		//是同步 且是 drawable 的
		if (options.syncFlag && RecyclingUtils$Scheme.DRAWABLE == scheme) {
			int resId = RecyclingUtils.parseResourceId(RecyclingUtils$Scheme.DRAWABLE.crop(uri));
			displayLocalResource(imageView, resId, options);
			if (resId > 0 && !shouldLoad(imageView, RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.intToString(resId)))) {
				listener.onLoadingComplete(uri, imageView, options, imageView.getDrawable(), true);
			} else {
				listener.onLoadingFailed(uri, imageView, options, null);
			}
			
			return null;
		}

		// 如果缓存没有内容，显示正在加载的背景图
		if (imageView != null) {
		    // A non-recycled defaultBitmap takes priority over stubImage.
		    if(options.defaultBitmap != null && !options.defaultBitmap.isRecycled()){
                imageView.setImageBitmap(options.defaultBitmap);
            }else if (options.stubImage > 0) {
                imageView.setImageResource(options, options.stubImage);
            }
		}

		// ImageView与图片地址对应
		RecyclingLoadImageEngine.setViewUrl(imageView,cacheKey);

		Runnable request = new RecyclingLoadImageEngine(imageView, uri,
				options, listener, cacheKey);

		// Sync requests run on the caller's thread, so the engine completes before this returns.
		if (options.syncFlag) {
			request.run();
			return null;
		}

		// Requests without a view go to the single-thread prepareExecutor.
		return (imageView != null ? loadExecutor : prepareExecutor)
				.submit(request);
	}

	/**
	 * Only clears the view's recorded url; any queued task stays in the executor.
	 */
	public static void cancelDisplayTask(RecyclingImageView imageView) {
		if (imageView != null) {
			RecyclingLoadImageEngine.clearViewUrl(imageView);
		}
	}

    /**
     * Shows the drawable that another installed package (an emotion package, say) has under the
     * name resId has in hostRes; when the package has none, the options' stub image.
     */
    public static void loadImageFromPackage(RecyclingImageView imageView, int resId, LoadOptions options,
            String packageName, Resources hostRes, Resources packageRes) {
        Drawable drawable = null;
        try {
            // Matches by entry name: the name resId has in hostRes is looked up as a drawable in
            // packageRes, and 0 means none. A NotFoundException, for example from an unknown resId
            // in hostRes, also leads to the stub. Nothing here is cached.
            int id = packageRes.getIdentifier(hostRes.getResourceEntryName(resId), "drawable", packageName);
            if (id != 0) {
                drawable = packageRes.getDrawable(id);
            }
        } catch (Resources.NotFoundException e) {
            drawable = null;
        }
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else if (options != null && options.stubImage > 0) {
            imageView.setImageResource(options.stubImage);
        }
    }

    /**
     * Main thread only; a resId of 0 or less does nothing. Skips the work when the view already
     * shows this resource, otherwise tries the cache, then decodes and caches IRecyclingDrawable
     * results.
     */
    public static void displayLocalResource(RecyclingImageView imageView, int resId, LoadOptions options) {
        new StringBuilder("RecyclingImageLoader.loadLocalResSync(), resId:").append(resId);

        if (resId <= 0) {
            return;
        }

        if (!Methods.isOnMainThread()) {
            if (DebugManager.isDebugEnabled()) {
                throw new RuntimeException(
                        "loadLocalResSync() must be called in UI thread");
            }
            return;
        }
        String uri = RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.intToString(resId));

        if (!shouldLoad(imageView, uri)) {
            return;
        }
        if (options == null) {
            options = LoadOptions.defaultOption();
        }
        String cacheKey = RecyclingUtils.buildCacheKey(uri, options);
        Drawable drawable = getCachedDrawable(cacheKey);

        if (drawable == null) {

        	// resContext lets resources be decoded from a context other than the view's.
        	Context context = options.resContext != null ? options.resContext : imageView.getContext();
            // 如果本地没有缓存从图片资源中获取
            drawable = RecyclingUtils.decodeLocalDrawable2(context, uri,options);

            // 将图片放入缓存
            if (drawable instanceof IRecyclingDrawable) {
                cacheDrawable(cacheKey, (IRecyclingDrawable) drawable);
            }
        }


        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }else {
            // imageOnFail greater than 0 shows that resource, 0 clears the view, and a negative
            // value leaves the view untouched.
            if (options.imageOnFail > 0) {
                imageView.setImageResource(options.imageOnFail);
            } else if (options.imageOnFail == 0) {
                imageView.setImageBitmap(null);
            }
        }
    }

    /**
     * Like loadImageFromPackage, but the result is cached. The uri combines the id resolved in the
     * target package with packageName, so the same id in different packages gets different keys.
     */
    private static void displayResourceId(RecyclingImageView imageView, int localResId, LoadOptions options,
                                          String packageName, Resources from, Resources to) {

        if (localResId <= 0) {
            return;
        }

        if (!Methods.isOnMainThread()) {
            if (DebugManager.isDebugEnabled()) {
                throw new RuntimeException(
                        "loadLocalResSync() must be called in UI thread");
            }
            return;
        }

        int resId = to.getIdentifier(from.getResourceEntryName(localResId), "drawable", packageName);
        String uri = RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.buildSizedKey(resId, packageName));

        if (!shouldLoad(imageView, uri)) {
            return;
        }
        if (options == null) {
            options = LoadOptions.defaultOption();
        }
        String cacheKey = RecyclingUtils.buildCacheKey(uri, options);
        Drawable drawable = getCachedDrawable(cacheKey);

        if (drawable == null) {

            try {
            // 如果本地没有缓存从图片资源中获取
                drawable = RecyclingUtils.decodeResourceDrawable(uri, options, to);
                // 将图片放入缓存
                if (drawable instanceof RecyclingBitmapDrawable) {
                    cacheDrawable(cacheKey, (RecyclingBitmapDrawable) drawable);
                }
            } catch (Resources.NotFoundException e) {
                // A missing resource is printed and then handled by the imageOnFail branch below.
                e.printStackTrace();
            }
        }

        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            if (options.imageOnFail > 0) {
                imageView.setImageResource(options.imageOnFail);
            } else if (options.imageOnFail == 0) {
                imageView.setImageBitmap(null);
            }
        }
    }

    /**
     * Uses default options and the default listener.
     */
    private static void displayImageUri(RecyclingImageView imageView, String uri) {
        displayImage(imageView, uri, null, null);
    }


    /**
     * 将图片放入缓存,同时标记为缓存状态
     * 
     * @param cacheKey
     * @param drawable
     */
    public static void cacheDrawable(String cacheKey, IRecyclingDrawable drawable) {
        if (getInstance().memoryCache == null || drawable == null) {
            return;
        }
        // 标记该drawable被缓存
        drawable.setIsCached(true);
        getInstance().memoryCache.put(cacheKey, drawable);
    }

	/**
	 * 判断是否需要加载
	 * 目标view的图片资源是否改变
	 * @param imageView
	 * @param uri
	 * @return
	 */
	private static boolean shouldLoad(RecyclingImageView imageView, String uri) {
		// imageView must be non-null. Returns false only when the view shows a valid recycling
		// drawable with the same uri.
		Drawable drawable = imageView.getDrawable();
		if (drawable != null && drawable instanceof IRecyclingDrawable) {
			IRecyclingDrawable recyclingDrawable = (IRecyclingDrawable) drawable;
			if (recyclingDrawable.isValid() && uri.equals(recyclingDrawable.getUri())) {
				
				return false;
			}

		}
		return true;
	}

	/**
	 * Only the memory cache is cleared.
	 */
	public static void clearCache() {
		clearMemoryCache();
	}

	public static void clearMemoryCache() {
		try {
			// evictAll calls entryRemoved for every entry, which clears each one's cached flag.
			getInstance().memoryCache.evictAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * With no view the request goes to prepareExecutor, and the returned Future is discarded.
	 */
	public static void loadImage(String uri) {
		displayImage(null, uri, null, null);
	}

	/** Loads the image into the caches ahead of its display. */
	public static void prefetch(String uri) {
		loadImage(uri);
	}

	public static Future<?> loadImage(RecyclingImageView imageView, String uri, LoadOptions options, ImageLoadingListener listener) {
		return displayImage(imageView, uri, options, listener);
	}


	/**
	 * Expects a key already built by buildCacheKey. A hit also moves the entry to most recently
	 * used.
	 */
	public static Drawable getCachedDrawable(String key) {
		if (!TextUtils.isEmpty(key)) {
			IRecyclingDrawable drawable = getInstance().memoryCache
					.get(key);
			if (drawable != null && drawable.isValid()) {
				return drawable.getDrawable();
			}
		}
		return null;
	}

	public static void removeCachedDrawable(String key) {
		if (!TextUtils.isEmpty(key)) {
			IRecyclingDrawable drawable = getInstance().memoryCache.get(key);
			if (drawable != null) {
				drawable.setUri(""); // 设置成不同的值，以便Recycling image view重新读取。
			}
			// Removal calls entryRemoved, which clears the drawable's cached flag.
			getInstance().memoryCache.remove(key);
		}
	}
}
