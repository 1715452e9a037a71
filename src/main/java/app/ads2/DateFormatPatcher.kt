/*
 * Picks a stored date format that matches the device's default short date pattern. Japanese,
 * Chinese and Korean get fixed formats and return early. For other languages, the device pattern
 * is compared with every offered option. Only when no option matches exactly is a format chosen
 * from the pattern's first letter and separator. Every choice is written through the
 * PreferenceStore, so the last write is the one kept.
 */
package app.ads2

import android.content.Context
import android.text.format.DateFormat
import app.notifications.scheduling.PreferenceStore
import com.dormerio.teo.birthdayremember.R
import preferences.PreferencesRepository
import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatPatcher(
    private val context: Context,
    private val sharedPreferencesManager: PreferenceStore,
    private val preferencesRepository: PreferencesRepository
) {
    fun applyLocalizedDateFormat() {
        // The cast to SimpleDateFormat gives access to toLocalizedPattern, and any other
        // DateFormat subtype would throw ClassCastException here.
        val defaultDateFormat = DateFormat.getDateFormat(context) as SimpleDateFormat
        val localizedPattern = defaultDateFormat.toLocalizedPattern()

        // Each option is a string resource id that is resolved with getString before comparison.
        // An empty list leaves the stored format untouched, except in the ja, zh and ko cases.
        val formats = preferencesRepository.getOptionList()

        val language = Locale.getDefault().language

        // Only the language decides here, so a ja or zh device gets the same format whatever its
        // country.
        when (language) {
            "ja", "zh" -> {
                sharedPreferencesManager.setDateFormat(context.getString(R.string.date_format_east_asian))
                return
            }
            "ko" -> {
                sharedPreferencesManager.setDateFormat(context.getString(R.string.ame_date_format_19))
                return
            }
        }

        // A later exact match can overwrite an earlier write, and the fallback runs only when no
        // option matches.
        var matched = false
        formats.forEachIndexed { index, format ->

            var dateFormat = context.getString(format)

            if (localizedPattern == dateFormat) {
                sharedPreferencesManager.setDateFormat(dateFormat)
                matched = true
            } else if (index == formats.size - 1 && !matched) {
                // At the last option without a match, pick a format from the pattern's leading field and separator
                when (localizedPattern.substring(0, 1)) {
                    "M" -> {
                        when {
                            localizedPattern.contains("/") -> sharedPreferencesManager.setDateFormat(context.getString(R.string.date_format_1))
                            localizedPattern.contains("-") -> sharedPreferencesManager.setDateFormat(context.getString(R.string.date_format_2))
                            localizedPattern.contains(".") -> sharedPreferencesManager.setDateFormat(context.getString(R.string.date_format_3))
                        }
                    }
                    "d" -> {
                        when {
                            localizedPattern.contains("/") -> sharedPreferencesManager.setDateFormat(context.getString(R.string.ame_date_format_4))
                            localizedPattern.contains("-") -> sharedPreferencesManager.setDateFormat(context.getString(R.string.ame_date_format_5))
                            localizedPattern.contains(".") -> sharedPreferencesManager.setDateFormat(context.getString(R.string.ame_date_format_6))
                        }
                    }
                    "y" -> {
                        when {
                            localizedPattern.contains("/") -> sharedPreferencesManager.setDateFormat(context.getString(R.string.date_format_5))
                            localizedPattern.contains("-") -> sharedPreferencesManager.setDateFormat(context.getString(R.string.date_format_6))
                            localizedPattern.contains(".") -> sharedPreferencesManager.setDateFormat(context.getString(R.string.date_format_7))
                        }
                    }
                }
            }
        }
    }
}
