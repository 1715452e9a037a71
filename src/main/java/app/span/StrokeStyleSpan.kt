/*
 * Maps a Compose DrawStyle onto the Android paint used for the text this span covers, switching
 * between filled and outlined glyphs.
 */
package app.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class StrokeStyleSpan(private val style: DrawStyle) :
    CharacterStyle(),
    UpdateAppearance {
    /**
     * A null paint is left untouched.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.run {
            // Fill sets only the paint style; a Stroke also copies width, miter, join and cap,
            // with join and cap converted to their Paint equivalents.
            when (val drawStyle = this@StrokeStyleSpan.style) {
                Fill -> style = Paint.Style.FILL
                is Stroke -> {
                    style = Paint.Style.STROKE
                    strokeWidth = drawStyle.width
                    strokeMiter = drawStyle.miter
                    strokeJoin = drawStyle.join.toPaintJoin()
                    strokeCap = drawStyle.cap.toPaintCap()
                    // TODO: Implement pathEffect on Android
                    drawStyle.pathEffect
                    pathEffect = null
                }
            }
        }
    }
}
