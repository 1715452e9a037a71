/*
 * Runnable that starts the settings fragment's postponed enter transition; SettingsFragment runs
 * it once, just before its view is first drawn.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import android.view.View;

public final class DeferredFragmentAction implements Runnable {
@Override
public final void run() {
        this.fragment.startPostponedEnterTransition();
        }

final View view;
final SettingsFragment fragment;

public DeferredFragmentAction(View view, SettingsFragment fragment) {
        this.view = view;
        this.fragment = fragment;
        }
        }
