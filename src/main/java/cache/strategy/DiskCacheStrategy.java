package cache.strategy;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/**
 * A set of disk cache strategies.
 */
public abstract class DiskCacheStrategy {

    /** Writes only data that is not already cached to the cache. */
    public static final DiskCacheStrategy DATA =
            new DiskCacheStrategy() {
                @Override
                public boolean isDataCacheable(DataSource dataSource) {
                    // Data read from the data disk cache or memory cache is not written again.
                    // Data from every other source, including REMOTE and LOCAL, is written.
                    return dataSource != DataSource.DATA_DISK_CACHE
                            && dataSource != DataSource.MEMORY_CACHE;
                }

                @Override
                public boolean isResourceCacheable(
                        boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                    // Resources are never written under DATA. decodeCachedResource below also
                    // returns false, so they are not read back either.
                    return false;
                }

                @Override
                public boolean decodeCachedResource() {
                    return false;
                }

                @Override
                public boolean decodeCachedData() {
                    // Cached data is decoded, to match the data writes above.
                    return true;
                }
            };
    /** Caches nothing. */
    public static final DiskCacheStrategy NONE =
            new DiskCacheStrategy() {
                // Every query returns false, so nothing is written to or read from the disk cache.
                @Override
                public boolean isDataCacheable(DataSource dataSource) {
                    return false;
                }

                @Override
                public boolean isResourceCacheable(
                        boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                    return false;
                }

                @Override
                public boolean decodeCachedResource() {
                    return false;
                }

                @Override
                public boolean decodeCachedData() {
                    return false;
                }
            };
    /** Writes only resources that are not already cached to the cache. */
    public static final DiskCacheStrategy RESOURCE =
            new DiskCacheStrategy() {
                @Override
                public boolean isDataCacheable(DataSource dataSource) {
                    return false;
                }

                @Override
                public boolean isResourceCacheable(
                        boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                    // Mirrors DATA for resources: results from the resource disk cache or memory
                    // cache are not written again.
                    return dataSource != DataSource.RESOURCE_DISK_CACHE
                            && dataSource != DataSource.MEMORY_CACHE;
                }

                @Override
                public boolean decodeCachedResource() {
                    return true;
                }

                @Override
                public boolean decodeCachedData() {
                    // Raw data is neither written nor decoded under RESOURCE.
                    return false;
                }
            };
    /** Caches remote data and all resources that are not already cached. */
    public static final DiskCacheStrategy ALL =
            new DiskCacheStrategy() {
                // Keeps AUTOMATIC's REMOTE-only data rule and RESOURCE's resource rule, and
                // decodes both kinds from the cache.
                @Override
                public boolean isDataCacheable(DataSource dataSource) {
                    return dataSource == DataSource.REMOTE;
                }

                @Override
                public boolean isResourceCacheable(
                        boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                    return dataSource != DataSource.RESOURCE_DISK_CACHE
                            && dataSource != DataSource.MEMORY_CACHE;
                }

                @Override
                public boolean decodeCachedResource() {
                    return true;
                }

                @Override
                public boolean decodeCachedData() {
                    return true;
                }
            };
    /**
     * Caches remote data and transformed resources decoded from local data or from data cached
     * under an alternate key.
     */
    public static final DiskCacheStrategy AUTOMATIC =
            new DiskCacheStrategy() {
                @Override
                public boolean isDataCacheable(DataSource dataSource) {
                    return dataSource == DataSource.REMOTE;
                }

                @Override
                public boolean isResourceCacheable(
                        boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
                    // Example: a TRANSFORMED resource from LOCAL is written. One from
                    // DATA_DISK_CACHE is written only if it came under an alternate key. REMOTE
                    // sources and non-TRANSFORMED strategies are never written.
                    return ((isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE)
                            || dataSource == DataSource.LOCAL)
                            && encodeStrategy == EncodeStrategy.TRANSFORMED;
                }

                @Override
                public boolean decodeCachedResource() {
                    return true;
                }

                @Override
                public boolean decodeCachedData() {
                    return true;
                }
            };

    /** Returns {@code true} if data should be written to cache. */
    public abstract boolean isDataCacheable(DataSource dataSource);

    /** Returns {@code true} if transformed resource should be written to cache. */
    public abstract boolean isResourceCacheable(
            boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

    /** Returns {@code true} if we should attempt to decode resources loaded from cache. */
    public abstract boolean decodeCachedResource();

    /**
     * Returns {@code true} if we should attempt to decode data (or retrieve data from cache) loaded
     * from cache.
     */
    public abstract boolean decodeCachedData();

}
