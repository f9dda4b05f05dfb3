/*
 * Walks the request array in two passes to serve one image through the loader and report to the
 * response. The first pass gives each request that is not type 5 or 6 to loadRequest and stops
 * when it returns true. For type 5 or 6 it serves a cached entry at once and reports success. If
 * the first pass finishes, the second pass starts loading the first type 5 or 6 request that
 * allows download and leaves reporting to its callback.
 */
package com.meltavex.mini.android.img;

final class MultiImageLoader$1
        implements Runnable {

    @Override
    public final void run() {
        ImageLoader$Request allRequests[] = requests;
        int len = allRequests.length;
        boolean needWait = false;
        for (int i = 0; i < len; i++) {
            ImageLoader$Request request = allRequests[i];
            if (request == null)
                continue;
            if (request.type() != 5 && request.type() != 6) {
                // A true result ends run here, and the callback reports later. On false the loop
                // moves on to the next request.
                if (loader.loadRequest(request, new MultiImageLoader$1$1(this, request))) {
                    return;
                }
            }
            else {
                request.type();
                ImageLoaderUtils.BitmapCache cache = loader.getCachedEntry(request);
                if (cache != null) {
                    loader.doLoad(request, cache);
                    response.onSuccess();
                    return;
                }
            }
        }

        // nothing was served yet: load the first loadable request of type 5 or 6
        allRequests = requests;
        len = allRequests.length;
        for (int i = 0; i < len; i++) {
            ImageLoader$Request request = allRequests[i];
            // Skips nulls, requests barred from downloading and any type other than 5 or 6, so
            // only one download is ever started per run.
            if (request == null || !request.isDownloadAllowed() || request.type() != 5 && request.type() != 6) {
                continue;
            }
            loader.loadRequest(request, new MultiImageLoader$1$2(this, request));
            needWait = true;
            break;

        }

        // Reached with needWait false when no request qualified, e.g. all null or none allowing
        // download, so completion is reported at once.
        if (!needWait) {
            response.onComplete();
        }
    }

    private ImageLoader$Request[] requests;

    private ImageLoader loader;

    MultiImageLoader$MultiImageResponse response;
}
