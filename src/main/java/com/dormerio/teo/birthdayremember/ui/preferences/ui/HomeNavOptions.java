/*
 * Singleton navigation-options block for a NavOptionsBuilder. It pops the back stack up to the
 * home destination, and PopUpToInclusive makes that pop remove the home destination as well.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import androidx.navigation.NavOptionsBuilder;

import com.dormerio.teo.birthdayremember.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HomeNavOptions extends Lambda implements Function1 {
    public static final HomeNavOptions INSTANCE = new HomeNavOptions();

    HomeNavOptions() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        configureNavOptions((NavOptionsBuilder) obj);
        // The Function1 contract needs a return value, and Unit stands for none.
        return Unit.INSTANCE;
    }

    public final void configureNavOptions(NavOptionsBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
        builder.popUpTo(R.id.homeFragment, PopUpToInclusive.INSTANCE);
    }
}
