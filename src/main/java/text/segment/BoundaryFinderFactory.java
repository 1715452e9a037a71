/*
 * Picks a boundary finder by platform: on API 29 (Q) and later it uses TextPaint cursor positions,
 * otherwise a character BreakIterator.
 */
package text.segment;

import android.os.Build;
import android.text.TextPaint;

public abstract class BoundaryFinderFactory {
    public static final BoundaryFinder create(CharSequence text, TextPaint paint) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new TextPaintBoundaryFinder(text, paint) :
                new BreakIteratorBoundaryFinder(text);
    }
}
