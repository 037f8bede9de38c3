/*
 * A lazily created singleton that owns one request queue, a memory-sized bitmap cache and a loader
 * reading through that cache. Every request passes through addToRequestQueue, whatever alias is
 * called. cancelAll and clearCache act on state shared by service calls and images alike.
 */
package app.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import b1.mobile.android.AppContext;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, for service calls and images alike, with the image loader
 * and its in-memory bitmap cache.
 */
public class ImageManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ImageManager instance;

    /**
     * A request kept back until a logon has succeeded.
     */
    public Request pendingRequest;

    private final RequestQueue requestQueue;

    private final LruCache<String, Bitmap> bitmapCache;

    private final CachingImageLoader imageLoader;

    private ImageManager(Context context) {
        // Volley.newRequestQueue starts the queue at once and sends through OkHttpStack.
        requestQueue = Volley.newRequestQueue(context, new OkHttpStack());
        // The limit is in bytes, an eighth of the heap limit: a 256 MB heap allows 32 MB of
        // bitmaps, with sizeOf giving each bitmap's byte count.
        bitmapCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        // The loader reads and writes the cache by the key it builds from the URL, and evicts
        // least recently used bitmaps when the limit is reached.
        imageLoader = new CachingImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return bitmapCache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                bitmapCache.put(url, bitmap);
            }
        });
    }

    public static synchronized ImageManager getInstance() {
        if (instance == null) {
            // Built from the application context, so no activity is held by the singleton.
            instance = new ImageManager(AppContext.getApplication());
        }
        return instance;
    }

    public void addToRequestQueue(Request request) {
        // The single entry point; the aliases below all reach it.
        requestQueue.add(request);
    }

    public void addRequest(Request request) {
        addToRequestQueue(request);
    }

    public void add(Request request) {
        addToRequestQueue(request);
    }

    public void addToQueue(Request request) {
        addToRequestQueue(request);
    }

    public void execute(Request request) {
        addToRequestQueue(request);
    }

    public void setPendingRequest(Request request) {
        // Only stores the request; sending it later is up to the caller.
        pendingRequest = request;
    }

    public CachingImageLoader getImageLoader() {
        return imageLoader;
    }

    public void cancelAll() {
        // The filter accepts every request, so service calls are cancelled along with image loads.
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /**
     * Drops the cached bitmaps and the cached responses.
     */
    public void clearCache() {
        bitmapCache.evictAll();
        // The queue's response cache is cleared as well, so later requests go back to the network.
        requestQueue.getCache().clear();
    }

    public static class CachingImageLoader extends ImageLoader {

        public CachingImageLoader(RequestQueue queue, ImageCache imageCache) {
            super(queue, imageCache);
        }

        /**
         * Offline only a cached image is shown; otherwise the listener gets the error and shows its
         * placeholder.
         */
        public ImageContainer get(String requestUrl, ImageListener listener, boolean online) {
            // isCached with size 0 by 0 checks the same cache key that get(url, listener) uses, so
            // a hit here is served from memory.
            if (online || isCached(requestUrl, 0, 0)) {
                return get(requestUrl, listener);
            }
            listener.onErrorResponse(new VolleyError());
            // Returns null in this case, so callers must not rely on a container when offline.
            return null;
        }
    }
}
