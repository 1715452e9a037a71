/*
 * Applies a shader made by the brush to the text this span covers. The shader is sized from a
 * state-backed size that can be set after the span is made.
 */
package app.span

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.ShaderBrush
import app.text.paint.setPaintFields

class ShaderSpan(
    val brush: ShaderBrush,
    private val width: Float
) : CharacterStyle(),
    UpdateAppearance {
    private val sizeState =
        mutableStateOf(
            Size.Unspecified,
        )
    var size: Size
        get() = sizeState.value
        set(value) {
            sizeState.value = value
        }
    /**
     * Recomputed only when size changes; null while size is unspecified or empty, so text is drawn
     * without a shader until a real size is set.
     */
    private val shader =
        derivedStateOf {
            if (size.isUnspecified || size.isEmpty()) {
                null
            } else {
                brush.createShader(size)
            }
        }

    override fun updateDrawState(paint: TextPaint) {
        setPaintFields(paint, width)
        paint.shader = shader.value
    }
}
