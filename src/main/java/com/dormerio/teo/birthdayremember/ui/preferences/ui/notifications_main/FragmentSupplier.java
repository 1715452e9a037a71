/*
 * Returns the fragment it was built with from s(). NotificationsFragment wraps itself with this
 * class and hands it to StoreOwnerSupplier, which casts the result to r0_2.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import androidx.fragment.app.Fragment;

import ji.q_2;

public final class FragmentSupplier extends q_2 implements ii.a_2 {
        final Fragment fragment;


        @Override
        public final Fragment s() {
                return this.fragment;
        }

        public FragmentSupplier(Fragment fragment) {
                super(0);
                this.fragment = fragment;
        }
}
