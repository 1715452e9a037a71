/*
 * Maps a date's month and day to one of twelve Western zodiac signs, using a cutoff day per month
 * to choose between the sign at the month's start and the next one.
 */
package app.zodiac

import java.time.temporal.ChronoField
import java.time.temporal.TemporalAccessor

class WesternZodiacResolver {
    private val signs = listOf(
        ZodiacSign.Capricorn(),
        ZodiacSign.Aquarius(),
        ZodiacSign.Pisces(),
        ZodiacSign.Aries(),
        ZodiacSign.Taurus(),
        ZodiacSign.Gemini(),
        ZodiacSign.Cancer(),
        ZodiacSign.Leo(),
        ZodiacSign.Virgo(),
        ZodiacSign.Libra(),
        ZodiacSign.Scorpio(),
        ZodiacSign.Sagittarius()
    )
    /**
     * Entry month - 1 is the last day of that month still in signs[month - 1]. For example,
     * December's 21 means December 22 onward wraps through % 12 to Capricorn at index 0.
     */
    private val signEndDays = intArrayOf(20, 19, 20, 20, 20, 21, 22, 22, 22, 22, 22, 21)

    fun forBirthDate(bornDate: TemporalAccessor): ZodiacSign {
        // get throws if the accessor lacks the field, so any input must carry both month and day
        // of month.
        val day = bornDate.get(ChronoField.DAY_OF_MONTH)
        val month = bornDate.get(ChronoField.MONTH_OF_YEAR)

        // after the month's last sign day the next sign applies
        val index =
            if (day <= signEndDays[month - 1]) (month - 1) % signs.size else month % signs.size
        return signs[index]
    }
}
