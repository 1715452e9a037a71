/*
 * Gives s0_2.b the q0_2 for the view model by resolving the shared owner through s0_2.a and
 * returning that r0_2's p(). It receives the same owner object as CreationExtrasSupplier and
 * FactorySupplier, so all three refer to one source.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import androidx.fragment.app.s0_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.r0_2;

import ji.q_2;

import vh.f_2;

public final class ViewModelStoreSupplier extends q_2 implements ii.a_2 {
        final f_2 owner;


        @Override
        public final q0_2 s() {
                r0_2 storeOwner = s0_2.a(this.owner);
                return storeOwner.p();
        }

        public ViewModelStoreSupplier(f_2 owner) {
                super(0);
                this.owner = owner;
        }
}
