/*
 * Gets cursor positions from TextPaint.getTextRunCursor, so the paint's text layout decides where
 * a cursor may stand.
 */
package text.segment;

import android.graphics.Paint;
import android.text.TextPaint;

public final class TextPaintBoundaryFinder extends AbstractBoundaryFinder {

    private final CharSequence text;
    private final TextPaint paint;

    public TextPaintBoundaryFinder(
            CharSequence text,
            TextPaint paint
    ) {
        this.text = text;
        this.paint = paint;
    }

    @Override
    public int nextCursor(int offset) {
        // Context spans the whole text with isRtl false; CURSOR_AFTER returns the next valid
        // position after offset.
        return paint.getTextRunCursor(text, 0, text.length(), false, offset, Paint.CURSOR_AFTER);
    }

    @Override
    public int previousCursor(int offset) {
        return paint.getTextRunCursor(text, 0, text.length(), false, offset, Paint.CURSOR_BEFORE);
    }
}
