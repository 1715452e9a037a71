/*
 * Sends Firebase Analytics events for sign-in, sharing, sending cards, premium screens and screen
 * views. Every method builds a fresh ParametersBuilder, adds zero to two string parameters and
 * passes its bundle to logEvent on one shared FirebaseAnalytics instance. Event and parameter
 * names are fixed here, so callers pass only raw values. The methods keep no state of their own
 * and can be called in any order.
 */
package app.notifications.scheduling

import android.content.ComponentName
import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics

object AnalyticsEvents {
    /**
     * Fetched once, when the object is first accessed, and reused by every method.
     */
    private val analytics: FirebaseAnalytics = Firebase.analytics

    fun logLogin(method: String) {
        val params = ParametersBuilder()
        params.param("method", method)
        analytics.logEvent("login", params.bundle)
    }

    fun logSignUp(method: String) {
        val params = ParametersBuilder()
        params.param("method", method)
        analytics.logEvent("sign_up", params.bundle)
    }

    fun logClickOnSocial(social: String) {
        val params = ParametersBuilder()
        params.param("social_name", social)
        analytics.logEvent("click_on_social", params.bundle)
    }

    fun logMessageSend(cardUri: Uri) {
        val params = ParametersBuilder()
        // Keeps everything after the first 66 characters of the URI string, so the URI must be at
        // least that long; a shorter one makes substring throw StringIndexOutOfBoundsException
        // before anything is logged.
        val cardName = cardUri.toString().substring(66)
        params.param("hb_card_send", cardName)
        analytics.logEvent("message_send", params.bundle)
    }

    fun logOnlyMessageSend() {
        val params = ParametersBuilder()
        // Uses the same event and parameter as logMessageSend, with a fixed value that marks a
        // send with no card.
        params.param("hb_card_send", "only_message")
        analytics.logEvent("message_send", params.bundle)
    }

    fun logFailedParseDateString(dateString: String) {
        val params = ParametersBuilder()
        params.param("date_string", dateString)
        analytics.logEvent("failed_parse_date_string", params.bundle)
    }

    fun logNotificationIntentBroadcast() {
        val params = ParametersBuilder()
        // The parameter's value repeats the event name, as in the next two methods, so the event
        // carries a constant marker.
        params.param("notification_intent_broadcast", "notification_intent_broadcast")
        analytics.logEvent("notification_intent_broadcast", params.bundle)
    }

    fun logAddEditBirthday() {
        val params = ParametersBuilder()
        params.param("add_edit_birthday", "add_edit_birthday")
        analytics.logEvent("add_edit_birthday", params.bundle)
    }

    fun logAddCustomEvent() {
        val params = ParametersBuilder()
        params.param("add_custom_event", "add_custom_event")
        analytics.logEvent("add_custom_event", params.bundle)
    }

    fun logAddElbeNia() {
        val params = ParametersBuilder()
        // Logged with an empty bundle, like logClickOnBudget.
        analytics.logEvent("add_wish_text", params.bundle)
    }

    fun logPremiumOpenFrom(fragmentName: String) {
        val params = ParametersBuilder()
        params.param("fragment_name", fragmentName)
        analytics.logEvent("premium_open_from", params.bundle)
    }

    fun logInAppPurchaseFrom(fragmentName: String) {
        val params = ParametersBuilder()
        params.param("fragment_name", fragmentName)
        analytics.logEvent("in_app_purchase_from", params.bundle)
    }

    fun logClickOnBudget() {
        val params = ParametersBuilder()
        analytics.logEvent("click_on_budget", params.bundle)
    }

    fun logSharedBirthdayLink(name: ComponentName?) {
        val params = ParametersBuilder()
        // A null component is recorded as unknown rather than skipped.
        val appName = name?.packageName ?: "unknown"
        params.param("shared_app", appName)
        analytics.logEvent("shared_birthday_link", params.bundle)
    }

    /**
     * Logs "screen_view" by hand, using the runtime class names of the fragment and of the object
     * returned by requireActivity().
     */
    fun logScreenView(fragment: Fragment) {
        val params = ParametersBuilder()
        val fragmentName = fragment::class.java.simpleName
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must be called only while it is attached.
        val parentActivityName = fragment.requireActivity()::class.java.simpleName
        params.param("screen_name", fragmentName)
        params.param("screen_class", parentActivityName)
        analytics.logEvent("screen_view", params.bundle)
    }
}
