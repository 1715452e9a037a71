/*
 * Shows attribution texts whose links can be tapped and, when AppUtils allows it, pushes the
 * content down by the window's top inset. The view binding is created in onCreateView and cleared
 * in M0, and getBinding fails on null, so every helper that uses it may run only between those two
 * points; onCreateView therefore sets the binding before calling setupInsets and
 * setupLinkMovement.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.dormerio.teo.birthdayremember.R;
import com.google.android.material.transition.MaterialSharedAxis;

import databinding.AttributionFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import util.Analytics;
import util.AppUtils;

public final class AttributionFragment extends Fragment {

    private AttributionFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AttributionFragmentBinding.inflate(inflater, container, false);

        R1(new MaterialSharedAxis(1, true));
        a2(new MaterialSharedAxis(1, false));
        setupInsets();
        setupLinkMovement();

        LinearLayout root = getBinding().getRoot();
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

    private final AttributionFragmentBinding getBinding() {
        AttributionFragmentBinding attributionFragmentBinding = binding;
        // Throws a NullPointerException when the binding is null, such as after M0 has run.
        Intrinsics.checkNotNull(attributionFragmentBinding);
        return attributionFragmentBinding;
    }

    private final void setupLinkMovement() {
        // LinkMovementMethod makes links inside each text view respond to taps; without it they
        // show but do nothing.
        getBinding().mainAttribution.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().secondaryAttribution.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().extraAttribution.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private final void setupInsets() {
        if (AppUtils.shouldApplyWindowInsets()) {
            // When AppUtils returns false, no listener is set and the padding stays as the layout
            // defines it.
            ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), (view, windowInsets) -> {
                return applyInsets(AttributionFragment.this, view, windowInsets);
            });
        }
    }

    // Moves the content below the top inset, plus the regular padding
    private static final WindowInsetsCompat applyInsets(AttributionFragment fragment, View view, WindowInsetsCompat insets) {
        int statusBarInset = insets.f(WindowInsetsCompat.Type.e()).b;
        // Example: an inset of 24 px and a padding_double of 32 px give a top padding of 56 px;
        // because the sum starts from the fixed dimension and not from the current padding,
        // repeated inset passes do not pile up.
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
}
