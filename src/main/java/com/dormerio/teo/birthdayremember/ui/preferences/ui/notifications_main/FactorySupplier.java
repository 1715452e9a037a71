/*
 * Builds the n0_2.b_2 that NotificationsFragment passes as the last argument to s0_2.b. It first
 * resolves the shared owner through s0_2.a and uses that owner's i() when the owner is an i_2 and
 * i() is non-null. In every other case it returns the fragment's own i(), which is passed to p_2.e
 * with the label defaultViewModelProviderFactory before being returned.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.s0_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.r0_2;

import ji.p_2;
import ji.q_2;

import vh.f_2;

public final class FactorySupplier extends q_2 implements ii.a_2 {
        final Fragment fragment;
        final f_2 owner;


        @Override
        public final n0_2.b_2 s() {
                r0_2 storeOwner = s0_2.a(owner);
                i_2 defaultsOwner;
                if (storeOwner instanceof i_2) {
                        defaultsOwner = (i_2) storeOwner;
                } else {
                        defaultsOwner = null;
                }

                // defaultsOwner is either null or already an i_2 at this point, so this test only
                // separates the null case, which goes straight to the fragment fallback.
                if (defaultsOwner instanceof i_2) {
                        n0_2.b_2 factory = defaultsOwner.i();
                        if (factory != null) {
                                return factory;
                        }
                }

                // Reached in two cases: when the owner is not an i_2, and when the owner's i()
                // returned null.
                n0_2.b_2 defaultFactory = fragment.i();
                p_2.e(defaultFactory, "defaultViewModelProviderFactory");
                return defaultFactory;
        }

        public FactorySupplier(Fragment fragment, f_2 owner) {
                super(0);
                this.fragment = fragment;
                this.owner = owner;
        }
}
