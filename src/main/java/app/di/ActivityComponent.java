package app.di;

/**
 * Groups the activity-level injector interfaces into a single component type.
 */
public abstract class ActivityComponent implements
        Y9.b_2,
        da.a_2.a_3,
        da.b_2.d_2,
        fa.a_2 {
}
