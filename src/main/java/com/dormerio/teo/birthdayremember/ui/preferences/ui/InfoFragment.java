/*
 * Runs the app's information screen: it shows a version label, moves to the web view and
 * attribution screens through navigation, starts the open source license activity, opens social
 * pages with view intents and starts an email chooser for feedback. The view binding lives from
 * onCreateView until M0 and getBinding fails outside that span, so all listener and inset setup
 * happens in onCreateView after the binding is set. Before each navigation, setupSharedTransitions
 * builds new transition objects for the fragment.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.transition.Transition;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.transition.MaterialSharedAxis;

import databinding.InfoFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import util.Analytics;
import util.AppUtils;

public final class InfoFragment extends Fragment {

    private InfoFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InfoFragmentBinding.inflate(inflater, container, false);

        R1(new MaterialSharedAxis(1, true));
        a2(new MaterialSharedAxis(1, false));
        setupInsets();

        // The version text is the literal passed here; nothing reads it from the installed
        // package.
        getBinding().versionText.setText(getString(R.string.version, "4.4.1"));
        setupNavigationListeners();
        setupSocialListeners();

        NestedScrollView root = getBinding().getRoot();
        return root;
    }

    @Override
    public void M0() {
        super.M0();
        binding = null;
    }

    @Override
    public void a1() {
        super.a1();
        Analytics.INSTANCE.logScreenView(this);
    }

    private final InfoFragmentBinding getBinding() {
        InfoFragmentBinding infoFragmentBinding = binding;
        Intrinsics.checkNotNull(infoFragmentBinding);
        return infoFragmentBinding;
    }

    // Opens the page in the Facebook app when it is installed, else in the browser
    private final String getFacebookUrl() {
        String url;
        try {
            // API 33 and later take the PackageInfoFlags overload; older releases use the int
            // flags overload.
            if (AppUtils.isAtLeastTiramisu()) {
                // The returned info is ignored: the call only checks that the app is installed,
                // throwing NameNotFoundException when it is not.
                K1().getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.PackageInfoFlags.of(0L));
            } else {
                K1().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            }
            // The app-specific scheme carries the page's web address as its href parameter.
            url = "fb://facewebmodal/f?href=https://www.facebook.com/examplepage/";
        } catch (PackageManager.NameNotFoundException e) {
            // A missing app only prints the stack trace; the fallback below then points to the
            // same page on the web.
            e.printStackTrace();
            url = "https://www.facebook.com/examplepage/";
        }
        return url;
    }

    private final void setupInsets() {
        if (AppUtils.shouldApplyWindowInsets()) {
            ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), (view, windowInsets) -> {
                return applyInsets(InfoFragment.this, view, windowInsets);
            });
        }
    }

    // Moves the content below the top inset, plus the regular padding
    private static final WindowInsetsCompat applyInsets(InfoFragment fragment, View view, WindowInsetsCompat insets) {
        int statusBarInset = insets.f(WindowInsetsCompat.Type.e()).b;
        // Example: an inset of 24 px with a padding_double of 32 px sets the top padding to 56 px
        // and keeps the other three sides; the sum restarts from the dimension on every pass, so
        // repeats do not accumulate.
        int topPadding = statusBarInset +
            fragment.Y().getDimensionPixelSize(R.dimen.padding_double);

        view.setPadding(
            view.getPaddingLeft(),
            topPadding,
            view.getPaddingRight(),
            view.getPaddingBottom()
        );

        return insets;
    }

    private final void setupNavigationListeners() {
        // The web page button here and the social web page button below lead to the same
        // navigation, with the same argument 4.
        getBinding().webPageButton.setOnClickListener(view -> {
            openWebViewSettings(InfoFragment.this, view);
        });
        getBinding().ossLicensesButton.setOnClickListener(view -> {
            openOssLicenses(InfoFragment.this, view);
        });
        getBinding().attributionButton.setOnClickListener(view -> {
            openAttribution(InfoFragment.this, view);
        });
    }

    private static final void openWebViewSettings(InfoFragment fragment, View view) {
        // setupSharedTransitions runs before navigate, so the new transition objects are on the
        // fragment when the navigation starts.
        fragment.setupSharedTransitions();
        InfoFragmentDirections.ActionWebView directions =
            InfoFragmentDirections.actionInfoFragmentToWebViewFragmentPreferences(4);
        FragmentKt.findNavController(fragment).navigate(directions);
    }

    private static final void openOssLicenses(InfoFragment fragment, View view) {
        // Starts a separate activity directly, so no shared transitions are set up for this
        // button.
        Intent intent = new Intent(fragment.K1(), OssLicensesMenuActivity.class);
        fragment.startActivity(intent);
    }

    private static final void openAttribution(InfoFragment fragment, View view) {
        fragment.setupSharedTransitions();
        NavDirections directions =
            InfoFragmentDirections.actionInfoFragmentToAttributionFragment();
        FragmentKt.findNavController(fragment).navigate(directions);
    }

    private final void setupSocialListeners() {
        // Each social button fires a view intent and then logs a social click under its own label;
        // the email button logs nothing.
        getBinding().facebookButton.setOnClickListener(view -> {
            openFacebook(InfoFragment.this, view);
        });
        getBinding().instagramButton.setOnClickListener(view -> {
            openInstagram(InfoFragment.this, view);
        });
        getBinding().twitterButton.setOnClickListener(view -> {
            openTwitter(InfoFragment.this, view);
        });
        getBinding().pinterestButton.setOnClickListener(view -> {
            openPinterest(InfoFragment.this, view);
        });
        getBinding().youtubeButton.setOnClickListener(view -> {
            openYoutube(InfoFragment.this, view);
        });
        getBinding().webPageSocialButton.setOnClickListener(view -> {
            openWebViewPreferences(InfoFragment.this, view);
        });
        getBinding().emailButton.setOnClickListener(view -> {
            sendEmailFeedback(InfoFragment.this, view);
        });
    }

    private static final void openFacebook(InfoFragment fragment, View view) {
        String facebookUrl = fragment.getFacebookUrl();
        // The url is chosen on each tap, so an app installed or removed while the screen is open
        // is taken into account.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(facebookUrl));
        fragment.startActivity(intent);
        Analytics.INSTANCE.logSocialClick("facebook");
    }

    private static final void openInstagram(InfoFragment fragment, View view) {
        // Unlike Facebook, the remaining social pages always open their fixed web address, with no
        // check for an installed app.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/exampleapp/"));
        fragment.startActivity(intent);
        Analytics.INSTANCE.logSocialClick("instagram");
    }

    private static final void openTwitter(InfoFragment fragment, View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/example_handle"));
        fragment.startActivity(intent);
        Analytics.INSTANCE.logSocialClick("twitter");
    }

    private static final void openPinterest(InfoFragment fragment, View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.pinterest.com/exampleapp"));
        fragment.startActivity(intent);
        Analytics.INSTANCE.logSocialClick("pinterest");
    }

    private static final void openYoutube(InfoFragment fragment, View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/@example_channel"));
        fragment.startActivity(intent);
        Analytics.INSTANCE.logSocialClick("youtube");
    }

    private static final void openWebViewPreferences(InfoFragment fragment, View view) {
        fragment.setupSharedTransitions();
        InfoFragmentDirections.ActionWebView directions =
            InfoFragmentDirections.actionInfoFragmentToWebViewFragmentPreferences(4);
        FragmentKt.findNavController(fragment).navigate(directions);
    }

    private static final void sendEmailFeedback(InfoFragment fragment, View view) {
        Intent sendIntent = new Intent("android.intent.action.SENDTO");
        // SENDTO with a bare mailto address limits the chooser to apps that handle email; the
        // recipient comes from EXTRA_EMAIL.
        sendIntent.setData(Uri.parse("mailto:"));
        sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@app-support.example"});
        Intent shareIntent = Intent.createChooser(sendIntent, fragment.Y().getString(R.string.mail_chooser_title));
        fragment.startActivity(shareIntent);
    }

    private final void setupSharedTransitions() {
        // Axis 1 is the Y axis of MaterialSharedAxis; the forward instance gets Z(600L) before
        // being passed to S1, while the backward one for Z1 keeps its defaults.
        MaterialSharedAxis enterTransition = new MaterialSharedAxis(1, true);
        ((Transition) enterTransition).Z(600L);
        S1(enterTransition);
        Z1(new MaterialSharedAxis(1, false));
    }
}
