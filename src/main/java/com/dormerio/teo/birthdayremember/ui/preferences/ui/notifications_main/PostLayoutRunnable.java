/*
 * Runnable that NotificationsFragment.e1 hands to i0_2.a together with its view. run() calls h2()
 * on the fragment.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import android.view.View;

public final class PostLayoutRunnable implements Runnable {
        final View view;
        final NotificationsFragment fragment;

        @Override
        public final void run() {
                fragment.h2();
        }

        public PostLayoutRunnable(View view, NotificationsFragment fragment) {
                this.view = view;
                this.fragment = fragment;
        }
}
