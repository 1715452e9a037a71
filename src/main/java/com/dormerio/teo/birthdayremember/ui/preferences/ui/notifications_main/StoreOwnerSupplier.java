/*
 * Casts whatever the wrapped supplier's s() returns to r0_2; a result of another type throws
 * ClassCastException. NotificationsFragment wraps a FragmentSupplier with it.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import androidx.lifecycle.r0_2;

import ji.q_2;

public final class StoreOwnerSupplier extends q_2 implements ii.a_2 {
        final ii.a_2 supplier;


        @Override
        public final r0_2 s() {
                return (r0_2)this.supplier.s();
        }

        public StoreOwnerSupplier(ii.a_2 supplier) {
                super(0);
                this.supplier = supplier;
        }
}
