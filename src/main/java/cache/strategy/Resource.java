package cache.strategy;

/**
 * A resource that wraps a value.
 *
 * @param <Z> The type of the wrapped value.
 */
public interface Resource<Z> {

    /** Returns the {@link Class} of the wrapped resource. */
    Class<Z> getResourceClass();

    /**
     * Returns the wrapped resource.
     */
    Z get();

    /** Returns the size of the wrapped resource. */
    int getSize();

    /**
     * Releases the wrapped resource.
     */
    void recycle();

}
