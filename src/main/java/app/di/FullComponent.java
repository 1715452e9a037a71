package app.di;

import main.MainActivityInjector;

import premium.PremiumActivityInjector;

/**
 * Groups several injector interfaces so one component serves all of them.
 */
public abstract class FullComponent implements
    MainActivityInjector,
    PremiumActivityInjector,
    Y9.a_2,
    ca.a_2.a_3,
    ca.e_2,
    da.g_2.a_2,
    fa.a_2 {
}
