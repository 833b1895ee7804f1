package cyvato.caipuzuofa2.fragment;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley's in-memory image cache: the least recently used bitmaps go first once an eighth of the
 * app's memory (counted in KB) is filled.
 */
public class SLruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public SLruBitmapCache() {
        // Maximum size in KB, the unit of sizeOf. A 256 MB heap gives 262144 KB / 8 = 32768 KB.
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Counted in KB; a bitmap under 1 KB counts as 0.
        return value.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
