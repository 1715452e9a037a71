package app.di;

/**
 * Groups the receiver-level interfaces into a single component type.
 */
public abstract class ReceiverComponent implements
    Y9.e_2,
    ca.c_2.d_2,
    fa.a_2 {
}
