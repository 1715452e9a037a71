/*
 * Provides a transition that leaves the view untouched and returns false, shared as one static
 * instance. A factory hands out that same instance for every data source. The unchecked casts let
 * the single instance serve any resource type R, since transition ignores its arguments.
 */
package app.image.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Transition<R> {
    static final NoTransition<?> instance = new NoTransition<>();
    private static final TransitionFactory<?> factory = new NoTransitionFactory();

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) instance;
        }
    }

    public static <R> Transition<R> getInstance() {
        return (Transition<R>) instance;
    }

    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) factory;
    }

    @Override
    public boolean transition(R current, Transition.ViewAdapter adapter) {
        // Returns false and never touches the adapter.
        return false;
    }
}
