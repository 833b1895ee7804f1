package app.core;

import android.content.Context;
import android.widget.ImageView;

import cyvato.caipuzuofa2.SApplicationController;

/**
 * Loads an image URL into an ImageView through the app's Volley image loader.
 */
public class ImageLoader {
    public static void load(Context context, ImageView view, String url) {
        // Both the default and the error image are 0, so the view keeps what it showed until the
        // image arrives, and also on failure.
        SApplicationController.getApp().getImageLoader().get(url,
                com.android.volley.toolbox.ImageLoader.getImageListener(view, 0, 0));
    }
}
