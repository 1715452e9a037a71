/*
 * getColor resolves the attribute in the view's theme through MaterialColors, which throws
 * IllegalArgumentException when the theme does not set it.
 */
package theme

import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.color.MaterialColors

/**
 * Reads colours from the theme of a view's context.
 */
object ThemeAttributes {
    @ColorInt
    fun getColor(view: View, @AttrRes attr: Int): Int = MaterialColors.getColor(view, attr)
}
