/*
 * Binds a root ConstraintLayout and the WebView found in it by id; bind throws with the id's
 * resource name when the WebView is absent, and a root of another type fails the cast.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnotro.downloader.R;

public final class WebViewBinding {
    public final ConstraintLayout rootView;

    public final WebView webView;

    public WebViewBinding(ConstraintLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WebViewBinding bind(View rootView) {
        int id = R.id.webView;
        WebView webView = rootView.findViewById(id);
        if (webView != null) {
            return new WebViewBinding((ConstraintLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
