package dateinfo

import app.zodiac.Zodiac
import app.zodiac.ZodiacSign
import java.time.LocalDate
import java.time.temporal.TemporalAccessor

/**
 * An event's date as the screens show it (EventDisplayMapper makes it): the date itself (a LocalDate,
 * or a MonthDay when the year is unknown), its next occurrence, the days left until then, the age
 * reached then (full dates only), and the western and Chinese signs of a birthday.
 */
data class DateInfo(
    val id: Long?,
    val date: TemporalAccessor?,
    val nextDate: LocalDate?,
    val daysRemaining: Int?,
    val ageIfTurning: Int?,
    val zodiacSign: ZodiacSign?,
    val chineseZodiac: Zodiac?,
    val eventTypeId: Long?,
)
