/*
 * Singleton block for a PopUpToBuilder that marks the pop as inclusive, so the target destination
 * is removed along with everything above it; HomeNavOptions uses it for home.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PopUpToInclusive extends Lambda implements Function1 {
    public static final PopUpToInclusive INSTANCE = new PopUpToInclusive();

    PopUpToInclusive() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        setPopUpToInclusive((PopUpToBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void setPopUpToInclusive(PopUpToBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
        builder.setInclusive(true);
    }
}
