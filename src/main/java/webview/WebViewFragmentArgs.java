/*
 * Carries the web view's two navigation arguments: fromBundle reads them from a Bundle once, and
 * the getters return the stored values unchanged.
 */
package webview;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * The web view's arguments as the actions that open it put them: the page to show (urlAction)
 * and, for urlAction 3, the address itself (myBirthdayLink).
 */
public class WebViewFragmentArgs implements NavArgs {

    /**
     * The page choice read from the "urlAction" key; fromBundle never builds an instance without
     * that key, so this always holds a value that was really passed.
     */
    private final int action;

    @Nullable
    private final String url;

    private WebViewFragmentArgs(int action, @Nullable String url) {
        this.action = action;
        this.url = url;
    }

    /**
     * urlAction is required; myBirthdayLink may be absent or null.
     */
    public static WebViewFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read, so values the bundle unparcels resolve against
        // the app's classes.
        bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("urlAction")) {
            throw new IllegalArgumentException("Required argument \"urlAction\" is missing and does not have an android:defaultValue");
        }
        return new WebViewFragmentArgs(bundle.getInt("urlAction"), bundle.getString("myBirthdayLink"));
    }

    public int getAction() {
        return action;
    }

    @Nullable
    public String getUrl() {
        return url;
    }
}
