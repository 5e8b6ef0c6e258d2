/*
 * Loads images into ImageViews through Glide with rounded corners, disk caching of all variants
 * and fixed placeholder and error drawables.
 */
package app.download;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.telnotro.downloader.MyApplication;
import com.telnotro.downloader.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.data.api.AppApi;

public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * Shared base options; each load clones them so per-call placeholder and transform settings
     * stay out of the shared copy.
     */
    public static final RequestOptions requestOptions;
    public static final DisplayMetrics displayMetrics;

    static {
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        displayMetrics = MyApplication.Companion.getInstance().getResources().getDisplayMetrics();
    }

    public static void loadImage(String imageUrl, int radiusDp, ImageView imageView) {
        // Radius is given in dp and truncated to pixels, e.g. 8 dp at density 2.75 gives 22 px.
        RoundedCorners cornerTransform = new RoundedCorners((int)(displayMetrics.density * radiusDp));
        MyApplication application = MyApplication.Companion.getInstance();
        // Relative paths are resolved against the image host
        String url = imageUrl != null && !imageUrl.startsWith("http") ? AppApi.getBaseUrl() + imageUrl : imageUrl;

        // Bound to the application context, so loads are not tied to any activity lifecycle.
        RequestManager requestManager = Glide.with(application);
        requestManager.getClass();
        requestManager.load(url)
                .apply(requestOptions.clone().placeholder(R.drawable.placeholder).error(R.drawable.error).transform(cornerTransform)).into(imageView);
    }

}
