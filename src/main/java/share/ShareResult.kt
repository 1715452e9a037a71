/*
 * Both cases accept null, so a Success may carry no uri and an Error no throwable.
 */
package share

import android.net.Uri

/**
 * Outcome of writing a card image for sharing: the content uri to hand to other apps, or the
 * failure.
 */
sealed class ShareResult {
    data class Success(val uri: Uri?) : ShareResult()
    data class Error(val error: Throwable?) : ShareResult()
}
