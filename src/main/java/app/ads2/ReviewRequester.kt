/*
 * Shows Google Play's in-app review flow once the app was first installed more than four days ago.
 * requestReview checks the install age and, if it is old enough, requests review info and launches
 * the flow over the given Activity.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import app.notifications.scheduling.isAndroid13OrHigher
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Calendar

class ReviewRequester(private val context: Context, private val activity: Activity) {

    private fun shouldRequestReview(): Boolean {
        val firstInstallTime = try {
            // The PackageInfoFlags overload exists only from Android 13 onward, so older releases
            // use the deprecated call that takes int flags.
            if (isAndroid13OrHigher()) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0L)).firstInstallTime
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // Falling back to 0 places the install at the epoch, so the age check passes.
            0L
        }

        val firstInstall = Calendar.getInstance().apply { timeInMillis = firstInstallTime }

        val now = Calendar.getInstance()

        // Example: an install on March 1 at 10:00 gives a threshold of March 5 at 10:00. The after
        // check is strict, so the review is offered only past that moment.
        firstInstall.add(Calendar.DAY_OF_MONTH, 4)

        // Check if the current date is more than four days past the first install time
        return now.after(firstInstall)
    }

    fun requestReview() {

        if (shouldRequestReview()) {

            val manager = ReviewManagerFactory.create(context)

            val request = manager.requestReviewFlow()
            request.addOnCompleteListener {request ->
                if (request.isSuccessful) {
                    val reviewInfo = request.result
                    manager.launchReviewFlow(activity, reviewInfo)
                }
            }
        }
    }
}
