/*
 * Zero-argument function that returns the fragment it was built with; SettingsFragment passes
 * itself, making it the source of its own view model owner.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentSupplier extends Lambda implements Function0 {
    public ParentFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    final Fragment fragment;
}
