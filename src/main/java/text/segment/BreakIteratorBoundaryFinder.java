/*
 * Gets cursor positions from a character BreakIterator over the text.
 */
package text.segment;

import java.text.BreakIterator;

public final class BreakIteratorBoundaryFinder extends AbstractBoundaryFinder {
    private final CharSequence text;
    private final BreakIterator breakIterator;

    public BreakIteratorBoundaryFinder(CharSequence text) {
        this.text = text;
        this.breakIterator = BreakIterator.getCharacterInstance();
        breakIterator.setText(text.toString());
    }

    @Override
    public int nextCursor(int n) {
        // following and preceding return BreakIterator.DONE, which is -1, past either end,
        // matching the -1 checks in AbstractBoundaryFinder.
        return breakIterator.following(n);
    }

    @Override
    public int previousCursor(int n) {
        return breakIterator.preceding(n);
    }
}
