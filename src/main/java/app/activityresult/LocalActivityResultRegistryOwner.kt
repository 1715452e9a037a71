/*
 * Finds the ActivityResultRegistryOwner for the current composition. A value provided for the
 * composition local wins; otherwise the code unwraps LocalContext.
 */
package app.activityresult

import android.content.ContextWrapper
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext

object LocalActivityResultRegistryOwner {

    /**
     * Defaults to null, so the context fallback runs when nothing is provided.
     */
    private val defaultRegistryOwner = compositionLocalOf<ActivityResultRegistryOwner?> { null }

    val current: ActivityResultRegistryOwner?
        @Composable
        get() = defaultRegistryOwner.current ?: run {
            // Walk up the wrapped contexts until one of them is a registry owner
            var context = LocalContext.current
            // Stops at the first owner, or at a context that is not a ContextWrapper.
            while (context is ContextWrapper && context !is ActivityResultRegistryOwner) {
                context = (context as ContextWrapper).baseContext
            }
            // Returns null when the chain ends without an owner.
            context as? ContextWrapper as? ActivityResultRegistryOwner
        }
}
