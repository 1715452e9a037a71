package app.image.transition;

import L5.a_2;

public interface TransitionFactory<R> {
    /**
     * Picks a transition from the data source and the first-resource flag.
     */
    Transition<R> build(a_2 dataSource, boolean isFirstResource);
}
