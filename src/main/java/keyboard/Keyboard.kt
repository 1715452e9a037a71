/*
 * Unwraps the context to an activity, then asks InputMethodManager to hide input for that
 * activity's window.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the activity this context belongs to (the context may wrap it, as a
 * fragment's does). Does nothing when no activity is behind it.
 */
fun Context.hideKeyboard() {
    var context: Context? = this
    // The loop stops at the first Activity or at the first context that is not a ContextWrapper;
    // in the second case the function returns without hiding anything.
    while (context is ContextWrapper && context !is Activity) {
        context = context.baseContext
    }
    val activity = context as? Activity ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
}
