/*
 * Lets the fragment component inject the web view fragment's fields through one method.
 */
package webview;

import com.dormerio.teo.birthdayremember.ui.others.WebViewFragment;

/**
 * HiltOthersFragment.injectFragment casts the fragment component to this type.
 */
public interface WebViewFragmentInjector {

    void injectWebViewFragment(WebViewFragment fragment);
}
