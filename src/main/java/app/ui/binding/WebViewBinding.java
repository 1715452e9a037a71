/*
 * View binding for a FrameLayout that must contain a WebView. inflate builds the layout from a
 * fixed id and passes the new root to bind. bind looks up the WebView and throws a
 * NullPointerException with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    private WebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public @NonNull
    FrameLayout getRoot() {
        // The inflated FrameLayout given to bind.
        return rootView;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {

        int id = 2131362902;
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
        // Only one child is required, so a failed lookup is reported immediately by resource name.
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new WebViewBinding((FrameLayout) rootView, webView);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than the parent.
        // Attaching is then done by addView below.
        View root = inflater.inflate(2131558494, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
