/*
 * Four-way boundary lookup; implementations here return -1 when none exists.
 */
package text.segment;

public interface BoundaryFinder {
    int nextStartBoundary(int offset);

    int previousStartBoundary(int offset);

    int previousEndBoundary(int offset);

    int nextEndBoundary(int offset);
}
