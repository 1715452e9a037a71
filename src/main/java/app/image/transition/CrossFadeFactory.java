/*
 * Picks image transitions by Glide data source. Results from the memory cache get the shared no-op
 * transition, and every other source gets a cross-fade. The cross-fade is created on first need
 * and then reused, with its duration and cross-fade flag fixed when the factory is constructed.
 */
package app.image.transition;

import com.bumptech.glide.load.DataSource;

public class CrossFadeFactory implements TransitionFactory {
    /**
     * Null until first needed; after that, every build for a source other than the memory cache
     * returns this same instance.
     */
    private CrossFadeTransition cachedTransition;
    private final boolean crossFade;
    private final int duration;

    public static class CrossFadeFactoryBuilder {
        private boolean crossFade;
        private final int duration;

        public CrossFadeFactoryBuilder(int duration) {
            this.duration = duration;
        }

        /**
         * Passes the stored duration and crossFade value straight to the factory's constructor.
         */
        public CrossFadeFactory build() {
            return new CrossFadeFactory(this.duration, this.crossFade);
        }
    }

    protected CrossFadeFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    private Transition createCrossFadeTransition() {
        if (this.cachedTransition == null) {
            this.cachedTransition = new CrossFadeTransition(this.duration, this.crossFade);
        }
        return this.cachedTransition;
    }

    // Images served from the memory cache are shown without fading.
    @Override
    public Transition build(DataSource dataSource, boolean isFirstResource) {
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.getInstance() : createCrossFadeTransition();
    }
}
