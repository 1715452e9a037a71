/*
 * Checks both zodiac resolvers at boundary dates, reading each sign's name string through the
 * application context. The western test covers a sign's last day, the next day and the wrap at the
 * end of the year; the Chinese test covers the day before a lunar new year and the day itself.
 */
package app.zodiac

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ZodiacResolverTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun westernSignChangesAfterTheSignsLastDay() {
        val resolver = WesternZodiacResolver()
        // 20 March still resolves to Pisces and 21 March to Aries, so the sign changes only after
        // its last day.
        assertEquals("Pisces", context.getString(resolver.forBirthDate(LocalDate.of(1990, 3, 20)).name))
        assertEquals("Aries", context.getString(resolver.forBirthDate(LocalDate.of(1990, 3, 21)).name))
        // past December's last day the list wraps to Capricorn
        assertEquals("Capricorn", context.getString(resolver.forBirthDate(LocalDate.of(1990, 12, 22)).name))
    }

    @Test
    fun chineseYearStartsAtItsNewYear() {
        val resolver = ChineseZodiacResolver()
        val beforeNewYear = resolver.forBirthDate(LocalDate.of(2024, 2, 9))
        // On 10 February 2024 the resolver moves to the next animal, while the day before keeps
        // the previous one.
        val onNewYear = resolver.forBirthDate(LocalDate.of(2024, 2, 10))
        assertEquals("Rabbit", context.getString(beforeNewYear.name))
        assertEquals("Dragon", context.getString(onNewYear.name))
        // 2023 and 2024 fall in different pairs of last digits, so their elements differ
        assertEquals(2132017823, beforeNewYear.element)
        assertEquals(2132017864, onNewYear.element)
    }
}
