/*
 * Tracks a free platinum trial whose state is kept in preferences either as an ISO yyyy-MM-dd end
 * date or as one of two marker strings. checkAndStoreTrial starts the five-day trial on first use
 * and marks it expired once the date has passed. The other methods read the stored value.
 */
package app.premium

import app.ads2.AppPreferences
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first

class PremiumTrialService(
    private val mainDataStore: AppPreferences
) {
    private val dateFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    companion object


    /**
     * Example: with an end date three days after today, the result is 3; it is negative once the
     * date has passed, and a string that is not an ISO date makes parse throw.
     */
    fun daysUntilExpiry(premiumTrialValue: String): Long {
        val endDate = LocalDate.parse(premiumTrialValue, dateFormatter)
        return ChronoUnit.DAYS.between(LocalDate.now(), endDate)
    }

    /**
     * The marker checks run first, so parse is never reached for them; a trial ending today gives
     * 0 and counts as inactive.
     */
    fun isTrialActive(premiumTrialValue: String): Boolean {
        return premiumTrialValue != "no_platinum_trial" &&
               premiumTrialValue != "expired_platinum_trial" &&
               daysUntilExpiry(premiumTrialValue) > 0
    }

    suspend fun checkAndStoreTrial() {
        val trialState = mainDataStore.getEndPlatinumTrial().first()

        // First run: the trial ends five days from today
        if (trialState == null) {
            val endDate = LocalDate.now().plusDays(5).format(dateFormatter)
            mainDataStore.setEndPlatinumTrial(endDate)
            return
        }

        if (trialState == "no_platinum_trial" || trialState == "expired_platinum_trial") return

        // Only a strictly past date is marked expired, so on the last day the stored date stays
        // but isTrialActive already reports false.
        if (daysUntilExpiry(trialState) < 0) {
            mainDataStore.setEndPlatinumTrial("expired_platinum_trial")
        }
    }
}
