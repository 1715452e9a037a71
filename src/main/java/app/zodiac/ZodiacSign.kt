/*
 * Declares the closed set of Western zodiac signs, each pairing an Android string resource for its
 * name with a drawable resource for its icon. Both values are resource ids rather than text or
 * images, and callers must resolve them through Android resources. Every subtype gives both ids a
 * default, so WesternZodiacResolver builds them with no arguments.
 */
package app.zodiac

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dormerio.teo.birthdayremember.R

/**
 * Being sealed, the interface can only be implemented in this package and module, so a when over
 * ZodiacSign can be exhaustive without an else branch.
 */
sealed interface ZodiacSign {
    /**
     * The StringRes and DrawableRes annotations on the getters let lint flag ids of the wrong
     * resource kind.
     */
    @get:StringRes
    val name: Int

    @get:DrawableRes
    val icon: Int

    /**
     * As data classes, two instances are equal when both ids match, so signs of one kind built
     * with the defaults all compare equal.
     */
    data class Capricorn(
        @DrawableRes override val icon: Int = R.drawable.capricorn_thumb_image,
        @StringRes override val name: Int = R.string.capricorn,
    ) : ZodiacSign

    data class Leo(
        @DrawableRes override val icon: Int = R.drawable.leo_thumb_image,
        @StringRes override val name: Int = R.string.leo,
    ) : ZodiacSign

    data class Libra(
        @DrawableRes override val icon: Int = R.drawable.libra_thumb_image,
        @StringRes override val name: Int = R.string.libra,
    ) : ZodiacSign

    data class Pisces(
        @DrawableRes override val icon: Int = R.drawable.pisces_thumb_image,
        @StringRes override val name: Int = R.string.pisces,
    ) : ZodiacSign

    data class Virgo(
        @DrawableRes override val icon: Int = R.drawable.virgo_thumb_image,
        @StringRes override val name: Int = R.string.virgo,
    ) : ZodiacSign

    data class Aries(
        @DrawableRes override val icon: Int = R.drawable.aries_thumb_image,
        @StringRes override val name: Int = R.string.aries,
    ) : ZodiacSign

    data class Taurus(
        @DrawableRes override val icon: Int = R.drawable.taurus_thumb_image,
        @StringRes override val name: Int = R.string.taurus,
    ) : ZodiacSign

    data class Cancer(
        @DrawableRes override val icon: Int = R.drawable.cancer_thumb_image,
        @StringRes override val name: Int = R.string.cancer,
    ) : ZodiacSign

    data class Aquarius(
        @DrawableRes override val icon: Int = R.drawable.aquarius_thumb_image,
        @StringRes override val name: Int = R.string.aquarius,
    ) : ZodiacSign

    data class Sagittarius(
        @DrawableRes override val icon: Int = R.drawable.sagittarius_thumb_image,
        @StringRes override val name: Int = R.string.sagittarius,
    ) : ZodiacSign

    data class Gemini(
        @DrawableRes override val icon: Int = R.drawable.gemini_thumb_image,
        @StringRes override val name: Int = R.string.gemini,
    ) : ZodiacSign

    data class Scorpio(
        @DrawableRes override val icon: Int = R.drawable.scorpio_thumb_image,
        @StringRes override val name: Int = R.string.scorpio,
    ) : ZodiacSign
}
