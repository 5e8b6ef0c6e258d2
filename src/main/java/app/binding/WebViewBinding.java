package app.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root layout and its web view.
 */
public final class WebViewBinding {
    public final ConstraintLayout rootView;

    public final WebView webView;

    public WebViewBinding(ConstraintLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }
}
