/*
 * A TextPaint that remembers the last color, brush, draw style, decoration, shadow and blend mode
 * it applied, so each setter returns early when the value is unchanged. Color, fill style, shadow
 * and decoration flags go through TextPaint's own setters. Shader, blend mode and stroke settings
 * go through a Paint2 created from this paint when first needed. A solid color and a shader brush
 * replace each other: applying one clears the other's remembered state.
 */
package app.text.paint

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import drawing.DrawStyle
import drawing.DrawStyleDefaults
import drawing.Fill
import drawing.Stroke
import geometry.Size
import platform.toPlatformRadius
import runtime.State
import runtime.derivedStateOf
import textstyle.TextDecoration
import textstyle.applyAlpha
import ui.shadow.Brush
import ui.shadow.Color
import ui.shadow.Paint2
import ui.shadow.PaintingStyle
import ui.shadow.ShaderBrush
import ui.shadow.Shadow
import ui.shadow.SolidColorBrush
import ui.shadow.createPaint
import ui.shadow.isSameBlendMode
import ui.shadow.toArgb

class StyledTextPaint internal constructor(flags: Int, density: Float) : TextPaint(flags) {

    private var paint: Paint2? = null

    private var color: Color? = null
    private var brush: Brush? = null
    private var shaderState: State<Shader?>? = null
    private var shaderSize: Size? = null
    private var drawStyle: DrawStyle? = null
    private var textDecoration: TextDecoration = TextDecoration.None
    private var blendMode: Int = DrawStyleDefaults.DefaultBlendMode
    private var shadow: Shadow = Shadow.None

    init {
        this.density = density
    }

    // Drops the cached brush shader and clears it from the paint.
    private fun resetShader() {
        shaderState = null
        brush = null
        shaderSize = null
        shader = null
    }

    /**
     * Created on first use; every later call returns the same Paint2.
     */
    private fun getOrCreatePaint(): Paint2 {
        return paint ?: createPaint(this).also {
            paint = it
        }
    }


    /**
     * The blend mode last set on this paint.
     */
    fun getTextBlendMode(): Int {
       return blendMode
    }

    fun setBlendMode(blendMode: Int) {
        if (blendMode.isSameBlendMode(this.blendMode)) {
            return
        }
        getOrCreatePaint().setBlendMode(blendMode)
        this.blendMode = blendMode
    }

    /**
     * A null brush drops the shader, and a solid brush becomes a color with the alpha applied. A
     * shader brush rebuilds its shader state only when the brush or packed size differs. With an
     * unspecified size nothing is rebuilt, and the previous shader state, if any, is applied
     * again.
     */
    fun setBrush(brush: Brush?, size: Long, alpha: Float) {
        if (brush == null) {
            resetShader()
        } else if (brush is SolidColorBrush) {
            setColor2(brush.color.applyAlpha(alpha))
        } else if (brush is ShaderBrush) {
            if (
                    this.brush != brush ||
                    this.shaderSize?.packedValue != size
            ) {
                if (size != Size.Unspecified.packedValue) {
                    this.brush = brush
                    shaderSize = Size(size)
                    shaderState = derivedStateOf {
                        brush.createShader(size)
                    }
                }
            }
            getOrCreatePaint().setShader(shaderState?.value)
            // Forgetting the color makes the next setColor2 apply its color even if it equals the
            // last one.
            color = null
            applyTo(alpha)
        }
    }

    fun setColor2(color: Color) {
        val current = this.color
        if (
                current == null ||
                current != color
        ) {
            // An unspecified color leaves paint and cache untouched. A real change also drops the
            // shader so the plain color shows.
            if (color != Color.Unspecified) {
                this.color = color
                setColor(color.toArgb())
                resetShader()
            }
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        if (
                drawStyle != null &&
                this.drawStyle != drawStyle
        ) {
            this.drawStyle = drawStyle
            // A null style is ignored. Fill sets the platform style directly, while a Stroke
            // copies width, miter, cap and join through Paint2.
            if (drawStyle == Fill) {
                style = Paint.Style.FILL
            } else {
                if (drawStyle is Stroke) {
                    getOrCreatePaint().setStyle(PaintingStyle.Stroke)
                    getOrCreatePaint().setStrokeWidth(drawStyle.getWidth())
                    getOrCreatePaint().setStrokeMiterLimit(drawStyle.getMiter())
                    getOrCreatePaint().setStrokeCap(drawStyle.getCap())
                    getOrCreatePaint().setStrokeJoin(drawStyle.getJoin())
                    // The stroke's path effect is read but not applied; the paint's path effect is cleared.
                    drawStyle.getPathEffect()
                    getOrCreatePaint().setPathEffect(null)
                }
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        if (
                shadow != null &&
                this.shadow != shadow
        ) {
            this.shadow = shadow
            // Any shadow other than None sets the platform shadow layer, with its blur radius
            // converted by toPlatformRadius.
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                        shadow.getBlurRadius().toPlatformRadius(),
                        shadow.getOffset().getX(),
                        shadow.getOffset().getY(),
                        shadow.getColor().toArgb()
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: TextDecoration?) {
        if (
                textDecoration != null &&
                this.textDecoration != textDecoration
        ) {
            this.textDecoration = textDecoration
            // Both flags come from the whole decoration, so a combined decoration turns on
            // underline and strike-through together. Dropping one of them clears its flag.
            isUnderlineText = this.textDecoration.contains(TextDecoration.Underline)
            isStrikeThruText = this.textDecoration.contains(TextDecoration.LineThrough)
        }
    }
}
