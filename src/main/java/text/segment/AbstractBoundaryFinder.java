package text.segment;

/**
 * A base for boundary finders built on a cursor that steps to the next or previous position.
 */
public abstract class AbstractBoundaryFinder implements BoundaryFinder {
    // A start boundary needs a further cursor position after it.
    public int nextStartBoundary(int offset) {
        int nextCursor = nextCursor(offset);

        // Example with cursors at 0, 3, 5 and none after 5: from 1 the result is 3, since 5
        // follows it; from 3 it is -1.
        return nextCursor == -1
                ? -1
                : (nextCursor(nextCursor) == -1) ? -1 : nextCursor;
    }

    // An end boundary needs a further cursor position before it.
    public int previousEndBoundary(int offset) {
        int previousCursor = previousCursor(offset);

        return previousCursor == -1
                ? -1
                : (previousCursor(previousCursor) == -1) ? -1 : previousCursor;
    }

    public int previousStartBoundary(int offset) {
        return previousCursor(offset);
    }

    public int nextEndBoundary(int offset) {
        return nextCursor(offset);
    }

    public abstract int nextCursor(int offset);

    public abstract int previousCursor(int offset);
}
