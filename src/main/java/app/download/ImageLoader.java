package app.download;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.telnotro.downloader.MyApplication;
import com.telnotro.downloader.R;

/**
 * Loads an image into an ImageView with placeholder, error image and rounded corners.
 */
public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public static final b.c.a.q.f_2 requestOptions;
    public static final DisplayMetrics displayMetrics;

    static {
        b.c.a.q.a options = ((b.c.a.q.f_2) new b.c.a.q.f_2().d(b.c.a.m.s.k.a_4)).n(false);
        d.p.b.j.d(options, "RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)");
        requestOptions = (b.c.a.q.f_2) options;
        // Display metrics are read once, so the application instance must exist before first use.
        displayMetrics = MyApplication.Companion.getInstance().getResources().getDisplayMetrics();
    }

    /**
     * A null imageUrl stays null. Any value starting with "http", including https, is used
     * unchanged.
     */
    public final void loadImage(String imageUrl, int radiusDp, ImageView imageView) {
        d.p.b.j.e(imageView, "imageView");
        // The radius is given in dp and truncated to px: 8 dp at density 2.75 gives 22.
        b.c.a.m.u.c.y cornerTransform = new b.c.a.m.u.c.y((int)(displayMetrics.density * radiusDp));
        MyApplication application = MyApplication.Companion.getInstance();
        // Relative paths are resolved against the image host
        String url = imageUrl != null && !d.u.e_2.D(imageUrl, "http", false, 2) ? d.p.b.j.j("http://app.example/", imageUrl) : imageUrl;

        b.c.a.i_2 requestManager = b.c.a.b_2.d(application);
        requestManager.getClass();
        // The shared options are cloned per call so the static instance keeps no per-call
        // settings.
        new b.c.a.h_2<>(requestManager.b_4, requestManager, Drawable.class, requestManager.c_5).y(url)
                .a(((b.c.a.q.f_2) requestOptions.clone().i(R.drawable.placeholder).e(R.drawable.error)).o(cornerTransform, true)).x(imageView);
    }

}
