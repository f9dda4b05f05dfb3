/*
 * Loads one image for one view on a worker thread and hands the result back through a listener.
 * Before loading, it waits while loading is globally paused, and it gives up if its view now
 * expects another image key. Engines with the same image key and option parameters share one load.
 * The first engine registers the key in a pending map and works under a per-URI lock, and later
 * engines only join that set. When the load ends, each engine in the set whose view still expects
 * it gets a completion or failure runnable, posted to its own handler or run inline.
 */
package com.meltavex.mini.android.img.recycling;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.FailReason.FailType;

import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class RecyclingLoadImageEngine implements Runnable {
	/**
	 * The %s slot receives the URI whose scheme matched none of the handled cases.
	 */
	private final static String UNSUPPORTED_SCHEME_MESSAGE = "UIL doesn't support scheme(protocol) by default [%s]. " + "You should implement this support yourself (BaseImageDownloader.getStreamFromOtherSource(...))";

	/**
	 * Maps a view's hash code to the image key that view currently expects; isViewReused compares
	 * an engine's key against this entry.
	 */
	private static Map<Integer, String> viewUrls = Collections.synchronizedMap(new HashMap<Integer, String>());
	/**
	 * Entries are weakly keyed by the URI string, so an entry can vanish once its key object is
	 * unreachable; each engine keeps its own strong reference to the lock it received.
	 */
	private static Map<String, ReentrantLock> uriLocks = new WeakHashMap<String, ReentrantLock>();
	/**
	 * Global pause flag, also used as the monitor that waitIfPaused waits on and resume notifies.
	 */
	private static AtomicBoolean paused = new AtomicBoolean(false);
	/**
	 * Maps a load key to the engines waiting for that load; an entry present means some engine is
	 * already loading that key.
	 */
	private static final Map<String, Set<RecyclingLoadImageEngine>> pendingEngines = new WeakHashMap<String, Set<RecyclingLoadImageEngine>>();

	protected final RecyclingImageView imageView;
	final String uri;
	protected final LoadOptions options;
	protected final ImageLoadingListener listener;
	final String imageKey;
	private final ReentrantLock uriLock;

	/**
	 * Built only when the engine is constructed on the main thread, so it posts to that thread's
	 * looper; otherwise it stays null and results run on the worker.
	 */
	private Handler handler;

	public RecyclingLoadImageEngine(RecyclingImageView imageView, String uri,
			LoadOptions options, ImageLoadingListener listener, String imageKey) {
	
		this.imageView = imageView;
		this.uri = uri;
		this.options = options;
		this.listener = listener;
		this.imageKey = imageKey;

		// Lookup and insert happen under the map's monitor, so two engines built at once for the
		// same URI end up with the same lock.
		synchronized (uriLocks) {
			ReentrantLock lock = uriLocks.get(uri);
			if (lock == null) {
				lock = new ReentrantLock();
				uriLocks.put(uri, lock);
			}
			uriLock = lock;
		}

		if (Methods.isMainThread()) {
			this.handler = new Handler();
		} else {
			this.handler = null;
		}
	}

	/**
	 * Returns true when run should stop: the wait was interrupted, or, once any pause ends, the
	 * view has moved on to another image.
	 */
	private boolean waitIfPaused() {
		synchronized (paused) {
			while (paused.get()) {
				try {
					paused.wait();
				} catch (InterruptedException e) {
					return true;
				}
			}
		}
		return isViewReused();
	}

	/**
	 * A null view never counts as reused, but a view with no entry does, since equals(null) is
	 * false; on reuse the listener is told onLoadingCancelled as a side effect.
	 */
	final boolean isViewReused() {
		if (imageView == null) {
			return false;
		}
		String currentCacheKey = getViewUrl(imageView);
		boolean imageViewWasReused = !imageKey.equals(currentCacheKey);
		if (imageViewWasReused) {
			listener.onLoadingCancelled(uri, imageView, options);
		}
		return imageViewWasReused;
	}

	private static boolean isInterrupted() {
		// Thread.interrupted clears the interrupt flag as it reads it, so a second check right
		// after returns false.
		if (Thread.interrupted()) {
			return true;
		}
		return false;
	}

	private static String buildKey(RecyclingLoadImageEngine engine) {
		// Same layout as the key run builds inline: image key, an asterisk, then the options'
		// parameter string.
		return new StringBuilder(engine.imageKey).append("*")
				.append(engine.options.parameterKeyString()).toString();
	}

	private static void postComplete(RecyclingLoadImageEngine engine,
			Drawable drawable) {
		if (isInterrupted()) {
			return;
		}
		engine.post(new RunnableComplete(engine, drawable));
	}

	private static void postFailure(RecyclingLoadImageEngine engine,
			final FailType type, final Throwable error) {
		if (isInterrupted()) {
			return;
		}
		engine.post(new RunnableFailure(engine, type, error));
	}

	// Off the main thread, results go through the handler when there is one.
	private void post(Runnable r) {
		// On the main thread, or with no handler, the runnable runs at once on the calling thread.
		if (Methods.isMainThread() || handler == null) {
			r.run();
			return;
		}
		if (handler != null) {
			handler.post(r);
		}
	}

	private static String getViewUrl(ImageView imageView) {
		if (imageView != null) {
			return viewUrls.get(imageView.hashCode());
		}
		return null;
	}

	static void setViewUrl(ImageView imageView, String url) {
		if (imageView != null) {
			viewUrls.put(imageView.hashCode(), url);
		}
	}

	static void clearViewUrl(ImageView imageView) {
		if (imageView != null) {
			viewUrls.remove(imageView.hashCode());
		}
	}

	/**
	 * 锁指定 source url
	 */
	private static ReentrantLock getUriLock(String uri) {
		ReentrantLock lock = uriLocks.get(uri);
		if (lock == null) {
			lock = new ReentrantLock();
			uriLocks.put(uri, lock);
		}
		return lock;
	}

	public static void pause() {
		// No monitor is needed here because nothing has to be woken; threads that reach
		// waitIfPaused afterwards block until resume.
		paused.set(true);
	}

	public static void resume() {
		// Clearing and notifying under the monitor keeps a waiter from missing the wake-up between
		// its flag check and its wait.
		synchronized (paused) {
			paused.set(false);
			paused.notifyAll();
		}
	}

	@Override
	public void run() {
		if (waitIfPaused())
			return;

		String key = new StringBuilder(imageKey).append("*")
				.append(this.options.parameterKeyString()).toString();
		// Engines with the same key share one load; later ones only wait for its result.
		synchronized (pendingEngines) {
			Set<RecyclingLoadImageEngine> engines = pendingEngines.get(key);
			// Returning here leaves this engine in the set, so it gets its result from the loading
			// engine's final loop.
			if (engines != null) {
				engines.add(this);
				return;
			} else {
				engines = new HashSet<RecyclingLoadImageEngine>();
				engines.add(this);
				pendingEngines.put(key, engines);
			}
		}

		// Held for the whole load so engines with the same URI but different option keys do not
		// fetch or decode it at once; finally releases it on every error.
		uriLock.lock();

		FailType type = FailType.SUCCESS;
		Drawable d = null;
		Throwable error = null;
		try {
			switch (RecyclingUtils$Scheme.ofUri(uri)) {
			case HTTP:
			case HTTPS:
				// Only network loads receive the handler and listener, so only they can report
				// progress through them.
				d = RecyclingUtils.loadDrawable(uri, options, handler, listener);
				break;
			case FILE:
				d = RecyclingUtils.decodeFileToDrawable2(Uri.decode(uri), options);
				break;
			case CONTENT:
				if (uri.startsWith("content://com.android.contacts/contacts")) {
					d = RecyclingUtils.decodeStreamToDrawable(uri,
							RecyclingUtils.openContactPhotoStream(uri), options);
				} else {
					d = RecyclingUtils.decodeStreamToDrawable(uri,
							RecyclingUtils.openContentStream(uri), options);
				}
				break;
			case ASSETS:
				d = RecyclingUtils.decodeStreamToDrawable(uri,
						RecyclingUtils.openAssetStream(uri), options);
				break;
			case DRAWABLE:
				d = RecyclingUtils.decodeUriToDrawable(uri, options);
				break;
			default:
				throw new UnsupportedOperationException(String.format(UNSUPPORTED_SCHEME_MESSAGE, uri));
			}
			// Only IRecyclingDrawable results are cached, and the store is posted like a result,
			// so with a handler it runs on the handler's thread.
			if (!options.noCache && d instanceof IRecyclingDrawable) {
				final IRecyclingDrawable drawable = (IRecyclingDrawable) d;
				post(new CacheDrawableRunnable(this, drawable));
			}
		} catch (RecyclingUtils$ImageLoadException e) {
			// Network-denied and download-not-allowed codes get their own fail types, and only the
			// latter is not printed; any other code becomes UNKNOWN.
			if (e.errorCode == RecyclingUtils$ImageLoadException.NETWORK_DENIED_CODE) {
				e.printStackTrace();
				type = FailType.NETWORK_DENIED;
			}
			else if(e.errorCode == RecyclingUtils$ImageLoadException.DOWNLOAD_NOT_ALLOWED_CODE){
				type = FailType.DONOT_ALLOW_DOWNLOAD;
			} 
			else {
				e.printStackTrace();
				type = FailType.UNKNOWN;
			}
			error = e;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			type = FailType.UNKNOWN;
			error = e;
		} catch (IOException e) {
			e.printStackTrace();
			if (FailReason.isDiskNoSpace(e)) {
				type = FailType.DISK_NO_SPACE;
			} else {
				type = FailType.IO_ERROR;
			}
			error = e;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			type = FailType.OUT_OF_MEMORY;
			error = e;
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
			type = FailType.UNKNOWN;
			error = e;
		} catch (Throwable e) {
			e.printStackTrace();
			type = FailType.UNKNOWN;
			error = e;
		} finally {
			uriLock.unlock();
		}
		// A null drawable without an exception stays a success unless createMemory is set; for
		// example, with createMemory false, listeners get onLoadingComplete with a null drawable.
		if (type == FailType.SUCCESS && d == null) {
			if (options.createMemory)
				type = FailType.UNKNOWN;
		}

		synchronized (pendingEngines) {
			// One result fans out to every engine that joined; interruption of this thread skips
			// all remaining deliveries, and removing the key lets the next engine for it start a
			// fresh load.
			final Set<RecyclingLoadImageEngine> engines = pendingEngines.get(key);
			for (RecyclingLoadImageEngine engine : engines) {
				if (engine.isViewReused() || Thread.currentThread().isInterrupted()) {
					continue;
				}

				Runnable r;
				if (type != FailType.SUCCESS) {
					if (Thread.currentThread().isInterrupted())
						continue;
					r = new RunnableFailure(engine, type, error);
				} else {
					if (Thread.currentThread().isInterrupted())
						continue;
					r = new RunnableComplete(engine, d);
				}
				engine.post(r);
			}
			pendingEngines.remove(key);
		}

	}

}
