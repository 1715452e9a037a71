/*
 * Singleton that adapts a BoundaryFinder into an android.text.SegmentFinder, then passes that
 * through SegmentFinderCompat.toSegmentFinder.
 */
package text.segment;

import android.text.SegmentFinder;

import compat.SegmentFinderCompat;

public final class SegmentFinderFactory {
    public static final SegmentFinderFactory INSTANCE = new SegmentFinderFactory();

    private SegmentFinderFactory() {}

    public final SegmentFinder createSegmentFinder(BoundaryFinder finder) {
        // The anonymous SegmentFinder forwards each of its four queries unchanged to the captured
        // finder, so a finder's -1 for no boundary reaches callers as SegmentFinder.DONE, which is
        // also -1.
        return SegmentFinderCompat.toSegmentFinder(new SegmentFinder() {
            public int nextEndBoundary(int offset) {
                return finder.nextEndBoundary(offset);
            }

            public int nextStartBoundary(int offset) {
                return finder.nextStartBoundary(offset);
            }

            public int previousEndBoundary(int offset) {
                return finder.previousEndBoundary(offset);
            }

            public int previousStartBoundary(int offset) {
                return finder.previousStartBoundary(offset);
            }
        });
    }
}
