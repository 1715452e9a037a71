/*
 * Shows short snackbars in one of three background tints: the theme's primary color, a tertiary
 * button color, or its alternate. The Activity variants attach to the window's decor view and sit
 * above a fixed anchor view. The View variants attach to the given view without an anchor. Every
 * variant uses the same text color.
 */
package app.notifications.scheduling

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar

// Raw id of the view the activity snackbars are anchored to
private const val SNACKBAR_ANCHOR_ID = 2131361978

/**
 * The primary color is resolved from the theme at the decor view, so it follows the activity's
 * current theme rather than a fixed resource.
 */
fun Activity.showSnackbarWithAction(text: String) {
    val actionColor = MaterialColors.getColor(
        window.decorView, R.attr.colorPrimary)
    Snackbar.make(window.decorView, text, Snackbar.LENGTH_SHORT)
        .setAnchorView(SNACKBAR_ANCHOR_ID)
        .setTextColor(ContextCompat.getColor(this, R.color.snackbar_text_color))
        .setBackgroundTint(actionColor)
        .show()
}

/**
 * The primary color is resolved from this view's theme, so a differently themed subtree can yield
 * a different color than the activity.
 */
fun View.showSnackbar(text: String) {
    val actionColor = MaterialColors.getColor(
        this, R.attr.colorPrimary)
    Snackbar.make(this, text, Snackbar.LENGTH_SHORT)
        .setBackgroundTint(actionColor)
        .setTextColor(ContextCompat.getColor(context, R.color.snackbar_text_color))
        .show()
}

/**
 * setAnchorView looks the id up in the decor view's hierarchy, so the anchored view must be
 * present there when this is called.
 */
fun Activity.showSnackbarWithActionAndTint(text: String) {
    Snackbar.make(window.decorView, text, Snackbar.LENGTH_SHORT)
        .setAnchorView(SNACKBAR_ANCHOR_ID)
        .setTextColor(ContextCompat.getColor(this, R.color.snackbar_text_color))
        .setBackgroundTint(ContextCompat.getColor(this, R.color.button_color_tertiary))
        .show()
}

fun View.showSnackbarTinted(text: String) {
    Snackbar.make(this, text, Snackbar.LENGTH_SHORT)
        .setBackgroundTint(ContextCompat.getColor(context, R.color.button_color_tertiary))
        .setTextColor(ContextCompat.getColor(context, R.color.snackbar_text_color))
        .show()
}

fun Activity.showSnackbarWithActionAndAltTint(text: String) {

    Snackbar.make(window.decorView, text, Snackbar.LENGTH_SHORT)
        .setAnchorView(SNACKBAR_ANCHOR_ID)
        .setTextColor(ContextCompat.getColor(this, R.color.snackbar_text_color))
        .setBackgroundTint(ContextCompat.getColor(this, R.color.button_color_tertiary_alt))
        .show()
}

fun View.showSnackbarAltTint(text: String) {
    Snackbar.make(this, text, Snackbar.LENGTH_SHORT)
        .setTextColor(ContextCompat.getColor(context, R.color.snackbar_text_color))
        .setBackgroundTint(ContextCompat.getColor(context, R.color.button_color_tertiary_alt))
        .show()
}
