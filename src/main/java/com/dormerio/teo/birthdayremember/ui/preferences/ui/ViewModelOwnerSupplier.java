/*
 * Adapts a zero-argument function into one typed to return a ViewModelStoreOwner; a result of
 * another type throws ClassCastException on invoke.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerSupplier extends Lambda implements Function0 {
    public ViewModelOwnerSupplier(Function0 supplier) {
        super(0);
        this.supplier = supplier;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.supplier.invoke();
    }

    final Function0 supplier;
}
