/*
 * Moves an index to the next or previous word boundary with a WordIterator: the kind of the
 * neighbouring position picks end or start, and a -1 result leaves the index where it was.
 */
package text.segment;

public abstract class BoundaryAdjust {
    public static final int nextWordBoundary(WordIterator wordIterator, int index) {
        boolean isWordEnd = wordIterator.isWordEnd(wordIterator.following(index));

        int newIndex = isWordEnd ? wordIterator.nextWordEnd(index) : wordIterator.nextWordStart(index);

        return newIndex == -1 ? index : newIndex;
    }

    public static final int previousWordBoundary(WordIterator wordIterator, int index) {
        boolean isWordStart = wordIterator.isWordStart(wordIterator.preceding(index));
        int newIndex = isWordStart ? wordIterator.previousWordStart(index) : wordIterator.previousWordEnd(index);

        return newIndex == -1 ? index : newIndex;
    }
}
