/*
 * Builds the value that NotificationsFragment passes to s0_2.b right after the
 * ViewModelStoreSupplier. If the wrapped supplier returns non-null, that result is used. Otherwise
 * it resolves the shared owner through s0_2.a: if the owner is an i_2, the result is its j(); if
 * not, the result is the constant n3.a_2.a_3.b.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import androidx.fragment.app.s0_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.r0_2;

import ji.q_2;

import vh.f_2;

public final class CreationExtrasSupplier extends q_2 implements ii.a_2 {
        /**
         * May be null. NotificationsFragment does pass null here, so for this screen the owner
         * path below always decides the result.
         */
        final ii.a_2 supplier;
        final f_2 owner;


        @Override
        public final n3.a_2 s() {
                ii.a_2 extrasFactory = supplier;
                n3.a_2 extras;
                if (extrasFactory != null) {
                        extras = (n3.a_2) extrasFactory.s();
                        if (extras != null) {
                                return extras;
                        }
                }

                // This owner object is the same one that ViewModelStoreSupplier and
                // FactorySupplier receive in NotificationsFragment's constructor, so all three
                // read from one source.
                r0_2 storeOwner = s0_2.a(owner);
                i_2 defaultsOwner;
                if (storeOwner instanceof i_2) {
                        defaultsOwner = (i_2) storeOwner;
                } else {
                        defaultsOwner = null;
                }

                // An owner that is not an i_2 still yields a value, the fixed constant, rather
                // than null.
                if (defaultsOwner != null) {
                        extras = defaultsOwner.j();
                } else {
                        extras = n3.a_2.a_3.b;
                }

                return extras;
        }

        public CreationExtrasSupplier(ii.a_2 supplier, f_2 owner) {
                super(0);
                this.supplier = supplier;
                this.owner = owner;
        }
}
