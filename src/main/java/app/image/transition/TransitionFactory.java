/*
 * Declares how to pick a Transition from a Glide DataSource and a first-resource flag.
 */
package app.image.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
