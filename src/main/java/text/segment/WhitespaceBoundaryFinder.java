/*
 * Finds word boundaries that skip whitespace by walking WordIterator positions until one qualifies
 * or -1 comes back: a start needs a non-whitespace character at the position, an end needs one
 * just before it.
 */
package text.segment;

public final class WhitespaceBoundaryFinder implements BoundaryFinder {
    private final CharSequence text;
    private final WordIterator cursor;

    public WhitespaceBoundaryFinder(CharSequence text, WordIterator cursor) {
        this.text = text;
        this.cursor = cursor;
    }

    @Override
    public int nextStartBoundary(int i) {
        while (true) {
            int cursorResult = cursor.following(i);
            // Stops at the text end too, since charAt(length) would throw and no segment can start
            // there.
            if (cursorResult == -1 || cursorResult == text.length()) {
                return -1;
            }
            // Example: if the iterator stops at 1, 2, 3 in "a  b", 1 and 2 hold spaces and are
            // skipped, so 3 is returned.
            if (!Character.isWhitespace(text.charAt(cursorResult))) {
                return cursorResult;
            }
            i = cursorResult;
        }
    }

    @Override
    public int previousEndBoundary(int i) {
        while (true) {
            int cursorResult = cursor.preceding(i);
            // Position 0 is rejected because there is no character before it to test.
            if (cursorResult == -1 || cursorResult == 0) {
                return -1;
            }
            if (!Character.isWhitespace(text.charAt(cursorResult - 1))) {
                return cursorResult;
            }
            i = cursorResult;
        }
    }

    @Override
    public int previousStartBoundary(int i) {
        while (true) {
            int cursorResult = cursor.preceding(i);
            if (cursorResult == -1) {
                return -1;
            }
            if (!Character.isWhitespace(text.charAt(cursorResult))) {
                return cursorResult;
            }
            i = cursorResult;
        }
    }

    @Override
    public int nextEndBoundary(int i) {
        while (true) {
            int cursorResult = cursor.following(i);
            if (cursorResult == -1) {
                return -1;
            }
            if (!Character.isWhitespace(text.charAt(cursorResult - 1))) {
                return cursorResult;
            }
            i = cursorResult;
        }
    }
}
